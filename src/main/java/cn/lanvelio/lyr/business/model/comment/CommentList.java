/*
 * Holds a list of DiscussItem entries as a result event that can cross a Parcel: writeToParcel
 * writes the list, and CREATOR passes the parcel to the Parcel constructor, which reads it back.
 */
package cn.lanvelio.lyr.business.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

import java.util.ArrayList;

public class CommentList extends BaseResultEvent implements Parcelable {

    public ArrayList<DiscussItem> discuss = new ArrayList<DiscussItem>();

    public static final Parcelable.Creator<CommentList> CREATOR = new CommentListCreator(null);

    public CommentList() {
    }

    public CommentList(Parcel parcel) {
        // Field initializers run before this body, so discuss is already an empty list here and
        // readList appends the parceled entries to it.
        parcel.readList(discuss, this.getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeList(discuss);
    }

    public Parcelable.Creator<CommentList> getCREATOR() {
        return CREATOR;
    }

    public ArrayList<DiscussItem> getList() {
        return discuss;
    }

    public void setList(ArrayList<DiscussItem> list) {
        discuss = list;
    }

}
