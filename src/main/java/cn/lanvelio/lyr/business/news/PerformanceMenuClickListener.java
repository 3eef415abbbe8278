/*
 * Handles the performance entry of the add menu by closing the drop-down and showing the
 * fragment's single-button hint dialog, without opening any page.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;
import android.widget.PopupWindow;

class PerformanceMenuClickListener implements View.OnClickListener {
    final NewsFragment fragment;
    final PopupWindow popupWindow;

    PerformanceMenuClickListener(NewsFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        fragment.showHintDialog();
    }
}
