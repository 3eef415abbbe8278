/*
 * Handles the delete dialog button registered through setExtraListener in
 * TopicDetailFragment.onRightClick, next to the cancel text, by only dismissing the dialog; no
 * request is sent.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class DeleteCancelListener implements DialogUtils.ExtraListener {
    final TopicDetailFragment fragment;

    DeleteCancelListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseDialogFragment dialogFragment) {
        dialogFragment.dismiss();
    }
}
