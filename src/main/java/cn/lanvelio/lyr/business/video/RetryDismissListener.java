/*
 * Button listener for the offline alert raised when a retry finds no network; a click only
 * dismisses it.
 */
package cn.lanvelio.lyr.business.video;

import android.content.DialogInterface;

class RetryDismissListener implements DialogInterface.OnClickListener {
    final StreamVideoView view;

    RetryDismissListener(StreamVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
