package cn.lanvelio.lyr.business.course.demand;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import com.tencent.qcload.playersdk.ui.UiChangeInterface;

class FullScreenChangeListener implements UiChangeInterface {
    final DemandFragment outer;

    FullScreenChangeListener(DemandFragment demandFragment) {
        outer = demandFragment;
    }

    @Override
    public void OnChange() {
        // isFullScreen is read as the current state: true leaves full screen, false enters it.
        if (outer.videoPlayer.isFullScreen()) {//全屏切换横竖屏
            //横屏变竖屏
            outer.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The opposite flag is cleared before the new one is set, so the window never has both
            // flags at once.
            outer.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            outer.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            // Called with reset true: outside full screen the player goes back to its portrait
            // size.
            outer.adjustVideoLayout(true);
            outer.titleBar.setVisibility(View.VISIBLE);
            // Matches onPageSelected: the comment bar comes back only when the comment tab, the
            // third (selectedTabIndex counts from 1), is current.
            if (outer.selectedTabIndex == 3) {//允许输入评论框
                outer.commentLayout.setVisibility(View.VISIBLE);
            } else {
                outer.commentLayout.setVisibility(View.GONE);
            }
        } else {
            //竖屏变横屏
            outer.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            outer.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            outer.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            outer.adjustVideoLayout(false);
            // In landscape the title, the comment bar and the keyboard are all hidden, so the
            // video fills the screen.
            outer.titleBar.setVisibility(View.GONE);
            outer.commentLayout.setVisibility(View.GONE);//禁止输入评论框
            outer.hideKeyboard();
        }
    }
}
