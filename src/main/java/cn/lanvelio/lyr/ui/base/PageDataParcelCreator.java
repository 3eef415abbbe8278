/*
 * Parcelable.Creator for PageDataParcel. Reading delegates to the Parcel constructor, which
 * restores only the two keys, and newArray returns a plain array of the requested size.
 */
package cn.lanvelio.lyr.ui.base;

import android.os.Parcel;
import android.os.Parcelable;

final class PageDataParcelCreator implements Parcelable.Creator<PageDataParcel> {

    @Override
    public PageDataParcel createFromParcel(Parcel source) {
        return parsePageData(source);
    }

    @Override
    public PageDataParcel[] newArray(int size) {
        return newPageDataArray(size);
    }

    public PageDataParcel[] newPageDataArray(int size) {
        return new PageDataParcel[size];
    }

    public PageDataParcel parsePageData(Parcel in) {
        return new PageDataParcel(in);
    }
}
