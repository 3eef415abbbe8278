/*
 * GridView that picks its column count from the adapter's item count on each measure, then
 * measures at the full height of its rows, like MyGridView.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no adapter the column count is left as it is; otherwise 1 item gives one column, 2
        // or 4 give two (4 items form a 2x2 grid), and any other count, including 0, gives three.
        if (this.getAdapter() != null) {
            int size = this.getAdapter().getCount();
            if (size == 1) {
                this.setNumColumns(1);
            } else if (size == 2 || size == 4) {
                this.setNumColumns(2);
            } else {
                this.setNumColumns(3);
            }
        }
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
