/*
 * Describes one topic post and makes it Parcelable: its images, author name and head, share
 * reference fields, praise state and count, content, time, and two comment lists. writeToParcel
 * and the Parcel constructor handle the same eighteen fields in the same order. Booleans travel as
 * a single byte and lists go through writeList/readList. Any field that is added, removed or
 * reordered must change in both methods at once, or every later value will be read from the wrong
 * position.
 */
package cn.lanvelio.lyr.business.model.topic;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.business.model.comment.CommentModel;

import java.util.ArrayList;

public class TopicMain extends BaseResultEvent implements Parcelable {

	public static final Parcelable.Creator<TopicMain> CREATOR = new TopicMainCreator();

	/**
	 * Starts as an empty list so the Parcel constructor has a target for readList; setImgs stores
	 * whatever list it is given as is.
	 */
	private ArrayList<String> imgs = new ArrayList<String>();

	private String userOpenId;

	private int shareRefType;

	private int shareRefSubType;

	private String shareTitle;

	private boolean praised;

	private String label;

	private String shareImg;// 分享图片

	private int praiseNum;

	private String content;

	private long id;

	private String shareRefOpenId;

	private String time;
	
	/**
	 * discuss and discussSelf start empty for the same reason as imgs, and their CommentModel
	 * elements are recreated through the class loader passed to readList.
	 */
	private ArrayList<CommentModel> discuss = new ArrayList<CommentModel>();

	private ArrayList<CommentModel> discussSelf = new ArrayList<CommentModel>();

	private String name;

	private boolean isOwner;

	private String head;

	public TopicMain() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. For example, the byte after
	 * shareTitle becomes praised, and any non-zero value reads as true.
	 */
	public TopicMain(Parcel in) {
		in.readList(imgs, getClass().getClassLoader());
		userOpenId = in.readString();
		shareRefType = in.readInt();
		shareRefSubType = in.readInt();
		shareTitle = in.readString();
		praised = (in.readByte() != 0);
		label = in.readString();
		shareImg = in.readString();
		praiseNum = in.readInt();
		content = in.readString();
		// id must be read with readLong to match writeLong; reading an int here would consume too
		// little and shift every later field.
		id = in.readLong();
		shareRefOpenId = in.readString();
		time = in.readString();
		in.readList(discuss, getClass().getClassLoader());
		in.readList(discussSelf, getClass().getClassLoader());
		name = in.readString();
		isOwner = in.readByte() != 0;
		head = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeList(imgs);
		out.writeString(userOpenId);
		out.writeInt(shareRefType);
		out.writeInt(shareRefSubType);
		out.writeString(shareTitle);
		// A boolean is stored as one byte, 1 for true and 0 for false, which the constructor turns
		// back with a non-zero test.
		out.writeByte((byte) (praised ? 1 : 0));
		out.writeString(label);
		out.writeString(shareImg);
		out.writeInt(praiseNum);
		out.writeString(content);
		out.writeLong(id);
		out.writeString(shareRefOpenId);
		out.writeString(time);
		out.writeList(discuss);
		out.writeList(discussSelf);
		out.writeString(name);
		out.writeByte((byte) (isOwner ? 1 : 0));
		out.writeString(head);
	}

	public static Parcelable.Creator<TopicMain> getCREATOR() {
		return CREATOR;
	}

	public ArrayList<String> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<String> imgs) {
		this.imgs = imgs;
	}

	public String getUserOpenId() {
		return userOpenId;
	}

	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}

	public int getShareRefType() {
		return shareRefType;
	}

	public void setShareRefType(int shareRefType) {
		this.shareRefType = shareRefType;
	}

	public int getShareRefSubType() {
		return shareRefSubType;
	}

	public void setShareRefSubType(int shareRefSubType) {
		this.shareRefSubType = shareRefSubType;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public boolean isPraised() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getShareRefOpenId() {
		return shareRefOpenId;
	}

	public void setShareRefOpenId(String shareRefOpenId) {
		this.shareRefOpenId = shareRefOpenId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public ArrayList<CommentModel> getDiscuss() {
		return discuss;
	}

	public void setDiscuss(ArrayList<CommentModel> discuss) {
		this.discuss = discuss;
	}

	public ArrayList<CommentModel> getDiscussSelf() {
		return discussSelf;
	}

	public void setDiscussSelf(ArrayList<CommentModel> discussSelf) {
		this.discussSelf = discussSelf;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOwner() {
		return isOwner;
	}

	public void setIsOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}
}
