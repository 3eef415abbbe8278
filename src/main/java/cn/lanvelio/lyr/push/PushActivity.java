/*
 * Opens a detail page from a push. It reads page_flag and openid from extraData, which
 * BaseActivity.onCreate fills, so they are set only after super.onCreate returns. The flag selects
 * a news detail or a topic detail fragment for openid parsed as a long; any other flag adds no
 * fragment.
 */
package cn.lanvelio.lyr.push;

import android.os.Bundle;

import cn.lanvelio.lyr.business.news.NewsDetailFragment;
import cn.lanvelio.lyr.business.topic.mytopic.TopicDetailFragment;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.FragmentUtils;

public class PushActivity extends BaseActivity
{
	public static final String PAGE_FLAG = "page_flag";
	public static final String OPENID = "openid";
	private String pageFlag;
	private String openId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (extraData != null)
		{
			pageFlag = extraData.getString(PAGE_FLAG);
			openId = extraData.getString(OPENID);
		}
		
		switch (pageFlag)
		{
		case "sub_inner_news":
			FragmentUtils.addFragmentWithBackStack(
					getSupportFragmentManager(),
					NewsDetailFragment.newInstance(Long.parseLong(openId)),
					"NewsFragmentDetail");
			break;
		// The four topic message kinds share one branch and open the same topic detail page.
		case "msg_sub_topic_course":
		case "msg_sub_topic_dynamic":
		case "msg_sub_topic_news":
		case "msg_sub_topic_question":
			FragmentUtils.addFragmentWithBackStack(
					getSupportFragmentManager(),
					TopicDetailFragment.newInstance(Long.parseLong(openId)),
					"TopicFragmentDetail");
			break;

		default:
			break;
		}
	}
}
