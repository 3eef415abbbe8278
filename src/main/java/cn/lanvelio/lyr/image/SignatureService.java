/*
 * Singleton that builds an API request for a bucket's upload signature, calling the callback's
 * onStart before the request goes out through the inherited sendService.
 */
package cn.lanvelio.lyr.image;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

public class SignatureService extends HttpRequestManager {
	private static SignatureService instance = new SignatureService();

	public static SignatureService getInstance() {
		return instance;
	}

	private SignatureService() {

	}

	public void requestMultiSign(String bucket, ResponseCallback callback) {
		ApiRequest newRequest = new ApiRequest(
				"frame.qcloud.getSignV2Multi");
		newRequest.params.put("bucket", bucket).build();
		callback.onStart();
		sendService(newRequest, callback);
	}

	/**
	 * Same request as requestMultiSign under a different API method name; ImageUploader reads the
	 * signature from the response's data field.
	 */
	public void requestOnceSign(String bucket, ResponseCallback callback) {
		ApiRequest newRequest = new ApiRequest(
				"frame.qcloud.getSignV2Once");
		newRequest.params.put("bucket", bucket).build();
        callback.onStart();
		sendService(newRequest, callback);
	}
}
