/*
 * Loads messages through MessageService and reports each phase as a MessageList posted on
 * EventBus. It posts ret 4 when the request starts, 0 for a non-empty list, 5 for an empty one, or
 * the failure code with its message. MessageListFragment.onEventMainThread consumes these events.
 */
package cn.lanvelio.lyr.business.center.message;

import cn.lanvelio.lyr.business.model.center.MessageList;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListCallback implements ResponseCallback {
    /**
     * 根据参数加载消息列表
     *
     * @param params
     */
    public void loadMessages(MessageListParams params) {
        MessageService.getInstance().requestMessages(params, this);
    }

    /**
     * 消息标记为已读(发送请求)
     * @param messageId
     */
    public void markRead(long messageId) {
        // Only forwards the id. MessageService sends this request with no callback, so nothing is
        // posted for it.
        MessageService.getInstance().markAsRead(messageId);
    }

    @Override
    public void onStart() {
        MessageList messageList = new MessageList();
        messageList.setRet(4);
        de.greenrobot.event.EventBus.getDefault().post(messageList);
    }

    @Override
    public void onSuccess(JSONObject jsonObj) {
        try {
            JSONObject dataObj = jsonObj.getJSONObject("data");
            // fastjson maps the response's "data" object onto MessageList, including the list and
            // the page count the fragment reads.
            MessageList returnMessageList = JSON.parseObject(dataObj.toString(), MessageList.class);
            // A list of 3 items posts ret 0; an empty list posts ret 5.
            if (returnMessageList != null && returnMessageList.getList() != null && returnMessageList.getList().size() > 0) {
                returnMessageList.setRet(0);
            } else {
                // 无消息
                returnMessageList.setRet(5);
            }
            de.greenrobot.event.EventBus.getDefault().post(returnMessageList);
        } catch (JSONException e) {
            // When the response has no "data" object, nothing is posted.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        MessageList messageList = new MessageList();
        messageList.setRet(code);
        messageList.setMsg(msg);
        de.greenrobot.event.EventBus.getDefault().post(messageList);
    }
}
