/*
 * Toggle switch drawn from bitmaps: a bottom strip wider than the frame is shown through a
 * frame-sized window that follows the checked state and the drag offset, then the frame is drawn
 * and a mask clips everything to its shape. A drag past half of maxOffset, or a click, flips
 * checked and notifies the OnChangeListener; a shorter drag snaps back. setChecked changes state
 * without notifying.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.lanvelio.lyr.R;

public class SwitchView extends View implements View.OnClickListener {
    private Bitmap      bottomBitmap;
    private Bitmap      pressedBitmap;
    private Bitmap      frameBitmap;
    private Bitmap      maskBitmap;
    /**
     * Slide range in pixels; for example, a 100px bottom strip behind a 60px frame gives 40.
     */
    private int         maxOffset;

    private float       touchX = 0;
    private boolean     checked = true;
    private float       downX = 0;
    private Rect        frameRect = null;
    private Rect        clipRect = null;
    private int         offset  = 0;
    private Paint       maskPaint = null;
    private OnChangeListener changeListener = null;
    /**
     * Set when a drag goes the way that cannot change the state, so the release is swallowed
     * instead of being treated as a click.
     */
    private boolean     dragged = false;


    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBitmaps();
    }

    public void initBitmaps() {
        bottomBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.switch_bottom);
        pressedBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.switch_btn_pressed);
        frameBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.switch_frame);
        maskBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.switch_mask);

        setOnClickListener(this);
        setOnTouchListener(new SwitchTouchListener(this));

        // maxOffset为最大划动距离
        maxOffset = bottomBitmap.getWidth() - frameBitmap.getWidth();
        frameRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        clipRect = new Rect();

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setAlpha(255);
        // DST_IN keeps the already drawn pixels only where the mask is opaque, trimming the switch
        // to the mask's outline.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(frameBitmap.getWidth(),
                frameBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At rest, unchecked shows the strip's right end (maxOffset to full width) and checked its
        // left end; with maxOffset 40 and a 100px strip, unchecked dragged +10 shows 30 to 90.
        if (offset > 0 || (offset == 0 && !checked)) {
            if (clipRect != null)
                clipRect.set(maxOffset - offset, 0, bottomBitmap.getWidth() - offset, frameBitmap.getHeight());
        } else if (offset < 0 || (offset == 0 && checked)) {
            if (clipRect != null)
                clipRect.set(-offset, 0, frameBitmap.getWidth() - offset, frameBitmap.getHeight());
        }

        // Drawn into an offscreen layer bounded by the frame so the mask's DST_IN affects only
        // these bitmaps, not what lies behind the view.
        int sc = canvas
                .saveLayer(new RectF(frameRect), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(bottomBitmap, clipRect, frameRect, null);
        canvas.drawBitmap(pressedBitmap, clipRect, frameRect, null);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        canvas.restoreToCount(sc);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                dragged = false;
                invalidate();
                // Passing the press to View lets a tap without movement end in a click that
                // reaches onClick.
                ret = super.onTouchEvent(event);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
                offset = (int) (touchX - downX);
                // A drag toward the current side is pinned at 0: unchecked slides only with
                // positive offsets, checked only with negative ones.
                if ((!checked && offset < 0) || (checked && offset > 0)) {
                    offset = 0;
                    dragged = true;
                }
                if (Math.abs(offset) > maxOffset)
                    offset = offset > 0 ? maxOffset : -maxOffset;
                invalidate();
                break;
            }

            case MotionEvent.ACTION_UP: {
                // Under half of maxOffset snaps back and over half toggles; exactly half, or no
                // movement without a blocked drag, falls through to View, which can turn it into a
                // click.
                if (Math.abs(offset) > 0 && Math.abs(offset) < maxOffset / 2) {
                    offset = 0;
                    invalidate();
                } else if (Math.abs(offset) > maxOffset / 2
                        && Math.abs(offset) <= maxOffset) {
                    offset = offset > 0 ? maxOffset : -maxOffset;
                    checked = !checked;
                    if(changeListener != null) {
                        changeListener.onChanged(this, checked);
                    }

                    // invalidate only schedules a redraw, so the frame is drawn after offset
                    // returns to 0, showing the new checked state at rest.
                    invalidate();
                    offset = 0;
                } else if(offset == 0 && dragged) {
                    offset = 0;
                    dragged = false;
                } else
                    ret = super.onTouchEvent(event);
                break;
            }

            default:
                invalidate();
                ret = super.onTouchEvent(event);
        }
        return ret;
    }


    public void setOnChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }

    public interface OnChangeListener {
        void onChanged(SwitchView sv, boolean checkState);
    }

    @Override
    public void onClick(View v) {
        // Same toggle as a completed drag; offset is back to 0 before the scheduled redraw.
        offset = checked ? maxOffset : -maxOffset;
        checked = !checked;
        if(changeListener != null) {
            changeListener.onChanged(this, checked);
        }
        invalidate();
        offset = 0;
    }


    public void setChecked(boolean checked) {
        // Does not notify the listener; invalidate may only be called on the main thread, hence
        // postInvalidate elsewhere.
        this.checked = checked;
        if(Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public boolean isChecked() {
        return this.checked;
    }
}
