/*
 * Parcelable carrier for a pending reply's target, which ReplyActionListener posts on the
 * EventBus. It holds the page flag, the topic row position, the id of the referenced comment, the
 * mention text and the openId of the target user. Fields are written in one fixed order (three
 * ints, a long, then four strings), and the parcel constructor must read them in exactly that
 * order, or values shift into the wrong fields. Objects are rebuilt from a parcel through
 * CourseCommentReplyCreator.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description：课程评论回复
 */

public class CourseCommentReply implements Parcelable {
    /**
     * Copied from the fragment's page bean when a reply is posted.
     */
    private int pageFlag = 0;
    /**
     * Index of the topic row the reply belongs to.
     */
    private int position = 0;
    private String openId = "";
    /**
     * Id of the comment being replied to; 0 when unset.
     */
    private long refId = 0;
    private int seekToPosition = 0;
    private String toName = "";
    private String toNameInput = "";
    private String toUserOpenId = "";

    public CourseCommentReply(){

    }

    public CourseCommentReply(Parcel parcel){
        // Reads pageFlag, position, seekToPosition, refId and then the four strings, mirroring
        // writeToParcel.
        this.pageFlag = parcel.readInt();
        this.position = parcel.readInt();
        this.seekToPosition = parcel.readInt();
        this.refId = parcel.readLong();
        this.openId = parcel.readString();
        this.toName = parcel.readString();
        this.toNameInput = parcel.readString();
        this.toUserOpenId = parcel.readString();

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageFlag);
        dest.writeInt(position);
        dest.writeInt(seekToPosition);
        dest.writeLong(refId);
        dest.writeString(openId);
        dest.writeString(toName);
        dest.writeString(toNameInput);
        dest.writeString(toUserOpenId);
    }

    /**
     * Static accessor for the same CREATOR instance.
     */
    public static Parcelable.Creator<CourseCommentReply> getCREATOR(){
        return CourseCommentReply.CREATOR;
    }

    /**
     * Android finds this public static CREATOR field by name when unparcelling.
     */
    public static final Parcelable.Creator<CourseCommentReply> CREATOR = new CourseCommentReplyCreator();

    public int getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(int pageFlag) {
        this.pageFlag = pageFlag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public long getRefId() {
        return refId;
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }

    public int getSeekToPosition() {
        return seekToPosition;
    }

    public void setSeekToPosition(int seekToPosition) {
        this.seekToPosition = seekToPosition;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToNameInput() {
        return toNameInput;
    }

    public void setToNameInput(String toNameInput) {
        this.toNameInput = toNameInput;
    }

    public String getToUserOpenId() {
        return toUserOpenId;
    }

    public void setToUserOpenId(String toUserOpenId) {
        this.toUserOpenId = toUserOpenId;
    }
}
