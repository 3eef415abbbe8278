/*
 * Dialog listener that removes the image at the stored position from the fragment's path list and
 * refreshes the grid; ImageDeleteCallback registers it as the cancel listener next to the
 * ok-labelled second button.
 */
package cn.lanvelio.lyr.business.topic.publish;

import cn.lanvelio.lyr.ui.dialog.BaseDialogFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;

class DeleteConfirmListener implements DialogUtils.CancelListener {
    final ImageDeleteCallback parent;
    final int position;
    DeleteConfirmListener(ImageDeleteCallback parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(BaseDialogFragment dialog) {
        // 图片已满时加号被移除了，删除后要重新加回来
        if (parent.fragment.imageCount == 9) {
            parent.fragment.imagePaths.add("add_image_flag");
        }
        parent.fragment.imageCount--;
        // Adding the flag at the end first leaves earlier indexes unchanged: with 9 images and
        // position 3, the list grows to 10 and index 3 is still the chosen image, leaving 8 images
        // then the flag.
        parent.fragment.imagePaths.remove(position);
        parent.fragment.imageAdapter.updateImageGridView(parent.fragment.imageCount);
        dialog.dismiss();
    }
}
