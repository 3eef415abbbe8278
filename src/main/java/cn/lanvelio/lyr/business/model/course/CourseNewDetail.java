/*
 * Holds a course detail record (counts, text fields, status, a praised flag, key and openId) as a
 * result event that can travel in a Parcel. writeToParcel writes thirteen values in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in exactly that order. The
 * remaining methods are plain accessors with no checks.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

public class CourseNewDetail extends BaseResultEvent implements Parcelable {
    private int commentNum;//		评论次数
    private int praiseNum;//		点赞次数
    private String content;
    private String title;
    private String onlineTime;
    private String lecComName;
    private int status;
    /**
     * A boolean, which this class parcels as one byte: true becomes 1 and false becomes 0.
     */
    private boolean praised;
    private String lecName;
    private String lecComDept;
    private String key;
    /**
     * Kept apart from commentNum; the two are parceled as separate ints.
     */
    private int discussNum;
    private String openId;

    /**
     * Shared creator, which rebuilds objects through the Parcel constructor.
     */
    public static final Parcelable.Creator<CourseNewDetail> CREATOR = new CourseNewDetailCreator(null);

    public CourseNewDetail() {
    }

    /**
     * Must mirror writeToParcel value for value. Two ints come first, so commentNum takes the
     * first int written and praiseNum the second; swapping these two reads would silently swap the
     * counts, since both are ints.
     */
    public CourseNewDetail(Parcel parcel) {
        commentNum = parcel.readInt();
        praiseNum = parcel.readInt();
        content = parcel.readString();
        title = parcel.readString();
        onlineTime = parcel.readString();
        lecComName = parcel.readString();
        status = parcel.readInt();
        // Any nonzero byte counts as true: a written 1 comes back true, a written 0 comes back
        // false.
        praised = parcel.readByte() != 0;
        lecName = parcel.readString();
        lecComDept = parcel.readString();
        key = parcel.readString();
        discussNum = parcel.readInt();
        openId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(commentNum);
        out.writeInt(praiseNum);
        out.writeString(content);
        out.writeString(title);
        out.writeString(onlineTime);
        out.writeString(lecComName);
        out.writeInt(status);
        // Written as a byte because the paired read in the constructor uses readByte.
        out.writeByte((byte) (praised ? 1 : 0));
        out.writeString(lecName);
        out.writeString(lecComDept);
        out.writeString(key);
        out.writeInt(discussNum);
        out.writeString(openId);
    }

    public Parcelable.Creator<CourseNewDetail> getCREATOR() {
        return CREATOR;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getLecComName() {
        return lecComName;
    }

    public void setLecComName(String lecComName) {
        this.lecComName = lecComName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public String getLecName() {
        return lecName;
    }

    public void setLecName(String lecName) {
        this.lecName = lecName;
    }

    public String getLecComDept() {
        return lecComDept;
    }

    public void setLecComDept(String lecComDept) {
        this.lecComDept = lecComDept;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(int discussNum) {
        this.discussNum = discussNum;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
