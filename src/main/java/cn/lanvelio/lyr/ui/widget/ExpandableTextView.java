/*
 * Wraps one TextView in a vertical LinearLayout that is itself the click target. A tap flips
 * collapsed, computes the target height from the text layout, and animates this view's layout
 * height from its current value to that target over 300 ms. The animating flag is set before the
 * animation starts, so further taps return at once while it is raised. setText applies the current
 * state's line limit and then posts ExpandMeasureTask.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows maxLines lines and expands to all of them (and back) when tapped, animating
 * its height.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    TextView textView;
    Animation animation;
    boolean collapsed = true;
    boolean animating;
    int maxLines = 3;
    int collapsedOffset;
    OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView);
        setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        // The line limit follows the current state, so new text set while expanded stays expanded.
        textView.setMaxLines(collapsed ? maxLines : Integer.MAX_VALUE);
        post(new ExpandMeasureTask(this));
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a layout there are no line positions to measure, so the tap is ignored. During
        // an animation, a tap would otherwise start a second one from a half-way height.
        if (animating || textView.getLayout() == null) {
            return;
        }
        collapsed = !collapsed;
        final int startHeight = getHeight();
        // Line count after the flip: collapsing 10 lines to maxLines 3 uses 3, expanding uses 10,
        // and a 2-line text collapses to 2.
        int lines = collapsed ? Math.min(maxLines, textView.getLineCount()) : textView.getLineCount();
        final int endHeight = textView.getLayout().getLineTop(lines) + textView.getCompoundPaddingTop()
                + textView.getCompoundPaddingBottom() + collapsedOffset;
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame writes the interpolated height into the layout params and requests
                // layout. interpolatedTime 1 lands exactly on endHeight.
                getLayoutParams().height = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
                requestLayout();
            }
        };
        animation.setDuration(300);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        animating = true;
        startAnimation(animation);
    }

    /**
     * Lets the text use every line while the height animates.
     */
    static void applyStartState(TextView textView, Animation animation) {
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
