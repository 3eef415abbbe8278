/*
 * Forwards a row click to the adapter's item listener with the row position. When NetworkUtil
 * reports type 0, it shows a no-network toast instead.
 */
package cn.lanvelio.lyr.business.course;

import android.view.View;
import android.widget.Toast;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.util.NetworkUtil;

class CourseItemTapListener implements View.OnClickListener {
    final CourseListAdapter adapter;
    final int position;

    CourseItemTapListener(CourseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.getNetworkType() == 0) {
            Toast.makeText(adapter.context, R.string.no_network, Toast.LENGTH_SHORT).show();
        } else if (adapter.itemMoveListener != null) {
            // The type is the clicked view id and the data is empty; CourseItemClickListener uses
            // only the position.
            adapter.itemMoveListener.onItemMove(R.id.course_item_main, "", position);
        }
    }
}
