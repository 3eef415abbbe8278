/*
 * Rebuilds CourseMainList objects for the Parcel framework: createFromParcel goes through
 * newCourseMainList to the CourseMainList Parcel constructor, and newArray goes through
 * newCourseMainListArray to allocate a null-filled typed array.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

class CourseMainListCreator implements Parcelable.Creator {

    final CourseMainList courseMainList;

    CourseMainListCreator(CourseMainList mainList) {
        courseMainList = mainList;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newCourseMainList(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCourseMainListArray(size);
    }

    public CourseMainList newCourseMainList(Parcel source) {
        return new CourseMainList(source);
    }

    public CourseMainList[] newCourseMainListArray(int size) {
        return new CourseMainList[size];
    }

}
