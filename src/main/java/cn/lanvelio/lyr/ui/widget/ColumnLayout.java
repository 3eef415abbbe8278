/*
 * Lays out children in a grid with a fixed number of columns, filling row by row in child order
 * and centering each row horizontally. onMeasure sizes the height from the row count and the first
 * child's height alone, so every row is counted at that height. onLayout then places each row at a
 * running top offset. Column count and spacing come from the setters and apply from the next
 * measure and layout pass.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 排列空间一致的子view
 */
public class ColumnLayout extends ViewGroup {

    // 排列列数
    private int       columns        = 1;
    // 行间距
    private int       verticalSpace;
    // 列间距
    private int       horizontalSpace;

    public ColumnLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnLayout(Context context) {
        super(context);
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    /**
     * Must be at least 1: onMeasure divides and takes the remainder by this value, so 0 throws
     * ArithmeticException.
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        // Rounds up: 7 children in 3 columns give 3 rows. GONE children still count here.
        int rows = childCount % columns == 0 ? childCount / columns : childCount / columns + 1;
        int height = 0;
        if (childCount > 0) {
            // verticalSpace is added once per row, the last included: 3 rows of 40 px children
            // with 8 px spacing give 144 plus the vertical padding.
            height = rows * (getChildAt(0).getMeasuredHeight() + verticalSpace) + getPaddingTop() + getPaddingBottom();
        }
        // The width comes from the parent's spec and the suggested minimum; children's widths do
        // not contribute.
        int widthSize = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int heightSize = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();

        if (childCount > 0) {
            int startY = getPaddingTop();
            // i is the index of each row's first child, stepping by columns.
            for (int i = 0; i < childCount; i += columns) {
                // 水平居中
                int width = 0;
                for (int x = 0; x < columns; x++) {
                    if (x + i < childCount) {
                        View lastChild = getChildAt(x + i);
                        if (lastChild.getVisibility() != View.GONE) {
                            width += lastChild.getMeasuredWidth();
                            if (x < columns - 1) {
                                // Spacing follows every visible child except one in the last
                                // column slot, matching how the next loop advances startX.
                                width += horizontalSpace;
                            }
                        }
                    }
                }
                // Subtraction binds tighter than >>, so this is half the free width, with padding
                // not subtracted. Two 80 px children with 10 px spacing in 3 columns make width
                // 180, so in a 300 px layout startX is 60.
                int startX = getWidth() - width >> 1;
                int rowHeight = 0;
                // 排列该行子view
                for (int j = 0; j < columns; j++) {
                    if (j + i < childCount) {
                        View child = getChildAt(j + i);
                        if (child.getVisibility() == GONE) {
                            continue;
                        }

                        int left = startX;
                        int top = startY;
                        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());

                        startX += child.getMeasuredWidth();

                        // Ends as the height of the row's last visible child, which sets how far
                        // the next row moves down.
                        rowHeight = child.getMeasuredHeight();

                        if (j < columns - 1) {
                            startX += horizontalSpace;
                        }
                    }
                }
                startY += rowHeight + verticalSpace;
            }
        }
    }

}
