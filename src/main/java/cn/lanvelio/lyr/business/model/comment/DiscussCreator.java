/*
 * Rebuilds DiscussItem objects from a Parcel and allocates DiscussItem arrays, routing the untyped
 * Creator methods through typed helpers.
 */
package cn.lanvelio.lyr.business.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

final class DiscussCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return newDiscuss(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newDiscussArray(size);
    }

    public DiscussItem newDiscuss(Parcel source) {
        return new DiscussItem(source);
    }

    public DiscussItem[] newDiscussArray(int size) {
        // Returns an array of nulls of the requested length; no DiscussItem objects are built
        // here.
        return new DiscussItem[size];
    }
}
