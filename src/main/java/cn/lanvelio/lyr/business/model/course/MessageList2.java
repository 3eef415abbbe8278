/*
 * Holds a list of CourseItem entries plus a nextId value and an isFromMe flag as a result event
 * that can travel in a Parcel. writeToParcel writes nextId and then the list, and the Parcel
 * constructor, reached through CREATOR, reads them back in that order.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

import java.util.ArrayList;

public class MessageList2 extends BaseResultEvent implements Parcelable {

    /**
     * Not written to the parcel, so an object rebuilt from a Parcel has it false.
     */
    private boolean isFromMe;
    private long nextId;
    public ArrayList<CourseItem> list = new ArrayList<CourseItem>();

    public static final Parcelable.Creator<MessageList2> CREATOR = new MessageListCreator(null);

    public MessageList2() {
    }

    public MessageList2(Parcel parcel) {
        nextId = parcel.readLong();
        // The list field is already an empty list here, so readList appends the parceled entries
        // after nextId has been read.
        parcel.readList(list, this.getClass().getClassLoader());
    }

    public Parcelable.Creator<MessageList2> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeLong(nextId);
        out.writeList(list);
    }

    public boolean isFromMe() {
        return isFromMe;
    }

    public void setIsFromMe(boolean isFromMe) {
        this.isFromMe = isFromMe;
    }

    public long getNextId() {
        return nextId;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }

    public ArrayList<CourseItem> getList() {
        return list;
    }

    public void setList(ArrayList<CourseItem> list) {
        this.list = list;
    }


}
