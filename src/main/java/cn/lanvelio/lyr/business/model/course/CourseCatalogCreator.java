/*
 * Rebuilds CourseCatalog objects from a Parcel: the raw Creator methods hand off to typed helpers
 * that call CourseCatalog's Parcel constructor or allocate an array.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds CourseCatalog through its Parcel constructor; newArray returns an array of nulls.
 */
class CourseCatalogCreator implements Parcelable.Creator {

    final CourseCatalog catalog;

    CourseCatalogCreator(CourseCatalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newCourseCatalog(source);
    }

    @Override
    public Object[] newArray(int size) {
        // The raw interface returns Object[], but the array's runtime type is CourseCatalog[], so
        // a cast to it works.
        return newCourseCatalogArray(size);
    }

    public CourseCatalog newCourseCatalog(Parcel source) {
        return new CourseCatalog(source);
    }

    public CourseCatalog[] newCourseCatalogArray(int size) {
        return new CourseCatalog[size];
    }
}
