/*
 * Lays out comment rows top to bottom and holds the link to its CommentAdapter. setAdapter binds
 * the adapter back to this view, so the adapter's notifyDataSetChanged can call rebuild. Each
 * rebuild drops every row and asks the adapter for fresh ones, so row views are never reused.
 */
package cn.lanvelio.lyr.business.common.commentList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical list of comment rows made by a CommentAdapter. The rows are rebuilt when the adapter is
 * set and on each notifyDataSetChanged; a tap on a row reports its index.
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    private CommentAdapter adapter;

    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(CommentAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setListView(this);
        }
        // Runs even when the adapter is null, so the old rows are cleared.
        rebuild();
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so that each row's listener keeps its own index.
            final int index = i;
            View row = adapter.getView(i);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so a listener set after the rows were built still works.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(index);
                    }
                }
            });
            // Rows fill the width and wrap their text's height, so long comments take several
            // lines.
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
