/*
 * Forwards a tap on the left button of a TwoButtonDialog to its extraListener, if set, without
 * dismissing the dialog.
 */
package cn.lanvelio.lyr.ui.dialog;

import android.view.View;

class TwoButtonLeftClickListener implements View.OnClickListener {
    final TwoButtonDialog dialog;

    TwoButtonLeftClickListener(TwoButtonDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.extraListener != null) {
            dialog.extraListener.onClick(dialog);
        }
    }
}
