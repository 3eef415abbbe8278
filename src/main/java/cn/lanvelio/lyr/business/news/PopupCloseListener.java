/*
 * Close handler for a PopupWindow shown by NewsFragment: it dismisses the popup first, then asks
 * the fragment to show its hint dialog.
 */
package cn.lanvelio.lyr.business.news;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final NewsFragment fragment;

    PopupCloseListener(NewsFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        fragment.showHintDialog();
    }
}
