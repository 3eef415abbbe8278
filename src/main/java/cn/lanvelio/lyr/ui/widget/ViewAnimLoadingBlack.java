/*
 * RelativeLayout showing a loading image with the anim_drawable frame animation and a text view.
 * startAnimation and stopAnimation post AnimLoadingBlackStartTask or AnimLoadingBlackStopTask on
 * the image, and visibility changes call them: VISIBLE starts, any other value stops.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.R;

public class ViewAnimLoadingBlack extends RelativeLayout {

    ImageView loadingImage;

    private TextView loadingText;//加载中

    public ViewAnimLoadingBlack(Context context) {
        super(context);
    }

    public ViewAnimLoadingBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewAnimLoadingBlack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingImage = (ImageView) findViewById(R.id.loading_dialog_img);
        loadingImage.setImageResource(R.anim.anim_drawable);
        loadingText = (TextView) findViewById(R.id.loading_dialog_text);
    }

    /**
     * Posting through loadingImage needs onFinishInflate to have set it, so calling this on a view
     * built only in code throws NullPointerException.
     */
    public void startAnimation() {
        loadingImage.post(new AnimLoadingBlackStartTask(this));
    }

    public void stopAnimation() {
        loadingImage.post(new AnimLoadingBlackStopTask(this));
    }

    /**
     * The posted tasks run later on the UI thread, after this visibility dispatch has returned.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

}
