/*
 * Raw Parcelable.Creator that builds CourseCommentReplyEvent objects from a parcel and sized
 * arrays of them. The untyped interface methods forward to typed helpers.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：课程评论回复EventCreator
 */

final class CourseCommentReplyEventCreator implements Parcelable.Creator {
    public CourseCommentReplyEvent createReplyEvent(Parcel source) {
        return new CourseCommentReplyEvent(source);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createReplyEvent(source);
    }

    public CourseCommentReplyEvent[] newReplyEventArray(int size) {
        // The new array holds only nulls.
        return new CourseCommentReplyEvent[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.newReplyEventArray(size);
    }
}
