/*
 * Carries two lists of CourseCatalogItem entries, normalList and answerList, as a result event
 * that Android can pass in a Parcel. writeToParcel writes the two lists one after the other, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

import java.util.ArrayList;

public class CourseCatalog extends BaseResultEvent implements Parcelable {
    public ArrayList<CourseCatalogItem> normalList = new ArrayList<>();
    public ArrayList<CourseCatalogItem> answerList = new ArrayList<>();

    public static final Parcelable.Creator<CourseCatalog> CREATOR = new CourseCatalogCreator(null);

    public CourseCatalog() {
    }

    public CourseCatalog(Parcel parcel) {
        // The read order must match writeToParcel, normalList first and then answerList, or each
        // list would receive the other's entries.
        parcel.readList(normalList, this.getClass().getClassLoader());
        parcel.readList(answerList, this.getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeList(normalList);
        out.writeList(answerList);

    }

    public Parcelable.Creator<CourseCatalog> getCREATOR() {
        return CREATOR;
    }

    public ArrayList<CourseCatalogItem> getNormalList() {
        return normalList;
    }

    public void setNormalList(ArrayList<CourseCatalogItem> normalList) {
        this.normalList = normalList;
    }

    public ArrayList<CourseCatalogItem> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<CourseCatalogItem> answerList) {
        this.answerList = answerList;
    }
}
