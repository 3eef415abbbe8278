/*
 * Raw Parcelable.Creator behind DoctorInfo.CREATOR. createFromParcel and newArray delegate to
 * typed helpers, which call the Parcel constructor or allocate an array of nulls of the requested
 * size.
 */
package cn.lanvelio.lyr.business.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DoctorInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return newDoctorInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newDoctorInfoArray(size);
    }

    public DoctorInfo newDoctorInfo(Parcel source) {
        return new DoctorInfo(source);
    }

    public DoctorInfo[] newDoctorInfoArray(int size) {
        return new DoctorInfo[size];
    }

}
