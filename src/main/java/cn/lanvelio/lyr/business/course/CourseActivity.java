/*
 * Hosts one course page chosen by an integer flag from the launch extras, and on Back returns how
 * many comments were added. onCreate adds the fragment under a tag, and onKeyDown finds it again
 * by that same tag, so the tags in both methods must match.
 */
package cn.lanvelio.lyr.business.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.course.comment.CourseCommentFragment;
import cn.lanvelio.lyr.business.course.demand.DemandCatelogFragment;
import cn.lanvelio.lyr.business.course.demand.DemandFragment;
import cn.lanvelio.lyr.business.course.demand.RelevantCourseFragment;
import cn.lanvelio.lyr.business.course.detail.CourseDetailFragment;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.FragmentUtils;

/**
 * 课程详情Activity
 */
public class CourseActivity extends BaseActivity {

	public static final int RESULT_COMMENT_ADDED = 0x1001;
	public static final int REQUEST_COURSE_DETAIL = 0x2001;
	/**
	 * This default matches no case in onCreate, so without extras no fragment is added.
	 */
	private int pageFlag = 69633;
	public static final String PAGE_FLAG_KEY = "page_flag";
	public static final String ADD_COMMENT_COUNT_KEY = "add_comment_count";
	public static final int MODE_DEFAULT = 1;
	public static final int MODE_ALTERNATE = 2;
	public static final String OPEN_ID_KEY = "OPEN_ID";
	/**
	 * Overwritten from the extras in onCreate. Bundle.getString gives null when the key is absent.
	 */
	public String openId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (extraData != null) {
			pageFlag = extraData.getInt(PAGE_FLAG_KEY);
			openId = extraData.getString(OPEN_ID_KEY);
		}

		switch (pageFlag) {
			case 4354:
				// 点播详情
				FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(),
						new DemandFragment(R.layout.course_fragment_detail_demand, 3, 1, openId, R.string.course_detail_tab2_title,
								R.string.course_detail_tab3_title, R.string.course_detail_tab4_title_comment, new DemandCatelogFragment(openId),
								new RelevantCourseFragment(openId), new CourseCommentFragment(openId, 2)), "CourseFragmentDetailDemand");
				break;
			case 4371:
				// 资讯详情
				FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(),
						new CourseDetailFragment(openId, 2), "CourseFragmentNewsDetail");
				break;
			case 4369:
				// This flag has no case in onKeyDown, so the count sent back for it is 0.
				FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(), new CourseCommentFragment(openId, 2), "CourseFragmentComment");
				break;
			default:
				break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回时把新增的评论数带回上一页
			int commentCount = 0;
			Fragment fragment;
			switch (pageFlag) {
				case 4354:
					fragment = getSupportFragmentManager().findFragmentByTag("CourseFragmentDetailDemand");
					if (fragment != null && fragment instanceof DemandFragment) {
						commentCount = ((DemandFragment) fragment).getCommentCount();
					}
					break;
				case 4371:
					fragment = getSupportFragmentManager().findFragmentByTag("CourseFragmentNewsDetail");
					if (fragment != null && fragment instanceof CourseDetailFragment) {
						commentCount = ((CourseDetailFragment) fragment).getReplyCount();
					}
					break;
			}
			Intent intent = new Intent();
			intent.putExtra(ADD_COMMENT_COUNT_KEY, commentCount);
			// The result is set on every Back press, even with a count of 0. The caller only
			// applies positive counts.
			setResult(RESULT_COMMENT_ADDED, intent);
		}
		// Passing the key on lets the normal Back handling run after the result is set.
		return super.onKeyDown(keyCode, event);
	}
}
