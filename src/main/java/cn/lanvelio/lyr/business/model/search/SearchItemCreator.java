/*
 * Rebuilds SearchItem objects from a Parcel through the SearchItem(Parcel) constructor and
 * allocates SearchItem arrays of the requested size for the Parcelable framework.
 */
package cn.lanvelio.lyr.business.model.search;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchItemCreator implements Parcelable.Creator {
	public SearchItem createFromParcel(Parcel in) {
		return new SearchItem(in);
	}

	public SearchItem[] newArray(int size) {
		return new SearchItem[size];
	}
}
