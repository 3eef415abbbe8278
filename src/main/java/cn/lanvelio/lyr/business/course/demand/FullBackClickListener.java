/*
 * Tap handler for the full-screen cover shown while the keyboard is open; a tap hides the keyboard
 * and the cover.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.view.View;

import cn.lanvelio.lyr.R;

class FullBackClickListener implements View.OnClickListener {
    final DemandFragment outer;

    FullBackClickListener(DemandFragment demandFragment) {
        outer = demandFragment;
    }

    @Override
    public void onClick(View v) {
        outer.hideKeyboard();
        outer.stateView.setVisibility(R.id.full_back, View.GONE);
    }
}
