/*
 * Rebuilds CourseItem2 objects for the Parcel framework, with createFromParcel calling the
 * CourseItem2 Parcel constructor through newCourseItem and newArray allocating a CourseItem2 array
 * of the requested size.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

class CourseItemCreator implements Parcelable.Creator {

    final CourseItem2 item;

    CourseItemCreator(CourseItem2 item) {
        this.item = item;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newCourseItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCourseItemArray(size);
    }

    public CourseItem2 newCourseItem(Parcel source) {
        return new CourseItem2(source);
    }

    public CourseItem2[] newCourseItemArray(int size) {
        return new CourseItem2[size];
    }
}
