/*
 * Parcelable holder for a row position and its list of comments. writeToParcel writes the position
 * and then the list, and the Parcel constructor reads them back in the same order. The
 * CommentModel entries must themselves be writable by Parcel.writeList.
 */
package cn.lanvelio.lyr.business.topic;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.model.comment.CommentModel;

import java.util.ArrayList;

public class TopicDiscussParcel implements Parcelable{
    //评论数据
    public int position;
    public ArrayList<CommentModel> discuss = new ArrayList<>();
    public static final Parcelable.Creator<TopicDiscussParcel> CREATOR =new TopicDiscussParcelCreator(null);
    public TopicDiscussParcel() {

    }

    public TopicDiscussParcel(Parcel parcel) {
        position = parcel.readInt();
        // readList appends into the existing list, which is why discuss is initialised at its
        // declaration.
        parcel.readList(discuss, getClass().getClassLoader());//讨论列表
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(position);
        parcel.writeList(discuss);
    }

    public Parcelable.Creator<TopicDiscussParcel> getCREATOR() {
        return CREATOR;
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public ArrayList<CommentModel> getDiscuss() {
        return discuss;
    }

    public void setDiscuss(ArrayList<CommentModel> discuss) {
        this.discuss = discuss;
    }
}
