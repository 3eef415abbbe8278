/*
 * Turns the replies to four topic requests (fetch one topic, list its discussion, post a
 * discussion entry, delete a topic) into result objects posted on the default EventBus. The
 * request type fixed in the constructor picks the branch in onStart, onSuccess and onFailed, so
 * one instance serves one kind of request. The action methods send through TopicService or
 * CommonSender with this object as the callback. Text given to addTopicDiscuss is kept in a field
 * and echoed in the resulting TopicDiscussEvent.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.business.common.CommonSender;
import cn.lanvelio.lyr.business.common.PageBeanTopicDiscussAdd;
import cn.lanvelio.lyr.business.model.comment.CommentList;
import cn.lanvelio.lyr.business.model.topic.TopicMain;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicActionCallback implements ResponseCallback {

    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_ADD_DISCUSS = 3;
    public static final int TYPE_DELETE = 4;

    /**
     * Set only by addTopicDiscuss and read by the add-discussion branches of onSuccess and
     * onFailed, so it holds the text of the last post sent through this instance.
     */
    private String content;//记录所发表的内容，保存起来，发布成功后传出去，给页面更新。

    /**
     * Picks the branch in every callback and is never changed after construction, so it must be
     * the TYPE_ constant matching the action method called; getTopic on a TYPE_COMMENT instance
     * would parse the reply as a CommentList.
     */
    private int requestType;

    public TopicActionCallback(int requestType) {
        this.requestType = requestType;
    }

    public void getTopic(long topicId){
        TopicService.getInstance().getTopic(topicId, this);
    }

    public void listTopicDiscuss(TopicDiscussParams params) {
        TopicService.getInstance().listTopicDiscuss(params, this);
    }

    /**
     * 发表话题评论
     */
    public void addTopicDiscuss(PageBeanTopicDiscussAdd params) {
        content = params.getContent();
        CommonSender.getInstance().addTopicDiscuss(params, this);
    }

    public void deleteTopic(long topicId){
        TopicService.getInstance().deleteTopic(topicId, this);
    }


    @Override
    public void onSuccess(JSONObject resultObject) {
        // A type outside the four constants posts nothing.
        switch (requestType) {
            case TYPE_TOPIC:
                try {
                    // If data is missing, getString throws JSONException, which is printed, and no
                    // TopicMain is posted.
                    TopicMain topicMain = JSON.parseObject(resultObject.getString("data"),
                            TopicMain.class);
                    topicMain.setRet(0);
                    de.greenrobot.event.EventBus.getDefault().post(topicMain);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_COMMENT:
                try {
                    CommentList commentList = JSON.parseObject(resultObject.getString("data"),
                            CommentList.class);
                    // A parsed list with entries gets ret 0, while a null result or an empty
                    // discuss list is posted with ret 5.
                    if (commentList != null && commentList.discuss != null
                            && commentList.discuss.size() > 0) {
                        commentList.setRet(0);
                    } else {
                        if (commentList == null) {
                            commentList = new CommentList();
                        }
                        commentList.setRet(5);
                    }
                    de.greenrobot.event.EventBus.getDefault().post(commentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_ADD_DISCUSS:
                /**
                 * 返回新建的discuss的id，然后传递给页面
                 */
                TopicDiscussEvent event = new TopicDiscussEvent();
                try {
                    // Only the new id is read from data; a missing data object or id skips posting
                    // entirely.
                    JSONObject obj = resultObject.getJSONObject("data");
                    event.setDiscussId(obj.getInt("id"));
                    event.setContent(content);
                    event.setRet(0);
                    de.greenrobot.event.EventBus.getDefault().post(event);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_DELETE:
                /**
                 * 删除某个话题时， 这里面返回是否删除成功
                 */
                TopicDeleteEvent deleteEvent = new TopicDeleteEvent();
                // The reply body is not read; reaching onSuccess alone is reported as ret 0.
                deleteEvent.setRet(0);
                de.greenrobot.event.EventBus.getDefault().post(deleteEvent);
                break;
        }
    }

    @Override
    public void onFailed(int code, String msg) {
        // Each type posts a fresh object of its own event class carrying the failure code and
        // message; the add-discussion event also carries the saved content.
        switch (requestType) {
            case TYPE_TOPIC:
                TopicMain topicMain = new TopicMain();
                topicMain.setRet(code);
                topicMain.setMsg(msg);
                de.greenrobot.event.EventBus.getDefault().post(topicMain);
                break;
            case TYPE_COMMENT:
                CommentList commentList = new CommentList();
                commentList.setRet(code);
                commentList.setMsg(msg);
                de.greenrobot.event.EventBus.getDefault().post(commentList);
                break;
            case TYPE_ADD_DISCUSS:
                TopicDiscussEvent event = new TopicDiscussEvent();
                event.setContent(content);
                event.setRet(code);
                event.setMsg(msg);
                de.greenrobot.event.EventBus.getDefault().post(event);
                break;
            case TYPE_DELETE:
                TopicDeleteEvent deleteEvent = new TopicDeleteEvent();
                deleteEvent.setRet(code);
                deleteEvent.setMsg(msg);
                de.greenrobot.event.EventBus.getDefault().post(deleteEvent);
                break;
        }
    }

    @Override
    public void onStart() {
        // Only the fetch and list types announce the start, posting ret 4; posting and deleting
        // emit nothing until a reply arrives.
        switch (requestType) {
            case TYPE_TOPIC:
                TopicMain topicMain = new TopicMain();
                topicMain.setRet(4);
                de.greenrobot.event.EventBus.getDefault().post(topicMain);
                break;
            case TYPE_COMMENT:
                CommentList commentList = new CommentList();
                commentList.setRet(4);
                de.greenrobot.event.EventBus.getDefault().post(commentList);
                break;
        }
    }

}
