/*
 * Click handler for a course row: when the network type is 0 it shows a no-network toast,
 * otherwise it passes the row's view id, an empty string and the position captured at bind time to
 * the adapter's itemMoveListener, if one is set.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.view.View;
import android.widget.Toast;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.util.NetworkUtil;

class CourseItemClickListener implements View.OnClickListener {
    final CourseItemAdapter adapter;
    final int position;

    CourseItemClickListener(CourseItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.getNetworkType() == 0) { //判断有无网络
            Toast.makeText(adapter.context, R.string.no_network, Toast.LENGTH_SHORT).show();
        } else if (adapter.itemMoveListener != null) {
            adapter.itemMoveListener.onItemMove(R.id.course_item_main, "", position);
        }
    }
}
