/*
 * Lets Android rebuild PraiseInfo from a Parcel through its Parcel constructor; newArray returns
 * nulls of the given size.
 */
package cn.lanvelio.lyr.business.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PraiseInfo.
 */
final class PraiseInfoCreator implements Parcelable.Creator<PraiseInfo> {

    @Override
    public PraiseInfo createFromParcel(Parcel source) {
        return new PraiseInfo(source);
    }

    @Override
    public PraiseInfo[] newArray(int size) {
        return new PraiseInfo[size];
    }
}
