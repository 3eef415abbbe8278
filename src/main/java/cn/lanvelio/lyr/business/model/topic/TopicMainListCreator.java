/*
 * Rebuilds TopicMainList objects from a Parcel through TopicMainList(Parcel) and allocates
 * TopicMainList arrays of the requested size.
 */
package cn.lanvelio.lyr.business.model.topic;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicMainListCreator implements Parcelable.Creator {
	public TopicMainList createFromParcel(Parcel in) {
		return new TopicMainList(in);
	}

	public TopicMainList[] newArray(int size) {
		return new TopicMainList[size];
	}
}
