/*
 * Parcelable holder of one int, praiseNum, written and read as a single int. getId returns that
 * same value, setPraiseNum sets it, and CREATOR is a PraiseInfoCreator.
 */
package cn.lanvelio.lyr.business.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PraiseInfo implements Parcelable{
    private int praiseNum;
    public PraiseInfo() {

    }

    public PraiseInfo(Parcel parcel) {
        praiseNum = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(praiseNum);
    }

    public static final Parcelable.Creator<PraiseInfo> CREATOR = new PraiseInfoCreator();

    public int getId() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
}
