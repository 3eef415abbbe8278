/*
 * Confirm-button listener for the unsupported-device dialog; it finishes the host screen, so the
 * view's context must be an Activity or the cast throws.
 */
package cn.lanvelio.lyr.business.video;

import android.app.Activity;
import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final SmartVideoView view;

    FinishOnClickListener(SmartVideoView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) view.context).finish();
    }
}
