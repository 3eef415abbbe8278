/*
 * Lists course catalog parts under headers grouped by item type, and shows the part at
 * selectedPosition in the main color and the rest in grey. Type 1 items share header id 1 and show
 * the name given to setHeaderName; type 2 items share id 2 and show the second entry of the
 * college_detail_relevant string array. Clicks go to PartClickListener, which updates
 * selectedPosition itself and then forwards to itemMoveListener.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.course.CourseCatalogItem;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;

public class CoursePartAdapter extends BaseRecyclerAdapter2 {
    /**
     * Index of the highlighted part. It starts at 0, so the first row is highlighted until the
     * index changes; PartClickListener writes it directly.
     */
    int selectedPosition = 0;
    private String headerName = "";

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders must be CommentHolder instances, or this cast fails.
        bindHeaderViewHolder((CommentHolder) holder, position);
    }

    public CoursePartAdapter(Context context, ArrayList<CourseCatalogItem> items, int layoutId) {
        super(context, items, layoutId);
    }

    public CoursePartAdapter(Context context, ArrayList<CourseCatalogItem> items, int layoutId, int headerLayoutId) {
        super(context, items, layoutId, headerLayoutId);
    }

    /**
     * Only stores the index; rows already on screen take the new highlight when they are next
     * bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    @Override
    public long getHeaderId(int position) {
        // Maps type 1 to id 1 and type 2 to id 2; every other type falls to 0, so all such items
        // share one header id.
        long id = 0;
        switch (((CourseCatalogItem) getItem(position)).getType()) {
            case 1:
                id = 1;
                break;
            case 2:
                id = 2;
                break;
        }
        return id;
    }

    @Override
    public long getItemHeaderId(int position) {
        int id = 0;
        switch (((CourseCatalogItem) getItem(position)).getType()) {
            case 1:
                id = 1;
                break;
            case 2:
                id = 2;
                break;
        }
        return id;
    }

    @Override
    public void bindHeaderViewHolder(CommentHolder h, int position) {
        // Types other than 1 and 2 get no header text. Type 1 shows an empty name until
        // setHeaderName is called.
        String[] headerNames = context.getResources().getStringArray(
                R.array.college_detail_relevant);
        switch (((CourseCatalogItem) getItem(position)).getType()) {
            case 1:
                h.setText(R.id.header_pre_name, headerName);
                break;
            case 2:
                h.setText(R.id.header_pre_name, headerNames[1]);
                break;
        }
    }

    @Override
    public void onBindItem(CommentHolder h, final int position) {

        CourseCatalogItem item = (CourseCatalogItem) getItem(position);

        if (!StringUtils.isNullOrEmpty(item.getTitle())) {
            h.setText(R.id.part_name, item.getTitle());
        } else {
            h.setText(R.id.part_name, "");
        }

        if (!StringUtils.isNullOrEmpty(item.getDuration())) {
            h.setText(R.id.part_time, item.getDuration());
        } else {
            h.setText(R.id.part_time, "");
        }
        // Both branches set all three colors on every bind, so a reused row never keeps the
        // highlight from another position.
        if (selectedPosition != position) {
            h.setTextColor(R.id.paly_icon, context.getResources().getColor(R.color.font_color_666666));
            h.setTextColor(R.id.part_name, context.getResources().getColor(R.color.font_color_666666));
            h.setTextColor(R.id.part_time, context.getResources().getColor(R.color.font_color_666666));
        } else {
            h.setTextColor(R.id.paly_icon, context.getResources().getColor(R.color.color_main));
            h.setTextColor(R.id.part_name, context.getResources().getColor(R.color.color_main));
            h.setTextColor(R.id.part_time, context.getResources().getColor(R.color.color_main));
        }

        h.setOnClickListener(
                R.id.college_item_demand_part,
                new PartClickListener(this, position, h)
        );
    }
}
