/*
 * Handles a click on a catalog part; nothing happens unless the adapter has an itemMoveListener.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;

class PartClickListener implements View.OnClickListener {
    final CoursePartAdapter adapter;
    final int position;
    final CommentHolder holder;

    PartClickListener(CoursePartAdapter adapter, int position, CommentHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemMoveListener != null) {
            // Marks this position as selected and recolors only this holder. Other rows, including
            // the one selected before, take the change when they are next bound. The listener is
            // called last, after the highlight is in place.
            adapter.selectedPosition = position;
            holder.setTextColor(R.id.paly_icon, adapter.context.getResources().getColor(R.color.color_main));
            holder.setTextColor(R.id.part_name, adapter.context.getResources().getColor(R.color.color_main));
            holder.setTextColor(R.id.part_time, adapter.context.getResources().getColor(R.color.color_main));
            adapter.itemMoveListener.onItemMove(R.id.college_item_demand_part, "", position);
        }
    }
}
