/*
 * Event that carries a page flag, a list position, an id string, a reference id and a seek
 * position. It can be sent as a plain object or packed into a Parcel. The catalog fragment handles
 * it when its page flag is 4357. It treats seekToPosition as whole seconds and compares it against
 * item time ranges.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseUpdateCurrentItemEvent implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CourseUpdateCurrentItemEvent> CREATOR = new CourseUpdateCurrentItemEventCreator();

    private int pageFlag = 0;

    private int position = 0;

    private String openId = "";

    private long refId = 0;

    /**
     * Whole seconds, compared against catalog item start and end times divided by 1000.
     */
    private int seekToPosition = 0;

    public CourseUpdateCurrentItemEvent() {
    }

    /**
     * Reads fields in writeToParcel's order (pageFlag, position, seekToPosition, refId, openId),
     * not declaration order. Changing either method alone shifts every later field.
     */
    public CourseUpdateCurrentItemEvent(Parcel in) {
        pageFlag = in.readInt();
        position = in.readInt();
        seekToPosition = in.readInt();
        refId = in.readLong();
        openId = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing special, such as a file descriptor, is flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(pageFlag);
        out.writeInt(position);
        out.writeInt(seekToPosition);
        out.writeLong(refId);
        out.writeString(openId);
    }

    public static Creator<CourseUpdateCurrentItemEvent> getCREATOR() {
        return CREATOR;
    }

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
}
