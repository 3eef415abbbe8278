/*
 * Raw Parcelable.Creator that builds CourseCommentReply objects from a parcel and sized arrays of
 * them. The Object-returning interface methods delegate to typed helpers.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：课程评论回复CourseCommentReplyCreator
 */

final class CourseCommentReplyCreator implements Parcelable.Creator {
    public CourseCommentReply createReply(Parcel source) {
        return new CourseCommentReply(source);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.createReply(source);
    }

    public CourseCommentReply[] newReplyArray(int size) {
        // The new array holds only nulls.
        return new CourseCommentReply[size];
    }

    @Override
    public Object[] newArray(int size) {
        return this.newReplyArray(size);
    }
}
