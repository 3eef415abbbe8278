/*
 * Holds one course entry as plain text fields (ids, title, banner, lecturer name and department,
 * online time) and three int values (status, comment count and browse count), each read and
 * written through a getter and setter pair. Nothing is derived, checked or copied on the way in or
 * out.
 */
package cn.lanvelio.lyr.business.model.course;

import java.io.Serializable;

/**
 * One course row, as the server sends it in course lists (related courses, MessageList2). It is
 * Serializable so lists of it can go into a Parcel with writeList.
 */
public class CourseItem implements Serializable {
    /**
     * No field is final and no setter checks its argument, so any value, including null or a
     * negative count, is stored exactly as given.
     */
    private String openId;
    private String title;
    private String key;
    private String banner;
    private String lecName;
    private String lecComDept;
    private String onlineTime;
    /**
     * Only the int is stored; this class gives its values no meaning and checks no range.
     */
    private int status;
    private int commentNum;
    private int browseNum;

    /**
     * The empty constructor leaves every String field null and every int field 0, so a getter
     * returns null or 0 for any field whose setter never ran.
     */
    public CourseItem() {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLecName() {
        return lecName;
    }

    public void setLecName(String lecName) {
        this.lecName = lecName;
    }

    public String getLecComDept() {
        return lecComDept;
    }

    public void setLecComDept(String lecComDept) {
        this.lecComDept = lecComDept;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }
}
