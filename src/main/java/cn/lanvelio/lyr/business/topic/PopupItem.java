/*
 * Holds the title and subtitle of one row of the publish popup menu, and both default to empty
 * strings. The Parcel constructor reads the title first and then the subtitle, so whatever writes
 * the parcel must use that order.
 */
package cn.lanvelio.lyr.business.topic;

import android.os.Parcel;

public class PopupItem {

    public String title = "";
    public String subtitle = "";

    public PopupItem() {

    }

    public PopupItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    protected PopupItem(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
    }

}
