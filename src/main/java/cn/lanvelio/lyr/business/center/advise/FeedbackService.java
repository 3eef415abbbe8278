/*
 * Singleton that sends feedback text as "content" to the "lyr.feedback.add" API via sendService,
 * passing along the given callback.
 */
package cn.lanvelio.lyr.business.center.advise;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

public class FeedbackService extends HttpRequestManager {

    /**
     * Created when the class loads. The private constructor leaves getInstance as the only way to
     * obtain it.
     */
    private static FeedbackService instance = new FeedbackService();

    public static FeedbackService getInstance() {
        return instance;
    }

    private FeedbackService() {
    }

    public void sendFeedback(String content, ResponseCallback callback) {
        ApiRequest request = new ApiRequest("lyr.feedback.add");
        request.params.put("content", content).build();
        sendService(request, callback);
    }
}
