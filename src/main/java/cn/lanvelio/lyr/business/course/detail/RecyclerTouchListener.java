/*
 * Hides the keyboard whenever the comment list is touched; returning false leaves the touch to the
 * list.
 */
package cn.lanvelio.lyr.business.course.detail;

import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener implements View.OnTouchListener {
    final CourseDetailFragment fragment;

    RecyclerTouchListener(CourseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.hideKeyboard();
        return false;
    }
}
