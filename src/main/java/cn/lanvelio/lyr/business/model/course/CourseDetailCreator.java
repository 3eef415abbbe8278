/*
 * Lets the Parcel framework rebuild CourseDetail objects: createFromParcel forwards to
 * newCourseDetail, which calls the Parcel constructor, and newArray forwards to
 * newCourseDetailArray, which allocates an array of nulls.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

class CourseDetailCreator implements Parcelable.Creator {

    final CourseDetail detail;

    CourseDetailCreator(CourseDetail mainList) {
        detail = mainList;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newCourseDetail(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCourseDetailArray(size);
    }

    public CourseDetail newCourseDetail(Parcel source) {
        return new CourseDetail(source);
    }

    public CourseDetail[] newCourseDetailArray(int size) {
        return new CourseDetail[size];
    }
}
