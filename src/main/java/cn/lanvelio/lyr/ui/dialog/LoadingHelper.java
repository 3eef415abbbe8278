/*
 * Shows and hides a full-screen loading overlay by adding a ViewAnimLoadingBlack to the activity's
 * decor view and removing it again. The view's id R.id.loading is the only state, and isLoading
 * checks for it by lookup.
 */
package cn.lanvelio.lyr.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.widget.ViewAnimLoadingBlack;

public class LoadingHelper {

    public static void showLoading(Activity activity) {
        // The block runs only while no view with the loading id exists, so repeated calls do not
        // stack a second overlay.
        if (!(activity.findViewById(R.id.loading) != null)){

            ViewGroup pl = (ViewGroup)activity.findViewById(R.id.loading);
            ViewAnimLoadingBlack view = (ViewAnimLoadingBlack)LayoutInflater.from(activity)
                    .inflate(R.layout.view_progress, pl);
            view.startAnimation();
            //防止展示时候，操作页面底层的按钮
            view.setFocusable(true);
            view.setClickable(true);
            view.setFocusableInTouchMode(true);
            ((FrameLayout) activity.getWindow().getDecorView()).addView(view);
        }
    }

    public static void hideLoading(Activity activity) {
        // Does nothing when no overlay is present, so it can be called unconditionally.
        if (isLoading(activity)) {
            ViewAnimLoadingBlack loading = (ViewAnimLoadingBlack) activity.findViewById(R.id.loading);
            loading.stopAnimation();
            ((FrameLayout) activity.getWindow().getDecorView()).removeView(loading);
        }
    }

    public static boolean isLoading(Activity activity) {
        return activity.findViewById(R.id.loading) != null;
    }
}
