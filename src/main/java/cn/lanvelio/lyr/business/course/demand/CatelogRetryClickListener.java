/*
 * Retry handler for the empty-catalog message: a tap reruns the fragment's catalog request.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.view.View;

class CatelogRetryClickListener implements View.OnClickListener {
    final DemandCatelogFragment outer;

    CatelogRetryClickListener(DemandCatelogFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.loadCatalog();
    }
}
