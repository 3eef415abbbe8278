/*
 * Lets the Parcel framework rebuild CourseNewDetail objects: createFromParcel forwards to
 * newCourseNewDetail, which calls the Parcel constructor, and newArray forwards to
 * newCourseNewDetailArray, which returns a null-filled array of the given size.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

class CourseNewDetailCreator implements Parcelable.Creator {

    final CourseNewDetail detail;

    CourseNewDetailCreator(CourseNewDetail mainList) {
        detail = mainList;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newCourseNewDetail(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCourseNewDetailArray(size);
    }

    public CourseNewDetail newCourseNewDetail(Parcel source) {
        return new CourseNewDetail(source);
    }

    public CourseNewDetail[] newCourseNewDetailArray(int size) {
        return new CourseNewDetail[size];
    }
}
