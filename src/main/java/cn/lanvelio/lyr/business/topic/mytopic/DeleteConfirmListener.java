/*
 * Registered through setCancelListener in TopicDetailFragment.onRightClick, next to the OK text.
 * It asks TopicActionCallback to delete fragment.topicId and then dismisses the dialog.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class DeleteConfirmListener implements DialogUtils.CancelListener {
    final TopicDetailFragment fragment;

    DeleteConfirmListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(BaseDialogFragment dialogFragment) {
        new TopicActionCallback(4).deleteTopic(fragment.topicId);
        dialogFragment.dismiss();
    }
}
