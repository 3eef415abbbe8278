/*
 * Parcelable that carries only string keys for a PageBean and a Bundle, while the objects
 * themselves sit in two static in-process maps. BaseFragment reads them back in onCreateView.
 * Setters store the object and remember its key, and getters look it up again, returning null if
 * no setter ran or the map lacks the key.
 */
package cn.lanvelio.lyr.ui.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class PageDataParcel implements Parcelable {

    private static HashMap<String, PageBean> mPageBeanMap = new HashMap<>();

    private static HashMap<String, Bundle> mExtraMap = new HashMap<>();

    public static void addPageBean(PageBean pageBean) {
        // The key is the hash code plus the class name, as in "12345#" followed by the class name,
        // so two beans of one class share an entry only when their hashCode values match.
        String key = pageBean.hashCode() + "#" + pageBean.getClass().getName();
        mPageBeanMap.put(key, pageBean);
    }

    private String beanKey;

    public void setViewData(PageBean pageView) {
        beanKey = pageView.hashCode() + "#" + pageView.getClass().getName();
        addPageBean(pageView);
    }

    public PageBean getViewData() {
        return mPageBeanMap.get(beanKey);
    }

    public static void addExtraData(Bundle extra) {
        String key2 = (extra.hashCode() + extra.getClass().getSimpleName()).hashCode() + extra.toString();
        mExtraMap.put(key2, extra);
    }

    private String dataKey;

    public void setExtraData(Bundle extra) {
        dataKey = (extra.hashCode() + extra.getClass().getSimpleName()).hashCode() + extra.toString();
        addExtraData(extra);
    }

    public Bundle getExtraData() {
        return mExtraMap.get(dataKey);
    }

    public PageDataParcel() {
    }

    public PageDataParcel(Parcel in) {
        beanKey = in.readString();
        dataKey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: beanKey first, then dataKey.
        dest.writeString(beanKey);
        dest.writeString(dataKey);
    }

    public static final Parcelable.Creator<PageDataParcel> CREATOR = new PageDataParcelCreator();
}
