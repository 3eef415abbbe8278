/*
 * Bridges PickerPopupWindow's two buttons to PhotoPickerHelper, always passing the fragment given
 * at construction. A popup built with this adapter therefore serves that one fragment only.
 */
package cn.lanvelio.lyr.util;

import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.widget.PickerPopupWindow;

/**
 * The image picker's choice for a fragment: the camera or the gallery, whose result comes back to
 * that fragment's onActivityResult.
 */
class DialogCallbackAdapter implements PickerPopupWindow.DialogListener {
    final BaseFragment fragment;

    DialogCallbackAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        PhotoPickerHelper.takePhoto(fragment);
    }

    @Override
    public void onPick() {
        PhotoPickerHelper.pickImageFromGallery(fragment);
    }
}
