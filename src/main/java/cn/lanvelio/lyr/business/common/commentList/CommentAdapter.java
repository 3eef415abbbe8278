/*
 * Turns a list of CommentModel into styled text rows for CommentListView. The view registers
 * itself through setListView when it is given the adapter, then asks for getCount and getView for
 * each index. notifyDataSetChanged calls back through that link to rebuild. setDatas only swaps
 * the list, so the caller must then call notifyDataSetChanged for the rows to change.
 */
package cn.lanvelio.lyr.business.common.commentList;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.lanvelio.lyr.business.model.comment.CommentModel;

import java.util.ArrayList;

/**
 * Makes one TextView per comment for a CommentListView: "name: content", or
 * "name 回复 toName: content" when toName is set, with the names coloured.
 */
public class CommentAdapter {

    private static final int NAME_COLOR = Color.rgb(0x57, 0x6b, 0x95);

    private Context context;

    /**
     * Never null, because both the constructor and setDatas replace null with an empty list;
     * getCount then returns 0 instead of throwing.
     */
    private ArrayList<CommentModel> datas;

    /**
     * Set by CommentListView.setAdapter and null until then, in which case notifyDataSetChanged
     * does nothing.
     */
    private CommentListView listView;

    public CommentAdapter(Context context, ArrayList<CommentModel> datas) {
        this.context = context;
        this.datas = datas != null ? datas : new ArrayList<CommentModel>();
    }

    public void setDatas(ArrayList<CommentModel> datas) {
        this.datas = datas != null ? datas : new ArrayList<CommentModel>();
    }

    /**
     * Rebuilds the rows of the CommentListView this adapter is set on, if any.
     */
    public void notifyDataSetChanged() {
        if (listView != null) {
            listView.rebuild();
        }
    }

    void setListView(CommentListView listView) {
        this.listView = listView;
    }

    int getCount() {
        return datas.size();
    }

    /**
     * Builds a new TextView on every call and reuses none; position must be in 0..getCount()-1, or
     * the list lookup throws.
     */
    View getView(int position) {
        CommentModel comment = datas.get(position);
        SpannableStringBuilder text = new SpannableStringBuilder();
        appendName(text, comment.getName());
        // A null or empty toName gives a plain comment. For example, name A, toName B and content
        // hi give "A 回复 B: hi", with A and B coloured.
        if (comment.getToName() != null && comment.getToName().length() > 0) {
            text.append(" 回复 ");
            appendName(text, comment.getToName());
        }
        text.append(": ");
        // A null content leaves only the names and the colon.
        if (comment.getContent() != null) {
            text.append(comment.getContent());
        }
        TextView textView = new TextView(context);
        // 3 dp of top and bottom padding turned into pixels; at density 2.0 this is 6 px.
        int padding = (int) (3 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        textView.setText(text);
        return textView;
    }

    private void appendName(SpannableStringBuilder text, String name) {
        // Notes where the name starts so that the span covers only the text added here; a null
        // name adds nothing and leaves an empty span.
        int start = text.length();
        text.append(name != null ? name : "");
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
