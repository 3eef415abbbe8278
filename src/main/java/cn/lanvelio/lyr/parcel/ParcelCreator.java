/*
 * Rebuilds FontText objects from a Parcel for FontText.CREATOR. createFromParcel and newArray
 * delegate to createItem and createArray, which call the Parcel constructor and allocate a
 * null-filled array of the requested size.
 */
package cn.lanvelio.lyr.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.model.FontText;

public final class ParcelCreator implements Parcelable.Creator<FontText> {

	public ParcelCreator() {
		super();
	}

	@Override
	public FontText createFromParcel(Parcel source) {
		return createItem(source);
	}

	@Override
	public FontText[] newArray(int size) {
		return createArray(size);
	}

	public FontText createItem(Parcel source) {
		return new FontText(source);
	}

	public FontText[] createArray(int size) {
		return new FontText[size];
	}
}
