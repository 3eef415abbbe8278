/*
 * An ImageView that darkens briefly when pressed. On ACTION_DOWN it multiplies its image, or its
 * background when there is no image, by gray and posts a ResetPressTask that clears the filter 100
 * ms later. The filter therefore lasts 100 ms however long the press is held, and the touch still
 * goes on to ImageView's own handling.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class PressFeedbackImageView extends ImageView {

    public PressFeedbackImageView(Context context) {
        super(context);
    }

    public PressFeedbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressFeedbackImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Drawable getCurrDrawable() {
        Drawable dr = getDrawable();
        if (null == dr) {
            dr = getBackground();
        }
        return dr;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                applyPressFilter();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Weak, so a pending reset does not keep the drawable alive; it is set before any
     * ResetPressTask is posted.
     */
    private WeakReference<Drawable> pressedDrawable;

    final void resetColorFilter() {
        Drawable pd = pressedDrawable.get();
        if (null != pd) {
            pd.clearColorFilter();
            if (pd == getDrawable()) {// 需要这句来刷新
                setImageDrawable(pd);
            }
        }
    }

    private void applyPressFilter() {
        Drawable clrDr = getCurrDrawable();
        if (null != clrDr) {
            clrDr.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            // Setting null first makes the following call with the same drawable take effect and
            // redraw. A background redraws with its filter on its own, so it is not set as the image.
            if (clrDr == getDrawable()) {
                setImageDrawable(null);
                setImageDrawable(clrDr);
            }
            // Each press replaces this reference, so a task still pending from an earlier press
            // resets the newer drawable.
            pressedDrawable = new WeakReference<Drawable>(clrDr);
            postDelayed(new ResetPressTask(this), 100);
        }
    }

}
