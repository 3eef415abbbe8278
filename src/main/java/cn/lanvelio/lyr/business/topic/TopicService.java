/*
 * Lazily created singleton that builds, signs and sends the topic API requests: topic list, add
 * topic and add discussion. Each method fills an ApiRequest's params, calls sign(), wraps a parser
 * in a StringResult, calls the callback's onStart and hands everything to the inherited
 * sendService. The two add methods return silently when no network is available, so their
 * callbacks get no call at all.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.business.topic.publish.PublishParams;
import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.net.StringResult;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.NetworkUtil;

import org.json.JSONArray;

public class TopicService extends HttpRequestManager{

    private static TopicService instance;

    /**
     * Creation is checked again under the class lock, so concurrent first calls build only one
     * instance.
     */
    public static TopicService getInstance() {
        if (instance == null) {
            synchronized (TopicService.class) {
                if (instance == null) {
                    instance = new TopicService();
                }
            }
        }
        return instance;
    }

    private TopicService(){

    }

    private boolean refreshing;
    private boolean  loading;

    /**
     * 获取话题列表
     * @param pageBean
     * @param responseCallback
     */
    public void loadTopicList(PageBeanTopicQuery pageBean, ResponseCallback responseCallback) {
        ApiRequest service = new ApiRequest("lyr.topic.list");
        // A nextId of 0 marks the first page and is left out; any other value is sent along with
        // type and pageSize.
        if(pageBean.nextId != 0) {
            service.params
                    .put("type",  pageBean.type)
                    .put("pageSize", pageBean.pageSize)
                    .put("nextId",pageBean.nextId);
        } else {
            service.params
                    .put("type",  pageBean.type)
                    .put("pageSize", pageBean.pageSize);
        }
        // In each method, sign() is called only after all params are set.
        service.params.sign();
        StringResult result = new StringResult(new TopicListParser(this));
        responseCallback.onStart();
        sendService(service, result, responseCallback);
    }



    /**
     * 添加话题
     * @param bean 添加话题参数
     * @param responseCallback 回调函数
     */
    public void addTopic(PublishParams bean, ResponseCallback responseCallback) {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        ApiRequest service = new ApiRequest("lyr.topic.add");
        service.params.put(
                "type",  0
        ).put("content",bean.content).put("type",bean.topicType).put("isOpen",bean.visibility);
        // Image URLs go as one JSON array under imgs, in list order; with none, the key is left
        // out.
        if (bean.imageUrls.size() > 0) {
            JSONArray localJSONArray = new JSONArray();
            for (String url : bean.imageUrls) {
                localJSONArray.put(url);
            }
            service.params.put("imgs",localJSONArray);
        }
        service.params.sign();
        StringResult result = new StringResult(new TopicAddParser(this));
        responseCallback.onStart();
        sendService(service, result, responseCallback);
    }

    /**
     * 发送服务器回复的Service
     * @param bean
     * @param responseCallback
     */
    public void addComment(PageBeanTopicCommentAdd bean, ResponseCallback responseCallback){
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        ApiRequest service = new ApiRequest("lyr.topic.addDiscuss");
        // An empty replyName means a plain comment on the topic; any name adds toUserOpenId so the
        // comment is addressed to that user.
        if (bean.replyName.isEmpty()) {
            //只有topicId和content
            service.params.put("topicId",bean.topicId).put("content",bean.content);
        } else {
            //回复别人 topicId toUserOpenId content
            service.params.put("topicId",bean.topicId).put("toUserOpenId",bean.toUserOpenId).put("content",bean.content);
        }
        service.params.sign();
        StringResult result = new StringResult(new TopicCommentParser(this));
        responseCallback.onStart();
        sendService(service, result, responseCallback);
    }
}
