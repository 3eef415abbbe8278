/*
 * Holds an image reference and a text pair that can be passed between Android components as a
 * Parcelable, with ParcelCreator rebuilding the instances.
 */
package cn.lanvelio.lyr.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.parcel.ParcelCreator;

public class FontText implements Parcelable {

	public String fontimage = "";
    public String text = "";
    
    public FontText(){};
    
	public FontText(String fontimage, String text) {
		this.fontimage = fontimage;
		this.text = text;
	}
	

	/**
	 * Reads fontimage, then text, in the same order writeToParcel writes them; swapping the order
	 * on either side would mix up the two fields.
	 */
	public FontText(Parcel in) {
        this.fontimage = in.readString();
        this.text = in.readString();
    }

	public static final Creator<FontText> CREATOR = new ParcelCreator();
	
	public String getFontimage() {
        return fontimage;
    }

    public void setFontimage(String fontimage) {
        this.fontimage = fontimage;
    }

    public String gettext() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fontimage);
        dest.writeString(text);
	}

}
