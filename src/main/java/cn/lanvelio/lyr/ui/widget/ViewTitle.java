/*
 * Builds a title bar in code from XML attributes: a left icon-font text that defaults to a back
 * arrow, a center image or single-line text, and a right image, text or icon-font text. Each child
 * carries an Integer tag, and the public setters find children through findViewWithTag rather than
 * fields. Left clicks go to the left listener or, without one, to a back key event on a
 * BaseActivity; right clicks go to the right listener. Attributes must be loaded before
 * setupChildView, which reads them.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.util.DensityUtils;
import cn.lanvelio.lyr.util.DeviceUtils2;

public class ViewTitle extends RelativeLayout implements View.OnClickListener {
    private int centerTextStyle = R.style.TitleCenterText;

    private Context context;

    private String centerTitle;
    private int centerImageRes;

    private String rightText;//右侧文字
    private String rightIconText;//右侧图标

    private String leftText;//左侧文字
    private boolean showBackButton;


    /**
     * Boxed, and unboxed when the right text style is chosen, so it must be set before
     * setupChildView runs.
     */
    private Boolean rightTextLight;//右侧按钮是否点亮
    private float titleTextSize;
    private int backIconRes;


    private OnRightClickListener rightClickListener;
    private OnLeftClickListener leftClickListener;

    /**
     * Tags are autoboxed to Integer; findViewWithTag matches them by equals and onClick switches
     * on them, so they must stay distinct.
     */
    private static final int TAG_LEFT = 1;
    private static final int TAG_CENTER = 2;
    private static final int TAG_RIGHT = 3;
    private int rightImageRes;
    /**
     * Padding on all four sides of the left and right views, taken from the spaceX10 dimension.
     */
    private int titlePadding;
    /**
     * Kept so setCenterLayout can remove the default center view.
     */
    private View centerView;


    /**
     * Delegates with a null AttributeSet, so every attribute takes its default: back button shown,
     * and no title, center image, right text or right image.
     */
    public ViewTitle(Context context) {
        this(context, null);
        this.context = context;

    }

    public ViewTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(context, attrs);
        setupChildView(context);
    }


    private void loadAttributes(Context context, AttributeSet attrs) {
        // Read by index: 0 showBackButton, 1 centerTitle, 2 centerImageRes, 3 rightText, 4
        // rightIconText, 5 leftText, 6 rightTextLight, 7 rightImageRes, 8 backIconRes, 9
        // titleTextSize; the indices must follow the styleable's attribute order.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ViewTitle);
        if (arr != null) {
            showBackButton = arr.getBoolean(0, true);

            backIconRes = arr.getResourceId(8, R.drawable.back);

            centerTitle = arr.getString(1);
            // getDimension returns pixels, so the 20dp default is converted to pixels first to
            // match.
            titleTextSize = arr.getDimension(9, DensityUtils.dipToPixels(context, 20.0F));
            centerImageRes = arr.getResourceId(2, 0);

            rightText = arr.getString(3);

            rightIconText = arr.getString(4);

            leftText = arr.getString(5);

            rightImageRes = arr.getResourceId(7, 0);

            rightTextLight = arr.getBoolean(6, false);

            arr.recycle();
        }
    }

    private void setupChildView(Context context) {
        int centerHorizontalMargin = DeviceUtils2.dipToPixelsWithResources(getResources(), 50.0F);//距离左右的两个margin,上下为0
        int centerIconWidth = DeviceUtils2.dipToPixelsWithResources(getResources(), 40.0F);//图片的高和宽
        int centerIconHeight = DeviceUtils2.dipToPixelsWithResources(getResources(), 30.0F);//图片的高和宽

        int leftMargin = DeviceUtils2.dipToPixelsWithResources(getResources(), 12.0F);
        int leftPadding = DeviceUtils2.dipToPixelsWithResources(getResources(), 8.0F);
        int rightPadding = DeviceUtils2.dipToPixelsWithResources(getResources(), 7.0F);
        int rightMargin = DeviceUtils2.dipToPixelsWithResources(getResources(), 5.0F);

        titlePadding = context.getResources().getDimensionPixelSize(R.dimen.spaceX10);

        // Left View Add
        View leftView = new TextView(context);

        // One icon-font typeface, loaded from the same asset as IconfontTextView, serves both the
        // left and right views.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");


        // With leftText set, the left view shows that text and stays visible whatever
        // showBackButton says; otherwise it shows the common_arrow_left string, and showBackButton
        // chooses VISIBLE or GONE.
        if (leftText != null) {
            RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            leftLp.addRule(CENTER_VERTICAL);

            ((TextView) leftView).setTypeface(typeface);
            ((TextView) leftView).setText(leftText);
            leftView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
            leftView.setTag(TAG_LEFT);

            ((TextView) leftView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ((TextView) leftView).setTextColor(ContextCompat.getColor(context, R.color.white));
            leftView.setOnClickListener(this);
            addView(leftView, leftLp);
        } else {
            leftView.setTag(TAG_LEFT);

            ((TextView) leftView).setTypeface(typeface);
            ((TextView) leftView).setTextColor(ContextCompat.getColor(context, R.color.white));
            ((TextView) leftView).setText(getResources().getString(R.string.common_arrow_left));
            ((TextView) leftView).setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            leftLp.addRule(CENTER_VERTICAL);
            leftView.setOnClickListener(this);
            leftView.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
            leftView.setVisibility(showBackButton ? VISIBLE : GONE);
            addView(leftView, leftLp);
        }

        // Center View
        RelativeLayout.LayoutParams centerLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        centerLp.addRule(CENTER_IN_PARENT);

        centerLp.rightMargin = centerHorizontalMargin;
        centerLp.leftMargin = centerHorizontalMargin;

        // A non-zero centerImageRes wins over centerTitle; the image gets a fixed 40x30dp box and
        // the center child is then an ImageView, not a TextView.
        if (centerImageRes != 0) {
            centerView = new ImageView(context);
            centerLp.width = centerIconWidth;
            centerLp.height = centerIconHeight;
            ((ImageView) centerView).setImageResource(centerImageRes);
        } else {
            centerView = new TextView(context);
            ((TextView) centerView).setTextAppearance(context, centerTextStyle);
            ((TextView) centerView).setGravity(Gravity.CENTER);
            ((TextView) centerView).setSingleLine();
            ((TextView) centerView).setEllipsize(TextUtils.TruncateAt.END);
            if(!TextUtils.isEmpty(centerTitle)){
                ((TextView) centerView).setText(centerTitle);//在viewtitle里 属性centerTitle只影响textview
            }
        }
        centerView.setTag(TAG_CENTER);
        addView(centerView, centerLp);

        // Right View
        RelativeLayout.LayoutParams rightLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightLp.addRule(CENTER_VERTICAL);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        View view;

        // Right view priority: an image if rightImageRes is non-zero, else rightText with a style
        // picked by rightTextLight, else rightIconText in the icon font, which may be null and
        // then shows nothing.
        if (rightImageRes != 0) {
            view = new ImageView(context);
            ((ImageView) view).setImageResource(rightImageRes);
        } else if (rightText != null) {
            view = new TextView(context);
            ((TextView) view).setText(rightText);
            if (rightTextLight) {
                ((TextView) view).setTextAppearance(context, R.style.text_16_main);
            } else {
                ((TextView) view).setTextAppearance(context, R.style.text_16_ffffff);
            }
        } else {
            view = new TextView(context);
            ((TextView) view).setTypeface(typeface);
            ((TextView) view).setText(rightIconText);


            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            ((TextView) view).setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        // Whichever type was built, the right view gets padding, its tag and this click listener,
        // so findViewWithTag(TAG_RIGHT) can find it.
        view.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        view.setTag(TAG_RIGHT);
        view.setOnClickListener(this);
        addView(view, rightLp);
    }


    @Override
    public void onClick(View view) {
        // Only the left and right tags are handled; the center view never gets this listener.
        if (view.getTag() instanceof Integer) {
            switch ((Integer) view.getTag()) {
                case TAG_LEFT:
                    if (leftClickListener != null) {
                        leftClickListener.onLeftClick();
                    } else {
                        // Without a left listener, a BaseActivity context receives onKeyDown with
                        // a KEYCODE_BACK ACTION_DOWN event; in any other context the click does
                        // nothing.
                        if (getContext() instanceof BaseActivity) {
                            KeyEvent e = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                            ((BaseActivity) getContext()).onKeyDown(KeyEvent.KEYCODE_BACK, e);
                        }
                    }
                    break;
                case TAG_RIGHT:
                    if (rightClickListener != null) {
                        rightClickListener.onRightClick();
                    }
                    break;
            }
        }
    }

    /**
     * 设置中间文字的样式
     *
     * @param textAppearance
     */
    public void setCenterTextAppearance(int textAppearance) {
        // The cast needs the center child to be a TextView: with centerImageRes set it is an
        // ImageView, and after setCenterLayout removes it the lookup no longer finds the default
        // center view.
        TextView centerTextView = (TextView) findViewWithTag(TAG_CENTER);
        centerTextView.setTextAppearance(getContext(), textAppearance);
    }

    public TextView getCenterTextView() {
        return (TextView) findViewWithTag(TAG_CENTER);
    }

    /**
     * 设置中间文字
     *
     * @param text String
     */
    public void setCenterText(String text) {
        // Same TextView requirement as setCenterTextAppearance; gravity is reset to CENTER on each
        // call.
        TextView textView = (TextView) findViewWithTag(TAG_CENTER);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
    }

    /**
     * The right child is a TextView unless rightImageRes was set, in which case this cast fails;
     * setRightImageView has the opposite requirement.
     */
    public void setRightText(String text) {
        ((TextView) findViewWithTag(TAG_RIGHT)).setText(text);
    }

    public void setRightViewClickable(boolean clickable) {
        findViewWithTag(TAG_RIGHT).setClickable(clickable);
    }

    public void setRightViewVisibility(int visibility) {
        findViewWithTag(TAG_RIGHT).setVisibility(visibility);
    }

    /**
     * The left child is always a TextView, so this cast holds.
     */
    public void setLeftText(String text) {
        ((TextView) findViewWithTag(TAG_LEFT)).setText(text);
    }

    public void setLeftViewClickable(boolean clickable) {
        findViewWithTag(TAG_LEFT).setClickable(clickable);
    }

    /**
     * Applies to both side views and does not call super, so the clickable state of the title bar
     * itself is untouched.
     */
    @Override
    public void setClickable(boolean clickable) {
        setRightViewClickable(clickable);
        setLeftViewClickable(clickable);
    }

    public void setRightImageView(int resId) {
        ((ImageView) findViewWithTag(TAG_RIGHT)).setImageResource(resId);
    }

    //左侧返回按钮是否显示
    public void setHasBackView(boolean visible) {
        View leftView = findViewWithTag(TAG_LEFT);
        if (leftView != null) {
            leftView.setVisibility(visible ? VISIBLE : GONE);
        }
    }


    /**
     * Replaces the default center view with the given group, spanning the width between 45dp
     * margins, and tags it with a String so getCenterLayout can find it apart from the Integer
     * tags.
     */
    public void setCenterLayout(ViewGroup centerViewgroup) {
        if (centerView != null) {
            removeView(centerView);
        }
        RelativeLayout.LayoutParams centerLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        centerLp.leftMargin = DeviceUtils2.dipToPixelsForApp(45.0F);
        centerLp.rightMargin = DeviceUtils2.dipToPixelsForApp(45.0F);
        centerLp.addRule(CENTER_IN_PARENT);
        centerViewgroup.setTag("CETERLAYOUT");
        addView(centerViewgroup, centerLp);
    }

    /**
     * Returns null until setCenterLayout has added a group.
     */
    public ViewGroup getCenterLayout() {
        return (ViewGroup) findViewWithTag("CETERLAYOUT");
    }


    /**
     * Setting a left listener replaces the default back-key behaviour of the left view.
     */
    public void setOnLeftTitleClickListener(OnLeftClickListener listener) {
        leftClickListener = listener;
    }

    public void setOnRightTitleClickListener(OnRightClickListener listener) {
        rightClickListener = listener;
    }


    public interface OnRightClickListener {
        void onRightClick();
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }
}
