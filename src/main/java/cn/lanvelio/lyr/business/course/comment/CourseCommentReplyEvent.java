/*
 * Parcelable event carrying the text and id of a reply just sent. The fragment turns it into a
 * local comment on the topic row recorded when the reply was started.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：课程评论回复
 */

public class CourseCommentReplyEvent implements Parcelable {
    private String courseCommentReply;
    private long id;

    public CourseCommentReplyEvent(){

    }

    public CourseCommentReplyEvent(Parcel parcel){
        // Reads the string and then the long, in the same order writeToParcel writes them.
        this.courseCommentReply = parcel.readString();
        this.id = parcel.readLong();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseCommentReply);
        dest.writeLong(this.id);
    }

    public static Parcelable.Creator<CourseCommentReplyEvent> getCREATOR(){
        return CourseCommentReplyEvent.CREATOR;
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling.
     */
    public static final Parcelable.Creator<CourseCommentReplyEvent> CREATOR = new CourseCommentReplyEventCreator();

    public String getCourseCommentReply(){
        return courseCommentReply;
    }

    public void setCourseCommentReply(String courseCommentReply){
        this.courseCommentReply = courseCommentReply;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
