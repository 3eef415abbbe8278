/*
 * Adds Parcel support to CommentModel without new fields. It writes and reads the five inherited
 * values through the getters and setters, and CREATOR lets Android rebuild it.
 */
package cn.lanvelio.lyr.business.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A CommentModel that can be written to and read from a Parcel (element of CommentList.discuss).
 * The no-arg constructor is for fastjson.
 */
public class DiscussItem extends CommentModel implements Parcelable {

    /**
     * Android looks for a public static field with this name when it rebuilds the object from a
     * Parcel.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<DiscussItem> CREATOR = new DiscussCreator();

    public DiscussItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public DiscussItem(Parcel in) {
        // Reads the id as a long first, then the four strings; reordering either side shifts every
        // later value into the wrong field.
        setId(in.readLong());
        setName(in.readString());
        setToName(in.readString());
        setContent(in.readString());
        setUserOpenId(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(getId());
        out.writeString(getName());
        out.writeString(getToName());
        out.writeString(getContent());
        out.writeString(getUserOpenId());
    }
}
