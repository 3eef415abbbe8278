/*
 * Each presenter is bound to one page flag and passes itself as the ResponseCallback when it hands
 * a request to the CommonSender singleton. The sender's results come back through onStart,
 * onSuccess and onFailed, which post events on the default EventBus so that pages listening there
 * can react.
 */
package cn.lanvelio.lyr.business.common;

import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.ui.base.ValueHolder;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 *1.检查准备  2.调用sender  3.带服务器返回执行  4.通知主页面发出事件
 */
public class CommonPresenter implements ResponseCallback{ 
	
	private int pageFlag;
	
	private int mpageInsideFlag;
	public CommonPresenter(int pageFlag){
		this.pageFlag = pageFlag;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObject) {
		// Only COURSE_REPORT produces an event, a new empty PageBeanReport. A success under any
		// other flag posts nothing.
		switch (pageFlag) {
		case CommonConstantData.COURSE_REPORT:// 课程报错
			PageBeanReport pageBeanReport = new PageBeanReport();
			EventBus.getDefault().post(pageBeanReport);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(int statusCode, String description) {
		switch (pageFlag) {
		default:
			break;
		}
	}

	@Override
	public void onStart() {
		
		// A ValueHolder holding 0 is posted before any request is sent, whatever the page flag.
		EventBus.getDefault().post(new ValueHolder(0));
	}
	
	/**
	 * 课程报错
	 */
	public void sendReportService(PageBeanReport pageBeanReport){
		CommonSender.getInstance().report(pageBeanReport, this);
	}
	/**
	 * 文章点赞\新闻点赞\动态点赞\动态评论点赞
	 */
	public void sendPraiseService(PageBeanPraise pageBeanPraise){
		CommonSender.getInstance().praise(pageBeanPraise, this);
	}
}
