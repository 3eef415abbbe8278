/*
 * Holds one page of TopicMain items together with a boxed nextId that may be null, and makes both
 * Parcelable so the page can be passed between components.
 */
package cn.lanvelio.lyr.business.model.topic;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

import java.util.ArrayList;

public class TopicMainList extends BaseResultEvent implements Parcelable {

	public static final Parcelable.Creator<TopicMainList> CREATOR = new TopicMainListCreator();

	private Long nextId;

	/**
	 * Starts empty so readList in the Parcel constructor has a list to fill; each TopicMain
	 * element is recreated through its own CREATOR.
	 */
	private ArrayList<TopicMain> list = new ArrayList<TopicMain>();

	public TopicMainList() {
	}

	/**
	 * nextId is read as a nullable value before the list, matching writeToParcel's order.
	 */
	public TopicMainList(Parcel in) {
		nextId = (Long) in.readValue(Long.class.getClassLoader());
		in.readList(list, getClass().getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// writeValue tags the value with its type, so a null nextId is written as a null marker
		// and read back as null rather than 0.
		out.writeValue(nextId);
		out.writeList(list);
	}

	public static Parcelable.Creator<TopicMainList> getCREATOR() {
		return CREATOR;
	}

	public Long getNextId() {
		return nextId;
	}

	public void setNextId(Long nextId) {
		this.nextId = nextId;
	}

	public ArrayList<TopicMain> getList() {
		return list;
	}

	public void setList(ArrayList<TopicMain> list) {
		this.list = list;
	}

}
