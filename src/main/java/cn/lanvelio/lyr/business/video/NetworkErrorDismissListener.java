/*
 * Button listener for the offline dialog that showNetworkError builds; a click only closes it and
 * does not retry playback.
 */
package cn.lanvelio.lyr.business.video;

import android.content.DialogInterface;

class NetworkErrorDismissListener implements DialogInterface.OnClickListener {
    final StreamVideoView view;

    NetworkErrorDismissListener(StreamVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
