/*
 * Handles the message entry of the add menu: closes the drop-down, then opens NewsActivity with
 * page_flag 2 in its extras.
 */
package cn.lanvelio.lyr.business.news;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

class MessageMenuClickListener implements View.OnClickListener {
    final NewsFragment fragment;
    final PopupWindow popupWindow;

    MessageMenuClickListener(NewsFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first so it is not still showing over the list when the user
        // returns.
        popupWindow.dismiss();
        Bundle bundle = new Bundle();
        bundle.putInt("page_flag", 2);
        fragment.openPage(NewsActivity.class, bundle);
    }
}
