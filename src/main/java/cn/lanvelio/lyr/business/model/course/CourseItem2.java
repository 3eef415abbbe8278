/*
 * A result event that can go through a Parcel, but its Parcel form carries none of its values.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

/**
 * Course result event; only its ret and msg are set.
 */
public class CourseItem2 extends BaseResultEvent implements Parcelable {

    public static final Parcelable.Creator<CourseItem2> CREATOR = new CourseItemCreator(null);

    public CourseItem2() {
    }

    public CourseItem2(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor reads nothing, so a copy rebuilt from a Parcel
     * has the default ret, msg and pageFlag.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
    }
}
