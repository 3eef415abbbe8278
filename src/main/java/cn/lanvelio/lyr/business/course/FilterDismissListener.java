/*
 * Restores the activity's full opacity when the filter popup closes, undoing the 0.5 alpha set in
 * showFilterPopup.
 */
package cn.lanvelio.lyr.business.course;

import android.widget.PopupWindow;

import cn.lanvelio.lyr.util.PhotoPickerHelper;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final CourseMainFragment fragment;

    FilterDismissListener(CourseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        PhotoPickerHelper.setWindowAlpha(fragment.getActivity(), 1f);
    }

}
