/*
 * Forwards a tap on the single dialog's button to its confirmListener, if one is set; it does not
 * dismiss the dialog.
 */
package cn.lanvelio.lyr.ui.dialog;

import android.view.View;

class SingleButtonClickListener implements View.OnClickListener {
    final SingleButtonDialog dialog;

    SingleButtonClickListener(SingleButtonDialog dialog){
        this. dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(dialog);
        }
    }
}
