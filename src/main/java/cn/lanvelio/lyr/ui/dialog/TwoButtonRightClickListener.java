/*
 * Forwards a tap on the right button of a TwoButtonDialog to its cancelListener, if set, without
 * dismissing the dialog.
 */
package cn.lanvelio.lyr.ui.dialog;

import android.view.View;

class TwoButtonRightClickListener implements View.OnClickListener {
    final TwoButtonDialog dialog;

    TwoButtonRightClickListener(TwoButtonDialog dialog){
        this. dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(dialog);
        }
    }
}
