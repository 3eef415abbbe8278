/*
 * Rebuilds MessageList2 objects from a Parcel: the raw Creator methods hand off to typed helpers
 * that call MessageList2's Parcel constructor or allocate an array of the requested size.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MessageList2 through its Parcel constructor; newArray returns an array of nulls.
 */
class MessageListCreator implements Parcelable.Creator {

    final MessageList2 messageList;

    MessageListCreator(MessageList2 messageList) {
        this.messageList = messageList;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return newMessageList(source);
    }

    @Override
    public Object[] newArray(int size) {
        // The raw interface returns Object[], but the array's runtime type is MessageList2[], so a
        // cast to it works.
        return newMessageListArray(size);
    }

    public MessageList2 newMessageList(Parcel source) {
        return new MessageList2(source);
    }

    public MessageList2[] newMessageListArray(int size) {
        return new MessageList2[size];
    }
}
