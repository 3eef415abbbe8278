/*
 * Button listener for the offline alert raised by the centre play button; a click only dismisses
 * that dialog and leaves playback untouched.
 */
package cn.lanvelio.lyr.business.video;

import android.content.DialogInterface;

class CenterPlayDismissListener implements DialogInterface.OnClickListener {
    final StreamVideoView view;

    CenterPlayDismissListener(StreamVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
