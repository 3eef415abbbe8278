/*
 * Singleton that issues the message API calls: "lyr.msg.list" with pageNum and pageSize, and
 * "lyr.msg.read" with an id. Both pass null as the middle sendService argument. Mark-read also
 * passes a null callback, so its response is never reported.
 */
package cn.lanvelio.lyr.business.center.message;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

public class MessageService extends HttpRequestManager {

    private static MessageService instance = new MessageService();

    public static MessageService getInstance() {
        return instance;
    }

    private MessageService() {
    }

    public void requestMessages(MessageListParams params, ResponseCallback callback) {
        // When checkParams fails, nothing is sent and the callback is never handed on.
        if (params.checkParams()) {
            ApiRequest request = new ApiRequest("lyr.msg.list");
            request.params.put("pageNum", params.getPageNum()).put("pageSize", params.getPageSize()).build();
            sendService(request, null, callback);
        }
    }

    public void markAsRead(long messageId) {
        // Ids of 0 or below are ignored.
        if (messageId > 0) {
            ApiRequest request = new ApiRequest("lyr.msg.read");
            request.params.put("id", messageId).build();
            sendService(request, null, null);
        }
    }
}
