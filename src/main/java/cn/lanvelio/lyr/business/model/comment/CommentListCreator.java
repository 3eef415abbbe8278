/*
 * Rebuilds CommentList objects for the Parcel framework: createFromParcel and newArray are the
 * untyped Creator entry points, and each forwards to a typed helper that calls the Parcel
 * constructor or allocates an array.
 */
package cn.lanvelio.lyr.business.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

class CommentListCreator implements Parcelable.Creator {

    final CommentList commentList;

    CommentListCreator(CommentList mainList) {
        commentList = mainList;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newCommentList(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCommentListArray(size);
    }

    public CommentList newCommentList(Parcel source) {
        return new CommentList(source);
    }

    public CommentList[] newCommentListArray(int size) {
        return new CommentList[size];
    }
}
