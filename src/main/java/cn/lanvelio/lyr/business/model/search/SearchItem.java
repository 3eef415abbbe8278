/*
 * Bean for one search result that can also travel inside an Intent or Bundle as a Parcelable.
 * writeToParcel flattens the seven strings, and the Parcel constructor, reached through CREATOR,
 * rebuilds them. Every field is a String, courseStatus included, so callers compare text rather
 * than numbers.
 */
package cn.lanvelio.lyr.business.model.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One search result (lyr.search.getSearchResult), the same shape for news, dynamic and college
 * rows. refId opens the item; courseStatus is "1" or "2" for a course that can be played.
 */
public class SearchItem implements Parcelable {
	/**
	 * Android finds this field by name when unparcelling, so it must stay public static and be
	 * called CREATOR.
	 */
	public static final Parcelable.Creator<SearchItem> CREATOR = new SearchItemCreator();

	private String refId;
	private String courseStatus;
	private String head;
	private String author;
	private String title;
	private String source;
	private String onlineTime;

	/**
	 * Empty constructor for building a result field by field through the setters.
	 */
	public SearchItem() {
	}

	/**
	 * Reads in the order writeToParcel writes.
	 */
	public SearchItem(Parcel in) {
		refId = in.readString();
		courseStatus = in.readString();
		head = in.readString();
		author = in.readString();
		title = in.readString();
		source = in.readString();
		onlineTime = in.readString();
	}

	@Override
	public int describeContents() {
		// 0 because nothing written to the Parcel holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(refId);
		out.writeString(courseStatus);
		out.writeString(head);
		out.writeString(author);
		out.writeString(title);
		out.writeString(source);
		out.writeString(onlineTime);
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getCourseStatus() {
		return courseStatus;
	}

	public void setCourseStatus(String courseStatus) {
		this.courseStatus = courseStatus;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getOnlineTime() {
		return onlineTime;
	}

	public void setOnlineTime(String onlineTime) {
		this.onlineTime = onlineTime;
	}
}
