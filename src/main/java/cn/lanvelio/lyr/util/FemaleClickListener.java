/*
 * Click handler for the female row of the gender popup. It closes the popup, then reports the
 * female label to the caller's callback.
 */
package cn.lanvelio.lyr.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.lanvelio.lyr.R;

final class FemaleClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final PhotoPickerHelper.SelectCallback callback;
    final Activity activity;

    FemaleClickListener(PopupWindow popupWindow, PhotoPickerHelper.SelectCallback callback, Activity activity) {
        this.popupWindow = popupWindow;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reports index 1; male is 0.
        popupWindow.dismiss();
        // The label is read from the activity's resources, so it matches the string
        // showGenderPopup compares against to mark the checked row.
        callback.onSelected(activity.getString(R.string.female), 1);
    }
}
