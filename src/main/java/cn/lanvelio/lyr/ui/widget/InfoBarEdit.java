/*
 * A horizontal row pairing a label TextView with a ClearableEditText for input, set up from XML
 * attributes and later through setters. The constructor reads the attributes into fields before
 * setupChild builds the children from them. Unlike InfoBar, the label wraps its text and the input
 * field takes the spare width. The input can carry a hint, a hint color and a length limit, and
 * getValue reads the current input back as a String.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.util.DeviceUtils2;

public class InfoBarEdit extends LinearLayout {
    private static final int defaultLabelStyle = R.style.text_15_000000;
    private static final int defaultValueStyle = R.style.text_15_000000;

    // 默认值
    private static final int defaultMaxLength = 100;
    /** Label样式 */
    private int labelStyle;
    /** Value样式 */
    private int valueStyle;
    /** 左部和右部文字内容 */
    private String labelText = "";
    private String valueText = "";
    private String hintText = "";
    /** 左边的文字描述 */
    private TextView labelView;
    /** 右边的输入框 */
    private ClearableEditText valueView;
    /** 后面的箭头 */
    private int arrowIcon = R.drawable.arrow_right;
    /** 左边文字的图标 */
    private int labelIcon;
    /** 左边文字图标的间距 */
    private int iconPadding;
    /** 要不要显示右边的箭头 */
    private boolean showArrow = true;
    /** 最大输入长度 */
    private int maxLength;
    /** 提示字符的颜色 */
    private int hintColor;

    public InfoBarEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

        readAttributes(context, attrs);
        setupChild(context);
    }

    public InfoBarEdit(Context context) {
        this(context, null);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.InfoBarEdit);

        if (ta != null) {
            labelText = ta.getString(0);
            valueText = ta.getString(1);
            // Indices are positions in R.styleable.InfoBarEdit and follow its attribute order;
            // unlike InfoBar, showArrow defaults to false, and the hint color defaults to black.
            hintText = ta.getString(7);
            hintColor = ta.getColor(8, Color.BLACK);
            labelStyle = ta.getResourceId(5, defaultLabelStyle);
            valueStyle = ta.getResourceId(6, defaultValueStyle);
            labelIcon = ta.getResourceId(2, 0);
            arrowIcon = ta.getResourceId(3, arrowIcon);
            showArrow = ta.getBoolean(4, false);
            maxLength = ta.getInt(9, -1);
            // getDimension returns a float pixel value; the cast drops the fraction.
            iconPadding = (int) ta.getDimension(10, 0);

            ta.recycle();
        }
    }

    private void setupChild(Context context) {
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setTextAppearance(context, labelStyle);
        labelView.setText(labelText);
        if (labelIcon != 0) {
            labelView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(iconPadding));
            labelView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(labelIcon), null, null, null);
        }
        this.addView(labelView, labelParams);

        // The input takes all spare width from the start, and the label only what its text needs.
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        valueView = new ClearableEditText(context);
        // Padding and background are cleared to remove the default EditText frame. The later
        // setText fires ClearableEditText.onTextChanged, which sets the right padding back to the
        // value that field captured in its own constructor, plus the clear icon's width when the
        // text is not empty.
        valueView.setPadding(0, 0, 0, 0);
        valueView.setBackgroundResource(0);
        valueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        valueView.setTextAppearance(context, valueStyle);
        valueView.setText(valueText);
        valueView.setHintTextColor(hintColor);
        valueView.setHint(hintText);
        // Installed after setText, so the initial value is not cut to maxLength; setFilters
        // replaces any filters the field had.
        if (maxLength != -1) {
            valueView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        }
        if (showArrow) {
            // The arrow becomes the field's right compound drawable, while ClearableEditText draws
            // its clear icon separately in onDraw.
            valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(arrowIcon), null);
        }
        this.addView(valueView, valueParams);
    }

    /**
     * 设置Lable和Value之间的Margin，剩余宽度分给value
     * 
     * @param marginToValue
     */
    public void setMarginLableToValue(int marginToValue) {
        // As in InfoBar, moves the weight: the label wraps with marginToValue on its right, and
        // the input, at wrap width with weight 1, takes the rest.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.rightMargin = marginToValue;
        labelView.setLayoutParams(labelParams);

        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        valueView.setLayoutParams(valueParams);
    }

    /**
     * 更改label
     * 
     * @param lableText
     */
    public void setLableText(CharSequence lableText) {
        labelView.setText(lableText);
    }

    /**
     * 获取labeltv
     */
    public TextView getmLableTv() {
        return labelView;
    }

    /**
     * 获取valuetv
     */
    public ClearableEditText getmValueTv() {
        return valueView;
    }

    /**
     * 设置labelw宽度，对齐方式
     * 
     * @param lableWidth
     */
    public void setLableWidthAndInTop(int lableWidth) {
        // Only the label's params change; the input keeps whatever params it had.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(lableWidth, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.TOP;
        labelView.setGravity(Gravity.LEFT);
        labelView.setLayoutParams(labelParams);

    }

    /**
     * 设置labeltext，和icon
     * 
     * @param lableText
     * @param icon_id
     */
    public void setLabelTextAndIcon(String lableText, int icon_id) {
        setLableText(lableText);
        // A non-positive id leaves any existing label icon unchanged.
        if (icon_id > 0) {
            labelView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(iconPadding));
            labelView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icon_id), null, null, null);
        }
    }

    /**
     * 设置labelw宽度
     * 
     * @param lableWidth
     */
    public void setLableWidth(int lableWidth) {
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(lableWidth, LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        labelView.setLayoutParams(labelParams);

        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        valueParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        valueView.setLayoutParams(valueParams);
    }

    /**
     * 设置右边是否出现右图标
     * 
     * @param hasArrow
     */
    public void setHasArrow(boolean hasArrow) {
        // Only removes, and true does nothing; this clears the field's compound drawables, not the
        // clear icon that ClearableEditText draws itself.
        if (!hasArrow) {
            valueView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置valuetv 的text
     * 
     * @param ValueText
     */
    public void setValueText(String ValueText) {
        // Goes through ClearableEditText.onTextChanged, so the right padding is recalculated and
        // any TextChangeListener set on the field is notified.
        valueView.setText(ValueText);
    }

    /**
     * 得到输入内容
     */
    public String getValue() {
        // EditText.getText returns an Editable, so this gives an empty String when there is no
        // input.
        return valueView.getText().toString();
    }

    public void setHint(CharSequence text) {
        valueView.setHint(text);
    }
}
