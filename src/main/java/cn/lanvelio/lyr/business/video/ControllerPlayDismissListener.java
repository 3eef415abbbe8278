/*
 * Button listener for the offline alert raised by the controller's play/pause button; a click only
 * dismisses that dialog.
 */
package cn.lanvelio.lyr.business.video;

import android.content.DialogInterface;

class ControllerPlayDismissListener implements DialogInterface.OnClickListener {
    final StreamVideoView view;

    ControllerPlayDismissListener(StreamVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
