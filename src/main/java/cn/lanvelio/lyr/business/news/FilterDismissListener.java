/*
 * Restores full window opacity when the filter popup closes, undoing the 0.5 dimming that
 * showFilterPopup applies when it opens the popup.
 */
package cn.lanvelio.lyr.business.news;

import android.widget.PopupWindow;

import cn.lanvelio.lyr.util.PhotoPickerHelper;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final NewsFragment fragment;

    FilterDismissListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        PhotoPickerHelper.setWindowAlpha(fragment.getActivity(), 1.0f);
    }
}
