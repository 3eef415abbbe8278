/*
 * Answers a delete tap in the image grid by showing a two-button confirmation dialog. The dialog's
 * listeners do the work: DeleteCancelListener only dismisses it, while DeleteConfirmListener gets
 * the tapped position and removes that image.
 */
package cn.lanvelio.lyr.business.topic.publish;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.UploadImageAdapter;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

/**
 * 删除所选图片
 */
class ImageDeleteCallback implements UploadImageAdapter.DeleteImageCallback {
    final TopicPublishFragment fragment;
    ImageDeleteCallback(TopicPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deleteImage(final int position) {
        // A new dialog and listeners are built on each tap, so each dialog keeps its own position.
        DialogUtils.Builder builder = new DialogUtils.Builder(fragment.getActivity(), DialogUtils.ButtonStyle.TWO_BUTON)
                .setMessage(fragment.getString(R.string.confirm_delete))
                .setThirdButtonText(fragment.getString(R.string.cancel))
                .setExtraListener(new DeleteCancelListener(this))
                .setSecondButtonText(fragment.getString(R.string.ok))
                .setCancelListener(new DeleteConfirmListener(this, position));
        builder.build().showDialog();
    }
}
