/*
 * Click listener that dismisses the given PickerPopupWindow first and then calls the callback's
 * onConfirm, so the popup is closed before the confirm handling runs.
 */
package cn.lanvelio.lyr.ui.widget;

import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final PickerPopupWindow dialog;
    final PickerPopupWindow.DialogListener callback;

    DialogButtonClickListener(PickerPopupWindow dialog, PickerPopupWindow.DialogListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onConfirm();
     }
}
