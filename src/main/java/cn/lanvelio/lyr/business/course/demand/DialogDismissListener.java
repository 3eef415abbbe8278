/*
 * Button handler for the play-error dialog; a press on the button only dismisses the dialog.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DemandFragment outer;

    DialogDismissListener(DemandFragment demandFragment) {
        outer = demandFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
