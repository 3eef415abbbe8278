/*
 * Builds and sends the server calls for reports, praise, new topics and topic comments through one
 * lazily created shared instance. Each method checks its input, fills an ApiRequest named by a
 * server method string, calls params.build() after the last put, and passes the request to the
 * inherited sendService together with the caller's callback. Only report and praise call
 * callback.onStart before sending. When a check fails, the method returns without any network call
 * or callback.
 */
package cn.lanvelio.lyr.business.common;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.net.StringResult;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.StringUtils;

import org.json.JSONArray;

/**
 * 2.调用sender
**/
public class CommonSender extends HttpRequestManager{
	
	private CommonSender(){
		super();
	}
	private static CommonSender instance;
	
	private boolean getVideoIsEnd;
	private boolean getGameIsEnd;

	/**
	 * Double-checked creation: the lock is taken only while the instance is still null, so later
	 * calls return the existing sender without synchronizing.
	 */
	public static CommonSender getInstance(){
		if (null == instance) {
			synchronized (CommonSender.class) {
				if (null == instance) {
					instance = new CommonSender();
				}
			}
		}
		return instance;
	}
	/**
	 * 课程上报
	 */
	public void report(PageBeanReport pageBeanReport, ResponseCallback callback){
		
		// With no network the method returns before onStart, so the callback receives no calls at
		// all.
		if (!NetworkUtil.isNetworkAvailable()) {
			return;
		}
		
		ApiRequest request = new ApiRequest("lyr.inform.add");
		request.params.put("type", pageBeanReport.type);
		// Articles (type 2) are identified by their open id. Topics and topic comments send the
		// numeric topicId under "refId".
		if (pageBeanReport.type == PageBeanReport.TYPE_CASE) {
			request.params.put("refOpenId", pageBeanReport.refOpenId);
		} else {
			request.params.put("refId", pageBeanReport.topicId);
		}
		// An empty or null content string is left out of the request rather than sent as blank.
		if(!StringUtils.isNullOrEmpty(pageBeanReport.content))
			request.params.put("content", pageBeanReport.content);
		
		request.params.build();

		StringResult result = new StringResult(new SenderCallback(this));
		callback.onStart();
		sendService(request, callback);
	}
	
	/**
	 * 点赞:包括   文章/新闻/动态/动态评论 点赞
	 */
	public void praise(PageBeanPraise pageBeanPraise, ResponseCallback callback){
		// checkParams gates the whole request. When it returns false, nothing is sent and the
		// callback is never called.
		if(pageBeanPraise.checkParams()){
			ApiRequest request = new ApiRequest("lyr.praise.add");
			request.params.put("type",pageBeanPraise.getType());
			// Type 2 is sent with the open id and every other type with the numeric ref id, both
			// under the same "id" key.
			if(pageBeanPraise.getType() == 2)
				request.params.put("id", pageBeanPraise.getRefOpenid());
			else
				request.params.put("id", pageBeanPraise.getRefId());
			request.params.build();
			callback.onStart();
			sendService(request, callback);
		}
	}
	
	
//************************** 动态 begin *****************************//
	/**
	 * 发表新动态
	 */
	public void addTopic(PageBeanTopicAdd pageBeanTopicAdd, ResponseCallback callback){
		if(pageBeanTopicAdd.checkParams()){
			ApiRequest request = new ApiRequest("lyr.topic.add");
			request.params.put("content",pageBeanTopicAdd.getContent())
				.put("isOpen",pageBeanTopicAdd.getIsOpen())
				.put("type",pageBeanTopicAdd.getType());
			// Type 0 attaches the image URLs as a JSON array, and only when the list is non-empty.
			// Every other type sends an openId instead of images.
			if(pageBeanTopicAdd.getType() == 0){
				if(pageBeanTopicAdd.getImgs() != null && pageBeanTopicAdd.getImgs().size() > 0){
					JSONArray jsonArray = new JSONArray();
					for(String imgUrl : pageBeanTopicAdd.getImgs()){
						jsonArray.put(imgUrl);
					}
					request.params.put("imgs", jsonArray);
				}
			}else{
				request.params.put("openId",pageBeanTopicAdd.getOpenId());
			}
			request.params.build();
			sendService(request, callback);
		}
	}
	/**
	 * 动态发表评论
	 */
	public void addTopicDiscuss(PageBeanTopicDiscussAdd pageBeanTopicDiscussAdd, ResponseCallback callback){
		if(pageBeanTopicDiscussAdd.checkParams()){
			ApiRequest request = new ApiRequest("lyr.topic.addDiscuss");
			request.params.put("content",pageBeanTopicDiscussAdd.getContent())
				.put("topicId",pageBeanTopicDiscussAdd.getTopicId())
				.put("isOpen",pageBeanTopicDiscussAdd.getIsOpen());
			// The reply target's open id and name are each optional and are added only when
			// non-empty.
			if(!StringUtils.isNullOrEmpty(pageBeanTopicDiscussAdd.getToUserOpenId()))
				request.params.put("toUserOpenId",pageBeanTopicDiscussAdd.getToUserOpenId());
			if(!StringUtils.isNullOrEmpty(pageBeanTopicDiscussAdd.getToName()))
				request.params.put("toName",pageBeanTopicDiscussAdd.getToName());
			request.params.build();
			sendService(request, callback);
		}
	}
//************************** 动态 end *****************************//
	
}
