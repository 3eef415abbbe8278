/*
 * TextView whose three constructors each load iconfont/iconfont.ttf from the app assets and apply
 * it, so any text set on it is drawn with the glyphs of that font.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconfontTextView extends TextView {

    public IconfontTextView(Context context) {
        super(context);
        setIconfontTypeface();
    }

    public IconfontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIconfontTypeface();
    }

    public IconfontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIconfontTypeface();
    }

    /**
     * A new Typeface is created from the asset on every construction, and the view keeps its
     * default typeface when creation returns null.
     */
    private void setIconfontTypeface() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "iconfont/iconfont.ttf");
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
