package cn.lanvelio.lyr.business.common;

import cn.lanvelio.lyr.ui.base.PageBean;

/**
 *1.检查准备  2.调用sender  3.带服务器返回执行  4.通知主页面发出事件
 */
 
public class PageBeanReport extends PageBean{
	public static final int TYPE_TOPIC 			= 0; //动态
	public static final int TYPE_TOPIC_DISCUSS 	= 1; //动态评论
	/**
	 * type selects which id is sent: TYPE_CASE sends refOpenId, and other types send topicId as
	 * refId.
	 */
	public static final int TYPE_CASE 			= 2; //文章
	public int				pageFlag			= CommonConstantData.COURSE_REPORT;//哪一个页面的哪一个事件
	public String 			refOpenId 			= "";//文章openId
	public long 			topicId 			= 0;//动态或动态评论id
	public String 			labels 				= "";
	public String 			content 			= "";//举报内容
	public int 				type 				= 0;//举报类型：0：动态 1：动态评论  2：文章
	
	@Override
	public boolean checkParams(){
		return false;
	}


}
