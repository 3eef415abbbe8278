/*
 * Turns a Parcel back into a VideoClip through VideoClip's Parcel constructor, and makes VideoClip
 * arrays for Android's unparcelling.
 */
package cn.lanvelio.lyr.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoClipCreator implements Parcelable.Creator<VideoClip> {

    @Override
    public VideoClip createFromParcel(Parcel source) {
        return new VideoClip(source);
    }

    @Override
    public VideoClip[] newArray(int size) {
        return new VideoClip[size];
    }
}
