/*
 * Groups search results into three SearchItem lists and makes them Parcelable so they can be
 * passed between components. writeToParcel writes the dynamic, college and news lists in that
 * order, and the Parcel constructor reads them back in the same order. A change to one of the two
 * methods must be made in the other, or the lists will be read into the wrong fields.
 */
package cn.lanvelio.lyr.business.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

import java.util.ArrayList;

public class SearchList extends BaseResultEvent implements Parcelable {
	/**
	 * The creator is given null, and createFromParcel builds each SearchList from the Parcel
	 * alone.
	 */
	public static final Parcelable.Creator<SearchList> CREATOR = new SearchListCreator(null);;

	public ArrayList<SearchItem> dynamicList = new ArrayList<SearchItem>();

	public ArrayList<SearchItem> collegeList = new ArrayList<SearchItem>();

	public ArrayList<SearchItem> newsList = new ArrayList<SearchItem>();

	public SearchList() {
	}

	public SearchList(Parcel in) {
		// readList appends into lists that already exist, so the field initialisers must run
		// first; the class loader is used to recreate the SearchItem elements.
		in.readList(dynamicList, getClass().getClassLoader());
		in.readList(collegeList, getClass().getClassLoader());
		in.readList(newsList, getClass().getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeList(dynamicList);
		out.writeList(collegeList);
		out.writeList(newsList);
	}

	public Parcelable.Creator<SearchList> getCREATOR() {
		return CREATOR;
	}

	public ArrayList<SearchItem> getDynamicList() {
		return dynamicList;
	}

	public void setDynamicList(ArrayList<SearchItem> dynamicList) {
		this.dynamicList = dynamicList;
	}

	public ArrayList<SearchItem> getCollegeList() {
		return collegeList;
	}

	public void setCollegeList(ArrayList<SearchItem> collegeList) {
		this.collegeList = collegeList;
	}

	public ArrayList<SearchItem> getNewsList() {
		return newsList;
	}

	public void setNewsList(ArrayList<SearchItem> newsList) {
		this.newsList = newsList;
	}
}
