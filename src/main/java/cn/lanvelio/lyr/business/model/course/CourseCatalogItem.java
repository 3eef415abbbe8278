/*
 * Holds one catalogue part and carries it across a Parcel. writeToParcel writes the five fields,
 * and the Parcel constructor reads them back in the same order; plain getters and setters serve
 * everything else.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One part of a course catalogue: title, duration text, start and end in ms, and type (1 normal
 * part, 2 question and answer).
 */
public class CourseCatalogItem implements Parcelable {
    private String title;
    /**
     * Display text kept apart from the start and end times; nothing here derives one from the
     * other.
     */
    private String duration;
    /**
     * Milliseconds; for example, a part from 90000 to 150000 covers 1:30 to 2:30.
     */
    private long startMs;
    private long endMs;
    /**
     * Starts at 0, which is neither of the two listed values, until set.
     */
    private int type;

    public static final Parcelable.Creator<CourseCatalogItem> CREATOR = new CourseDiscussCreator(null);

    public CourseCatalogItem() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public CourseCatalogItem(Parcel parcel) {
        title = parcel.readString();
        duration = parcel.readString();
        startMs = parcel.readLong();
        endMs = parcel.readLong();
        type = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // A field added later must be written here and read in the Parcel constructor at the same
        // position.
        out.writeString(title);
        out.writeString(duration);
        out.writeLong(startMs);
        out.writeLong(endMs);
        out.writeInt(type);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getStartMs() {
        return startMs;
    }

    public void setStartMs(long startMs) {
        this.startMs = startMs;
    }

    public long getEndMs() {
        return endMs;
    }

    public void setEndMs(long endMs) {
        this.endMs = endMs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
