/*
 * Receives responses for topic requests and turns them into EventBus events chosen by the page
 * flag given at construction. The three request methods pass this object to the TopicService
 * singleton, which calls onStart before sending. The flag picks the event type: 4608 for the topic
 * list, 4611 for a comment reply, 4609 for publishing and 4612 for a report. Subscribers tell
 * results apart by event class and page flag.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.business.model.topic.TopicMainList;
import cn.lanvelio.lyr.business.topic.publish.PublishParams;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicRequestCallback implements ResponseCallback {

    private int pageFlag;
    private PageBeanTopicList pageBean = new PageBeanTopicList();

    public TopicRequestCallback(int flag) {
        this.pageFlag = flag;
    }

    @Override
    public void onSuccess(JSONObject responseJSON) {
        //返回结果类格式 ：例如TopicCommentReplyEvent
        switch (pageFlag) {
            // The whole data object is mapped onto TopicMainList; a missing data key logs the
            // exception and posts nothing.
            case 4608:
                TopicMainList event = new TopicMainList();
                try {

                    JSONObject jsonObject = responseJSON.getJSONObject("data");
                    event = JSON.parseObject(jsonObject.toString(), TopicMainList.class);
                    event.setPageFlag(4608);
                    EventBus.getDefault().post(event);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4611:
                TopicCommentReplyEvent resultEvent = new TopicCommentReplyEvent();
                // Only data.id is read into the event; on a JSONException nothing is posted.
                Long id = 0l;
                try {

                    JSONObject jsonObject = responseJSON.getJSONObject("data");
                    id = JSON.parseObject(jsonObject.get("id").toString(), Long.class);
                    resultEvent.setId(id);
                    EventBus.getDefault().post(resultEvent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A successful publish carries no response data, only the flag.
            case 4609:
                BaseResultEvent resultpublish = new BaseResultEvent();
                resultpublish.setPageFlag(4609);
                EventBus.getDefault().post(resultpublish);
                break;
            // A successful report is posted without reading the response.
            case 4612:
                TopicReportResult topicReportResult = new TopicReportResult();
                EventBus.getDefault().post(topicReportResult);
                break;
        }
    }

    @Override
    public void onFailed(int resCode, String error) {
        // Failures post the server code and message for 4608, 4611 and 4609; other flags,
        // including 4612, post nothing.
        switch (pageFlag) {
            case 4608:
                TopicMainList event = new TopicMainList();
                event.setPageFlag(4608);
                event.setRet(resCode);
                event.setMsg(error);
                EventBus.getDefault().post(event);
                break;
            case 4611:
                TopicCommentReplyEvent resultEvent = new TopicCommentReplyEvent();
                resultEvent.setPageFlag(4611);
                resultEvent.setRet(resCode);
                resultEvent.setMsg(error);
                EventBus.getDefault().post(resultEvent);
                break;
            case 4609:
                BaseResultEvent resultPublish = new BaseResultEvent();
                resultPublish.setPageFlag(4609);
                resultPublish.setRet(resCode);
                resultPublish.setMsg(error);
                EventBus.getDefault().post(resultPublish);
                break;
        }
    }

    @Override
    public void onStart() {
        // Only the list flag posts a start event, marked with ret 4 and no message.
        switch (pageFlag) {
            case 4608:
                TopicMainList event = new TopicMainList();
                event.setPageFlag(4608);
                event.setRet(4);
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * 获取话题列表
     *
     * @param bean 请求话题列表参数
     */
    public void loadTopicList(PageBeanTopicQuery bean) {
        // This callback is passed along, so the flag it was built with must match the request
        // being made.
        TopicService homeTopicService = TopicService.getInstance();
        homeTopicService.loadTopicList(bean, this);
    }

    /**
     * 添加话题
     *
     * @param bean 添加话题参数
     */
    public void addTopic(PublishParams bean) {
        TopicService homeTopicService = TopicService.getInstance();
        homeTopicService.addTopic(bean, this);
    }

    /**
     * 回复
     */
    public void addComment(PageBeanTopicCommentAdd bean){
        TopicService homeTopicService = TopicService.getInstance();
        homeTopicService.addComment(bean,this);
    }
}
