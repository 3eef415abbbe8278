/*
 * Opens CourseActivity from the catalog fragment when a child view in a header row is tapped. The
 * bundle holds only a fixed page flag, and the tapped position and data are ignored.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.os.Bundle;

import cn.lanvelio.lyr.business.course.CourseActivity;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;

class CatelogHeaderClickListener implements BaseRecyclerAdapter2.OnItemChildClickListener<String> {
    final DemandCatelogFragment outer;

    CatelogHeaderClickListener(DemandCatelogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onItemChildClick(int position, String data) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_flag", 69633);
        outer.openPage(CourseActivity.class, bundle);
    }
}
