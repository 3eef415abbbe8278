/*
 * Rebuilds TopicDiscussParcel objects from a Parcel and makes typed arrays of them, as Android's
 * unparcelling asks of a creator.
 */
package cn.lanvelio.lyr.business.topic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for TopicDiscussParcel.
 */
final class TopicDiscussParcelCreator implements Parcelable.Creator<TopicDiscussParcel> {
    final TopicDiscussParcel parcel;

    TopicDiscussParcelCreator(TopicDiscussParcel parcel) {
        this.parcel = parcel;
    }

    @Override
    public TopicDiscussParcel createFromParcel(Parcel source) {
        // Each call builds a fresh object that reads its fields from source.
        return new TopicDiscussParcel(source);
    }

    @Override
    public TopicDiscussParcel[] newArray(int size) {
        return new TopicDiscussParcel[size];
    }
}
