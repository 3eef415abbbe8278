/*
 * Parcelable factory for TopicCommentReplyEvent: createFromParcel delegates to the event's Parcel
 * constructor, and newArray returns an array of null slots of the requested size, each through a
 * public helper.
 */
package cn.lanvelio.lyr.business.topic;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicCommentReplyEventCreator implements
        Parcelable.Creator<TopicCommentReplyEvent> {
    public TopicCommentReplyEvent createFromParcel(Parcel source) {
        return createEvent(source);
    }

    public TopicCommentReplyEvent[] newArray(int size) {
        return createEventArray(size);
    }

    public TopicCommentReplyEvent createEvent(Parcel source) {
        return new TopicCommentReplyEvent(source);
    }

    public TopicCommentReplyEvent[] createEventArray(int size) {
        return (new TopicCommentReplyEvent[size]);
    }
}
