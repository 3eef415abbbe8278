/*
 * Carries a page of courses both as a result event and as a Parcelable. writeToParcel writes
 * nextId and then the list, and the Parcel constructor reads them back into the list created when
 * the field is set up.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

import java.util.ArrayList;

/**
 * One page of the course list: the rows and the cursor of the next page (-1 on the last page).
 */
public class CourseMainList extends BaseResultEvent implements Parcelable {

    private long nextId;
    /**
     * Starts empty rather than null, which lets the Parcel constructor fill it in place; setList
     * can still replace it, even with null.
     */
    private ArrayList<CourseItem3> list = new ArrayList<CourseItem3>();

    public static final Parcelable.Creator<CourseMainList> CREATOR = new CourseMainListCreator(null);

    public CourseMainList() {
    }

    /**
     * Reads nextId, then the list, matching writeToParcel.
     */
    public CourseMainList(Parcel parcel) {
        nextId = parcel.readLong();
        // readList adds to the existing list, using this class's loader to find the element
        // classes.
        parcel.readList(list, this.getClass().getClassLoader());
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

    public long getNextId() {
        return nextId;
    }

    public void setNextId(long nextId) {
        this.nextId = nextId;
    }

    public ArrayList<CourseItem3> getList() {
        return list;
    }

    public void setList(ArrayList<CourseItem3> list) {
        this.list = list;
    }
}
