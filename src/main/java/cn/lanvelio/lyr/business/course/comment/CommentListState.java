/*
 * Carries a list position and its comments through a Parcel. writeToParcel writes the position and
 * then the discuss list, and the Parcel constructor reads them back in that same order, so the two
 * must change together.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.model.comment.CommentModel;

import java.util.ArrayList;

public class CommentListState implements Parcelable {
    /**
     * Parcelable needs a static CREATOR; this one delegates to CommentListStateCreator, built with
     * a null state.
     */
    public static final Creator<CommentListState> CREATOR = new CommentListStateCreator(null);
    public int position;
    public ArrayList<CommentModel> discuss = new ArrayList<>();

    public CommentListState() {
    }

    public CommentListState(Parcel in) {
        position = in.readInt();
        // readList appends into the list made by the field initializer, so the restored list
        // starts empty.
        in.readList(discuss, getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.position);
        dest.writeList(this.discuss);
    }

    public Creator<CommentListState> getCREATOR() {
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
