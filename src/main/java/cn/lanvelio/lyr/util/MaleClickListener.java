package cn.lanvelio.lyr.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.lanvelio.lyr.R;

final class MaleClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final PhotoPickerHelper.SelectCallback callback;
    final Activity activity;

    MaleClickListener(PopupWindow popupWindow, PhotoPickerHelper.SelectCallback callback, Activity activity) {
        this.popupWindow = popupWindow;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first fires onDismiss before onSelected. The callback must be non-null.
        popupWindow.dismiss();
        callback.onSelected(activity.getString(R.string.male), 0);
    }

}
