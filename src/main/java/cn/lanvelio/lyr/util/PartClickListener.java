/*
 * Click handler for the company-part row of a popup opened through PhotoPickerHelper. It closes
 * that popup and passes the visiable_type_company_part text to the SelectCallback.
 */
package cn.lanvelio.lyr.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.lanvelio.lyr.R;

final class PartClickListener implements View.OnClickListener {

    final PopupWindow popupWindow;
    final PhotoPickerHelper.SelectCallback callback;
    /**
     * Used only to read the row's text from the string resources.
     */
    final Activity activity;

    PartClickListener(PopupWindow popupWindow, PhotoPickerHelper.SelectCallback callback, Activity activity) {
        this.popupWindow = popupWindow;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before reporting, so onDismiss runs first. It reports index 2, and the
        // callback must be non-null.
        popupWindow.dismiss();
        callback.onSelected(activity.getString(R.string.visiable_type_company_part), 2);
    }
}
