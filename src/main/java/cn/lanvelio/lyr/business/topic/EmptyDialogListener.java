/*
 * A dialog button listener whose onClick is empty, so pressing the button triggers no action of
 * its own.
 */
package cn.lanvelio.lyr.business.topic;

import android.content.DialogInterface;

/**
 * Detail:不做任何操作的对话框按钮监听器.
 */
class EmptyDialogListener implements DialogInterface.OnClickListener{

    final TopicListAdapter owner;

    EmptyDialogListener(TopicListAdapter owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
