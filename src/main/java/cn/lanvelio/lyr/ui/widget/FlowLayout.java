/*
 * Places children left to right and wraps to a new line when the next child, with its horizontal
 * margins, would not fit the width inside the padding. onMeasure runs the wrap once to find the
 * widest line and the sum of line heights. onLayout repeats it against the assigned width, storing
 * the rows in lines and lineHeights, and then positions each child inside its margins. Children's
 * layout params are read as MarginLayoutParams, which the generateLayoutParams overrides supply.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    // 存储所有的View，按行记录
    private List<List<View>> lines      = new ArrayList<List<View>>();
    // 记录每一行的最大高度
    private List<Integer>    lineHeights = new ArrayList<Integer>();

    // 存储每一行所有的childView
    private List<View>       lineViews   = new ArrayList<View>();

    public FlowLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlowLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(final Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthResult = 0;
        int heightResult = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            // Every child is measured, GONE ones included, and their sizes count toward wrapping
            // in both passes.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            final MarginLayoutParams marginParams = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + marginParams.leftMargin + marginParams.rightMargin;
            int childHeight = child.getMeasuredHeight() + marginParams.topMargin + marginParams.bottomMargin;

            // With 200 px available and children 80, 80 and 60 wide, the third makes 220, so the
            // first line closes at 160 and the second starts at 60. A first child wider than the
            // space closes an empty line of height 0.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                widthResult = Math.max(widthResult, lineWidth);
                lineWidth = childWidth;

                heightResult += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // The wrap branch never closes the last line, so it is added here; with no children
            // both results stay 0 and only padding remains.
            if (i == count - 1) {
                widthResult = Math.max(lineWidth, widthResult);
                heightResult += lineHeight;
            }

        }

        widthResult += getPaddingLeft() + getPaddingRight();
        heightResult += getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec takes the given size; any other mode uses the computed size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : widthResult, heightMode == MeasureSpec.EXACTLY ? heightSize : heightResult);
    }

    @Override
    protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
        lines.clear();
        lineHeights.clear();
        lineViews.clear();

        int lineWidth = 0;
        int lineHeight = 0;

        // Wraps against the width actually assigned to this layout, not the measure spec's size.
        final int width = getWidth();

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {

            final View child = getChildAt(i);

            final LayoutParams params = child.getLayoutParams();
            final MarginLayoutParams marginParams = (MarginLayoutParams) params;

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            if (childWidth + lineWidth + marginParams.leftMargin + marginParams.rightMargin > width - getPaddingLeft() - getPaddingRight()) {

                lineHeights.add(lineHeight);

                lines.add(lineViews);
                lineWidth = 0;
                // The child that overflowed starts the new line, so its margin height seeds that
                // line's height before the shared update below.
                lineHeight = childHeight + marginParams.topMargin + marginParams.bottomMargin;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + marginParams.leftMargin + marginParams.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + marginParams.topMargin + marginParams.bottomMargin);
            lineViews.add(child);
        }

        // Closes the last line, so lines always holds at least one list, possibly empty.
        lineHeights.add(lineHeight);

        lines.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        final int lineCount = lines.size();

        for (int i = 0; i < lineCount; i++) {
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            for (int j = 0; j < lineViews.size(); j++) {
                final View child = lineViews.get(j);

                if (child.getVisibility() == GONE) {
                    continue;
                }

                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                final int lc = left + lp.leftMargin;
                final int tc = top + lp.topMargin;
                final int rc = lc + child.getMeasuredWidth();
                final int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                // left advances by the child's full margin box; top later advances by the line's
                // tallest margin box.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = getPaddingLeft();
            top += lineHeight;
        }

    }

    @Override
    public LayoutParams generateLayoutParams(final AttributeSet attrs) {
        // Children inflated from XML get margin params, so their layout_margin attributes are
        // read.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used for children added without params, so the MarginLayoutParams casts succeed for
        // them.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
