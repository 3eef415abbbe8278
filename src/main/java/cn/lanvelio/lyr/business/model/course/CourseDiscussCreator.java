/*
 * Rebuilds CourseCatalogItem objects from a Parcel and allocates CourseCatalogItem arrays; the
 * untyped Creator methods forward to typed helpers, so callers of those helpers get
 * CourseCatalogItem values without a cast.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

class CourseDiscussCreator implements Parcelable.Creator {

    final CourseCatalogItem discuss;

    CourseDiscussCreator(CourseCatalogItem discuss) {
        this.discuss = discuss;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newDiscuss(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newDiscussArray(size);
    }

    public CourseCatalogItem newDiscuss(Parcel source) {
        return new CourseCatalogItem(source);
    }

    public CourseCatalogItem[] newDiscussArray(int size) {
        return new CourseCatalogItem[size];
    }
}
