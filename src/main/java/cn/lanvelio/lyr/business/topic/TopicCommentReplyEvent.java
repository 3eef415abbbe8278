/*
 * Result event for posting a topic comment, carrying the new comment's id and a reply text, and
 * parcelable. writeToParcel writes the text and then the id, and the Parcel constructor reads them
 * back in that same order. Changing one order without the other would mix up the fields.
 */
package cn.lanvelio.lyr.business.topic;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

public class TopicCommentReplyEvent extends BaseResultEvent implements Parcelable {
    public static final Creator<TopicCommentReplyEvent> CREATOR = new TopicCommentReplyEventCreator();
    private long id;
    private String courseCommentReply;

    public TopicCommentReplyEvent() {
    }

    public TopicCommentReplyEvent(Parcel in) {
        this.courseCommentReply = in.readString();
        this.id = in.readLong();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseCommentReply);
        dest.writeLong(this.id);
    }

    public static Creator<TopicCommentReplyEvent> getCREATOR() {
        return CREATOR;
    }

    public String getCourseCommentReply() {
        return this.courseCommentReply;
    }

    public void setCourseCommentReply(String courseCommentReply) {
        this.courseCommentReply = courseCommentReply;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
