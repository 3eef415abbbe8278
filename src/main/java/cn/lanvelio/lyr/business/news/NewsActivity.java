/*
 * Hosts either a news detail screen or a message list screen, chosen by the page flag in the
 * launch extras. When the user presses back on the detail screen, it reports the detail fragment's
 * data version. onCreate adds the chosen fragment under a fixed tag, and onKeyDown later finds the
 * detail fragment by that same tag, so the two tag strings must stay equal.
 */
package cn.lanvelio.lyr.business.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import cn.lanvelio.lyr.business.center.message.MessageListFragment;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.FragmentUtils;

/**
 * 资讯Activity
 * 
 */
public class NewsActivity extends BaseActivity {

    /**
     * 进入明细页
     */
    public static final int PAGE_DETAIL = 0x0001;
    /**
     * 进入消息列表页
     */
    public static final int PAGE_MESSAGE_LIST = 0x0002;
    /**
     * 详情页返回值
     */
    public static final int RESULT_DETAIL_CLOSED = 0x1001;
    /**
     * 消息列表页返回值
     */
    public static final int RESULT_LIST_CLOSED = 0x2001;

    public static final String EXTRA_PAGE_FLAG = "page_flag";

    public static final String EXTRA_ID = "id";

    public static final String EXTRA_ADD_COMMENT_COUNT = "add_comment_count";

    private int pageFlag;

    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // extraData comes from BaseActivity. If it is null or lacks the key, pageFlag stays 0,
        // which matches neither page constant, so no fragment is added.
        if (extraData != null) {
            pageFlag = extraData.getInt(EXTRA_PAGE_FLAG);
            id = extraData.getLong(EXTRA_ID);
        }

        switch (pageFlag) {
            case PAGE_DETAIL:
                FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(),
                        NewsDetailFragment.newInstance(id), "NewsFragmentDetail");
                break;
            case PAGE_MESSAGE_LIST:
                FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(),
                        new MessageListFragment(), "MessageListFragment");
                break;
            default:
                break;
        }

    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 关闭该Activity，并返回add comment count
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Looks the detail fragment up by the tag used in onCreate; on the message list screen
			// it is absent, so no result is set.
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("NewsFragmentDetail");
			
			if (fragment != null && fragment instanceof NewsDetailFragment) {
				// The fragment's data version is returned as the added-comment count under
				// EXTRA_ADD_COMMENT_COUNT, with RESULT_DETAIL_CLOSED as the result code.
				int resultCode = ((NewsDetailFragment) fragment).getDataVersion();

				Intent intent = new Intent();
				intent.putExtra(EXTRA_ADD_COMMENT_COUNT, resultCode);
				setResult(RESULT_DETAIL_CLOSED, intent);
			}
		}
		// The result is only recorded here, and super still performs the normal back handling for
		// every key.
		return super.onKeyDown(keyCode, event);
	}
}
