/*
 * LinearLayout that, once inflated from XML, shows the anim_drawable frame animation in its image
 * and posts AnimLoadingStartTask when it becomes VISIBLE and AnimLoadingStopTask for any other
 * visibility.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.lanvelio.lyr.R;

public class ViewAnimLoading extends LinearLayout {

    ImageView loadingImage;

    public ViewAnimLoading(Context context) {
        super(context);
    }

    public ViewAnimLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewAnimLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only after XML inflation, so the layout must contain
        // anim_loading_more_img; a view built in code keeps loadingImage null.
        loadingImage = (ImageView) findViewById(R.id.anim_loading_more_img);
        loadingImage.setImageResource(R.anim.anim_drawable);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            post(new AnimLoadingStartTask(this));
        } else {
            post(new AnimLoadingStopTask(this));
        }
    }

}
