/*
 * A horizontal row made of a label TextView and a value TextView, set up from XML attributes and
 * then adjusted through setters. The constructor reads the attributes into fields first and only
 * then builds the two children from them, so setupChild depends on that order. By default the
 * label takes all spare width and the value wraps its text, with an optional arrow on its right.
 * setMarginLableToValue, setLableWidth and setLableWidthAndInTop replace the children's layout
 * params to change how the width is shared.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.util.DeviceUtils2;

public class InfoBar extends LinearLayout {
    private static final int defaultLabelStyle = R.style.text_15_000000;
    private static final int defaultValueStyle = R.style.text_15_000000;

    private int labelStyle;
    private int valueStyle;

    private String labelText = "";
    private String valueText = "";

    private TextView labelView;
    private TextView valueView;

    private int labelIcon;
    private int arrowIcon = R.drawable.arrow_right;
    private boolean showArrow = true;

    /**
     * Kept for setLabelStyle, which needs a Context for setTextAppearance.
     */
    private Context context;

    public InfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);

        readAttributes(context, attrs);
        setupChild(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InfoBar);

        if (ta != null) {
            // Indices are positions in the R.styleable.InfoBar array, so they follow the order its
            // attributes are declared in. getString returns null when unset, replacing the empty
            // default, and TextView shows null as empty text.
            labelText = ta.getString(0);
            valueText = ta.getString(1);
            labelStyle = ta.getResourceId(5, defaultLabelStyle);
            valueStyle = ta.getResourceId(6, defaultValueStyle);
            labelIcon = ta.getResourceId(2, 0);
            arrowIcon = ta.getResourceId(3, arrowIcon);
            showArrow = ta.getBoolean(4, true);

            // Returns the array to the pool; it must not be read after this.
            ta.recycle();
        }
    }
    
    public InfoBar(Context context) {
        this(context, null);
    }


    private void setupChild(Context context) {
        // Width 0 with weight 1 lets the label take all the width the value does not need.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        labelParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setTextAppearance(context, labelStyle);
        labelView.setText(labelText);
        if (labelIcon != 0) {
            // The icon sits left of the label text, with the gap DeviceUtils2.dipToPixelsForApp
            // returns for 10.0F.
            labelView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0F));
            labelView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(labelIcon), null, null, null);
        }
        this.addView(labelView, labelParams);

        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER_VERTICAL);
        valueView.setTextAppearance(context, valueStyle);
        valueView.setText(valueText);
        // showArrow defaults to true, so the arrow shows unless the attribute turns it off.
        if (showArrow) {
            valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arrowIcon), null);
        }
        this.addView(valueView, valueParams);
    }

    /**
     * 设置Lable和Value之间的Margin，剩余宽度分给value
     * @param marginToValue
     */
    public void setMarginLableToValue(int marginToValue) {
        // Moves the weight from label to value: the label wraps its text plus marginToValue, and
        // the value takes the rest.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.rightMargin = marginToValue;
        labelView.setLayoutParams(labelParams);
        
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1);
        valueView.setLayoutParams(valueParams);
    }
    
    /**
     * 更改label样式
     * @param labelstyle
     */
    public void setLabelStyle(int labelstyle) {
        labelView.setTextAppearance(context, labelstyle);
    }

    /**
     * 更改label
     * @param lableText
     */
    public void setLableText(CharSequence lableText) {
        labelView.setText(lableText);
    }
    
    /**
     * 获取labeltv
     */
    public TextView getmLableTv() {
        return labelView ;
    }
    
    /**
     * 获取valuetv
     */
    public TextView getmValueTv() {
        return valueView ;
    }


    /**
     * 设置labelw宽度，对齐方式
     * @param lableWidth
     */
    public void setLableWidthAndInTop(int lableWidth){
        // Only the label's params change; the value keeps the params it had, so how width is
        // shared depends on what was set before.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(lableWidth, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.TOP;
        labelView.setGravity(Gravity.LEFT);
        labelView.setLayoutParams(labelParams);
       
    }

    /**
     * 设置labeltext，和icon
     * @param lableText
     * @param icon_id
     */
    public void setLabelTextAndIcon(String lableText,int icon_id){
        setLableText(lableText);
        // Only a positive id sets an icon; otherwise any icon already on the label stays.
        if (icon_id > 0) {
            labelView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0F));
            labelView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon_id), null, null, null);
        } 
    }
    /**
     * 设置labelw宽度
     * @param lableWidth
     */
    public void setLableWidth(int lableWidth){
        // The label gets a fixed width in pixels and the value, at width 0 and weight 1, fills
        // what is left.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(lableWidth, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        labelView.setLayoutParams(labelParams);
        
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1);
        valueParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        valueView.setLayoutParams(valueParams);
    }
    /**
     * 设置右边是否出现右图标
     * @param hasArrow
     */
    public void setHasArrow(boolean hasArrow){
        // Only removes: passing true does not bring the arrow back, and all four compound
        // drawables of the value are cleared.
        if (!hasArrow) {
            valueView.setCompoundDrawables(null,null, null, null);
        }
    }
    /**
     * 设置valuetv 的text
     * @param ValueText
     */
    public void setValueText(String ValueText){
        valueView.setText(ValueText);
    }

}
