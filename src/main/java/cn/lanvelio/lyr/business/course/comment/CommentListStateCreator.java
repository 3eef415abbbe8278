/*
 * Rebuilds CommentListState objects from a Parcel for Android's Parcelable machinery.
 * createFromParcel and newArray forward to typed helpers that call the Parcel constructor or
 * allocate an array of the requested size.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.os.Parcel;
import android.os.Parcelable;

class CommentListStateCreator implements Parcelable.Creator {
    final CommentListState state;

    CommentListStateCreator(CommentListState state) {
        this.state = state;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return parseState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newStateArray(size);
    }

    public CommentListState parseState(Parcel parcel) {
        return new CommentListState(parcel);
    }

    public CommentListState[] newStateArray(int size) {
        return new CommentListState[size];
    }
}
