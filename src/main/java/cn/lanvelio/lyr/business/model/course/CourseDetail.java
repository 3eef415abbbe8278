/*
 * Holds a course's detail values (text fields, a video path, counts, int fields such as status and
 * praised, and a nested CourseCatalog) as a result event that can travel in a Parcel.
 * writeToParcel writes every field in a fixed sequence, and the Parcel constructor, reached via
 * CREATOR, reads them back in exactly that sequence, because a Parcel stores values by position
 * rather than by name. The remaining methods are plain getters and setters with no checks.
 */
package cn.lanvelio.lyr.business.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

public class CourseDetail extends BaseResultEvent implements Parcelable {
    private String teacherIntro;
    private String lecComName;
    private int status;
    private String lecHead;
    private String videoPath;
    /**
     * Stored as an int here, unlike the boolean praised in CourseNewDetail, so it is parceled with
     * writeInt and readInt.
     */
    private int praised;
    private String courseIntro;//		课程介绍
    private int commentNum;//		评论次数
    private int praiseNum;//		点赞次数

    private String title;
    private String onlineTime;
    private String lecName;
    private String lecComDept;
    private String banner;
    private String lecPost;
    private String openId;
    /**
     * Nested catalog, parceled as a whole object together with its class name; a null catalog is
     * recorded by writeParcelable and comes back as null from readParcelable.
     */
    private CourseCatalog catalogList;

    /**
     * Shared static creator that the Parcel framework looks up by the name CREATOR; it ends in the
     * Parcel constructor below.
     */
    public static final Parcelable.Creator<CourseDetail> CREATOR = new CourseDetailCreator(null);

    public CourseDetail() {
    }

    /**
     * Reads in the same order writeToParcel writes. For example, the third value is the int
     * status; if a string were read there instead, status and every later field would be taken
     * from the wrong position.
     */
    public CourseDetail(Parcel parcel) {
        teacherIntro = parcel.readString();
        lecComName = parcel.readString();
        status = parcel.readInt();
        lecHead = parcel.readString();
        videoPath = parcel.readString();
        praised = parcel.readInt();
        courseIntro = parcel.readString();
        commentNum = parcel.readInt();
        praiseNum = parcel.readInt();
        title = parcel.readString();
        onlineTime = parcel.readString();
        lecName = parcel.readString();
        lecComDept = parcel.readString();
        banner = parcel.readString();
        lecPost = parcel.readString();
        openId = parcel.readString();
        // Uses CourseCatalog's class loader so the stored class name can be resolved and that
        // class's CREATOR looked up.
        catalogList = parcel.readParcelable(CourseCatalog.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(teacherIntro);
        out.writeString(lecComName);
        out.writeInt(status);
        out.writeString(lecHead);
        out.writeString(videoPath);
        out.writeInt(praised);
        out.writeString(courseIntro);
        out.writeInt(commentNum);
        out.writeInt(praiseNum);
        out.writeString(title);
        out.writeString(onlineTime);
        out.writeString(lecName);
        out.writeString(lecComDept);
        out.writeString(banner);
        out.writeString(lecPost);
        out.writeString(openId);
        // Passes the incoming flags on so the nested catalog is written with the same write flags.
        out.writeParcelable(catalogList,i);
    }

    /**
     * Returns the shared static instance, not a new creator per object.
     */
    public Parcelable.Creator<CourseDetail> getCREATOR() {
        return CREATOR;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public String getLecComName() {
        return lecComName;
    }

    public void setLecComName(String lecComName) {
        this.lecComName = lecComName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLecHead() {
        return lecHead;
    }

    public void setLecHead(String lecHead) {
        this.lecHead = lecHead;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getPraised() {
        return praised;
    }

    public void setPraised(int praised) {
        this.praised = praised;
    }

    public String getCourseIntro() {
        return courseIntro;
    }

    public void setCourseIntro(String courseIntro) {
        this.courseIntro = courseIntro;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * No range check: any int, including a negative one, is stored and parceled unchanged.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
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

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLecPost() {
        return lecPost;
    }

    public void setLecPost(String lecPost) {
        this.lecPost = lecPost;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public CourseCatalog getCatalogList() {
        return catalogList;
    }

    public void setCatalogList(CourseCatalog catalogList) {
        this.catalogList = catalogList;
    }
}
