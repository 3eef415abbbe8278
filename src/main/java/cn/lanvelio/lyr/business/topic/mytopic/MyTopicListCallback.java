/*
 * Loads the current user's topic list and reports each stage as a CenterTopicList posted on the
 * default EventBus. loadMyTopics hands this object to TopicService as the callback. onStart then
 * posts an instance with ret 4, onSuccess posts the parsed list, and onFailed posts one carrying
 * the server code and message, so subscribers tell the stages apart only by ret.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.business.model.center.CenterTopicList;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTopicListCallback implements ResponseCallback {
    public MyTopicListCallback() {
        super();
    }

    public void loadMyTopics(MyTopicListParams params) {
        TopicService.getInstance().listMyTopics(params, this);
    }


    @Override
    public void onSuccess(JSONObject resultObject) {
        try {
            CenterTopicList topicList = JSON.parseObject(
                    resultObject.getString("data"), CenterTopicList.class);
            // A parsed list with at least one entry gets ret 0; a null object, a null list or an
            // empty list all fall through to ret 5.
            if(topicList != null && topicList.getList() != null && topicList.getList().size() > 0){
                topicList.setRet(0);
            }else{
                /**
                 * 后台返回没有数据时，也包装成无结果
                 */
                if (topicList == null) {
                    topicList = new CenterTopicList();
                }
                topicList.setRet(5);
            }

            de.greenrobot.event.EventBus.getDefault().post(topicList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        CenterTopicList topicList = new CenterTopicList();
        topicList.setRet(code);
        topicList.setMsg(msg);
        de.greenrobot.event.EventBus.getDefault().post(topicList);
    }

    @Override
    public void onStart() {
        CenterTopicList topicList = new CenterTopicList();
        topicList.setRet(4);
        de.greenrobot.event.EventBus.getDefault().post(topicList);
    }

}
