/*
 * Rebuilds TopicMain objects from a Parcel through TopicMain(Parcel) and allocates TopicMain
 * arrays of the requested size.
 */
package cn.lanvelio.lyr.business.model.topic;

import android.os.Parcel;
import android.os.Parcelable;

final class TopicMainCreator implements Parcelable.Creator {
	public TopicMain createFromParcel(Parcel in) {
		return new TopicMain(in);
	}

	public TopicMain[] newArray(int size) {
		return new TopicMain[size];
	}
}
