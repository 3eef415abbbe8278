/*
 * Shared integer codes: the hex values 0x1201 to 0x1205 are page and event flags that
 * CommonPresenter switches on, 0 to 3 name the kinds of item that can be praised, and -1 is a
 * default page value.
 */
package cn.lanvelio.lyr.business.common;

public class CommonConstantData {
	//课程报错
	public static final int	COURSE_REPORT			= 0x1201;
	//文章点赞
	public static final int CASE_PRAISE				= 0x1202;
	//需求详情点赞
	public static final int COURSE_DEMAND_DETAIL_PRAISE	 = 0x1203;
	//预告详情点赞
	public static final int COURSE_HERALD_DETAIL_PRAISE	 = 0x1204;
	//新闻点赞
	public static final int NEWS_PRAISE				= 0x1205;
	
	//点赞类型
	public static final int	PRAISE_TYPE_TOPIC			= 0;//动态
	public static final int	PRAISE_TYPE_TOPIC_DISCUSS	= 1;//动态评论
	public static final int	PRAISE_TYPE_COURSE		= 2; 	//课程
	public static final int	PRAISE_TYPE_NEWS		= 3; 	//新闻
	
	//变量默认值
	public static final int PAGE_DEFAULT			= -1;

}
