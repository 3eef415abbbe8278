/*
 * Singleton that builds ApiRequest objects for the topic endpoints and sends them with the
 * inherited sendService, passing on the caller's callback. Each method first checks its input; a
 * failing check returns at once, so nothing is sent and that call never touches the callback.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

/**
 * 微话题业务处理
 */
public class TopicService extends HttpRequestManager {
    private static TopicService INSTANCE = new TopicService();
	public static TopicService getInstance() {
		return INSTANCE;
	}

    private TopicService(){
    }

    public void listMyTopics(MyTopicListParams params, ResponseCallback callback) {
        if(!params.checkParams()){
            return;
        }
        ApiRequest request = new ApiRequest("lyr.topic.listMyTopic");
        // Paging values go in as strings here, while the other requests put boxed numbers.
        request.params.put("pageNum", "" + params.getPageNum())
                .put("pageSize", ""+params.getPageSize())
                .build();
        sendService(request, callback);
    }

    public void getTopic(long topicId, ResponseCallback callback) {
        // Ids of zero or below are dropped without calling the callback.
        if(topicId <= 0){
            return;
        }
        ApiRequest request = new ApiRequest("lyr.topic.get");
        request.params.put("id", Long.valueOf(topicId)).build();
        sendService(request, callback);
    }

    public void listTopicDiscuss(TopicDiscussParams params, ResponseCallback callback) {
        if(!params.checkParams()){
            return;
        }
        ApiRequest request = new ApiRequest("lyr.topic.listDisscuss");
        // With the default nextId, the first page request sends -1 as the cursor.
        request.params.put("nextId", Long.valueOf(params.getNextId()))
                        .put("pageSize", Integer.valueOf(params.getPageSize()))
                .put("topicId", Long.valueOf(params.getTopicId()))
                .build();
        sendService(request, callback);
    }

    public void deleteTopic(long topicId, ResponseCallback callback) {
        if(topicId <= 0){
            return;
        }
        ApiRequest request = new ApiRequest("lyr.topic.del");
        request.params.put("id", Long.valueOf(topicId)).build();
        sendService(request, callback);
    }

}
