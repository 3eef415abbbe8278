package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that scales its drawable through the image matrix, keeping the drawable's bottom edge
 * aligned to the view's bottom.
 */
public class BottomAlignImageView extends ImageView {
    public BottomAlignImageView(Context context) {
        super(context);
        setupScaleType();
    }

    public BottomAlignImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScaleType();
    }

    public BottomAlignImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupScaleType();
    }

    private void setupScaleType() {
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // The size is taken from the new frame bounds, since getWidth and getHeight still hold the
        // size from before this frame until super.setFrame runs.
        Matrix matrix = getImageMatrix();
        float scaleFactor;
        int viewWidth = (r - l) - getPaddingLeft() - getPaddingRight();
        int viewHeight = (b - t) - getPaddingTop() - getPaddingBottom();
        Drawable drawable = getDrawable();
        // With no drawable the existing matrix is left as it is.
        if (drawable == null) {
            return super.setFrame(l, t, r, b);
        } else {
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // Cross-multiplying compares aspect ratios without dividing. Example: a 100x200
            // drawable in a 100x100 view gives 100*100 > 200*100, false, so scale = 100/100 = 1.0.
            if(drawableWidth * viewHeight > drawableHeight * viewWidth) {
                scaleFactor = (float) viewHeight / drawableHeight;
            } else {
                scaleFactor = (float) viewWidth / drawableWidth;
            }
            // Continuing the example, the source top is 200 - 100/1.0 = 100, so rows 100 to 200,
            // the bottom half, fill the view.
            RectF srcRect = new RectF(0, drawableHeight - viewHeight / scaleFactor, viewWidth / scaleFactor, drawableHeight);
            RectF dstRect = new RectF(0, 0, viewWidth, viewHeight);
            // FILL maps the source width onto viewWidth and the source height onto
            // viewHeight, so both scales are always scaleFactor.
            matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
            setImageMatrix(matrix);
            return super.setFrame(l, t, r, b);
        }
    }
}
