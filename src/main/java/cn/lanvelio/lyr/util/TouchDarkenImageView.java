/*
 * An ImageView that registers itself as its own touch listener, tints the image gray while a
 * finger is down, and clears the tint on release or cancel. Every constructor ends in the
 * three-argument one, which installs the listener. onTouch returns false, so touch events still
 * reach the view's normal handling.
 */
package cn.lanvelio.lyr.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class TouchDarkenImageView extends ImageView implements View.OnTouchListener {

    public TouchDarkenImageView(Context context) {
        this(context,null,0);
    }

    public TouchDarkenImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path reaches this one, so the listener is always installed.
     */
    public TouchDarkenImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        setupTouchListener();
    }
    
    private void setupTouchListener() {
        setOnTouchListener(this);
        
    }

    /**
     * 按下时变暗，抬起或取消时恢复
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            // MULTIPLY with gray scales each color channel down, darkening the image.
            this.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Color 0 is fully transparent, so the tint no longer changes the image.
            this.setColorFilter(0);
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

}
