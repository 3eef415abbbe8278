package cn.lanvelio.lyr.ui.base;

import org.json.JSONObject;

/**
 * Called on CallbackHandler's thread. err can be null for the fixed codes and is "" for unlisted
 * ones.
 */
public interface ResponseCallback {

    /**
     * 数据请求成功的回调。
     * @param json 结果数据
     */
    void onSuccess(JSONObject json);

    /**
     * 数据请求失败的回调
     * @param code 错误码
     * @param err 错误信息
     */
    public void onFailed(int code, String err);

    /**
     * 数据请求开始的回调。
     */
    public void onStart();
}
