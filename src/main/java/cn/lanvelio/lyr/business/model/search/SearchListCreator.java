/*
 * Recreates SearchList instances from a Parcel through the SearchList(Parcel) constructor and
 * allocates SearchList arrays of the requested size.
 */
package cn.lanvelio.lyr.business.model.search;

import android.os.Parcel;
import android.os.Parcelable;

class SearchListCreator  implements Parcelable.Creator {
	final SearchList searchList;

	SearchListCreator(SearchList searchList) {
		this.searchList = searchList;
	}

	public SearchList createFromParcel(Parcel in) {
		return new SearchList(in);
	}

	public SearchList[] newArray(int size) {
		return new SearchList[size];
	}
}
