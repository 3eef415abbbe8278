/*
 * Parcelable creator for CourseUpdateCurrentItemEvent: createFromParcel builds an event through
 * its Parcel constructor, and newArray returns a typed array of nulls of the given size; both go
 * through the typed helper methods.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.os.Parcel;
import android.os.Parcelable;

final class CourseUpdateCurrentItemEventCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return this.createEvent(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newEventArray(size);
    }

    public CourseUpdateCurrentItemEvent createEvent(Parcel source) {
        return new CourseUpdateCurrentItemEvent(source);
    }

    public CourseUpdateCurrentItemEvent[] newEventArray(int size) {
        return new CourseUpdateCurrentItemEvent[size];
    }
}
