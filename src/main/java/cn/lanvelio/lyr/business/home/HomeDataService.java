/*
 * Eagerly created singleton that builds the "lyr.data.info" ApiRequest and sends it through the
 * inherited sendService, handing the response to the caller's ResponseCallback.
 */
package cn.lanvelio.lyr.business.home;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

public class HomeDataService extends HttpRequestManager {
    private static HomeDataService instance = new HomeDataService();

    public static HomeDataService getInstance() {
        return instance;
    }

    private HomeDataService() {
    }

    public void requestInfo(ResponseCallback callback) {
        ApiRequest request = new ApiRequest("lyr.data.info");
        request.params.prepare();
        sendService(request, callback);
    }
}
