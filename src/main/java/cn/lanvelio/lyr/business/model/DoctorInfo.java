/*
 * Parcelable value object of thirteen string fields, each with a getter and setter. writeToParcel
 * and the Parcel constructor handle the fields in one fixed order. The static CREATOR, a
 * DoctorInfoCreator, calls that constructor when Android rebuilds an instance from a Parcel.
 */
package cn.lanvelio.lyr.business.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorInfo implements Parcelable {
    /**
     * Every field is a nullable String; Parcel.writeString and readString carry null through
     * unchanged, so a round trip never turns null into an empty string.
     */
    private String hosIntro;
    private String teacherIntro;
    private String hosDeptIntro;
    private String docName;
    private String postName;
    private String hosDeptName;
    private String docOpenId;
    private String head;
    private String hosName;
    private String sex;
    private String postId;
    private String hosDeptOpenId;
    private String hosOpenId;

    /**
     * No-argument constructor that leaves all thirteen fields null until the setters fill them.
     */
    public DoctorInfo() {

    }

    /**
     * Reads the thirteen strings in exactly the order writeToParcel writes them. A Parcel stores
     * no field names, so if the orders differ, values land in the wrong fields; for example,
     * swapping the first two reads would put teacherIntro's text into hosIntro.
     */
    public DoctorInfo(Parcel parcel) {
        hosIntro = parcel.readString();
        teacherIntro = parcel.readString();
        hosDeptIntro = parcel.readString();
        docName = parcel.readString();
        postName = parcel.readString();
        hosDeptName = parcel.readString();
        docOpenId = parcel.readString();
        head = parcel.readString();
        hosName = parcel.readString();
        sex = parcel.readString();
        postId = parcel.readString();
        hosDeptOpenId = parcel.readString();
        // Last value read, matching the last value written.
        hosOpenId = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format read back by the Parcel constructor; a new field
        // must be added at the same position in both.
        dest.writeString(hosIntro);
        dest.writeString(teacherIntro);
        dest.writeString(hosDeptIntro);
        dest.writeString(docName);
        dest.writeString(postName);
        dest.writeString(hosDeptName);
        dest.writeString(docOpenId);
        dest.writeString(head);
        dest.writeString(hosName);
        dest.writeString(sex);
        dest.writeString(postId);
        dest.writeString(hosDeptOpenId);
        dest.writeString(hosOpenId);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so the name
     * must stay; it holds a raw DoctorInfoCreator.
     */
    public static final Parcelable.Creator<DoctorInfo> CREATOR = new DoctorInfoCreator();

    /**
     * Returns the one shared CREATOR instance.
     */
    public static Creator<DoctorInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * 获取字段 hosIntro
     *
     * @return 返回字段 hosIntro
     */
    public String getHosIntro() {
        return hosIntro;
    }

    /**
     * 设置字段  hosIntro
     */
    public void setHosIntro(String hosIntro) {
        this.hosIntro = hosIntro;
    }

    /**
     * 获取字段 teacherIntro
     *
     * @return 返回字段 teacherIntro
     */
    public String getTeacherIntro() {
        return teacherIntro;
    }

    /**
     * 设置字段  teacherIntro
     */
    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    /**
     * 获取字段 hosDeptIntro
     *
     * @return 返回字段 hosDeptIntro
     */
    public String getHosDeptIntro() {
        return hosDeptIntro;
    }

    /**
     * 设置字段  hosDeptIntro
     */
    public void setHosDeptIntro(String hosDeptIntro) {
        this.hosDeptIntro = hosDeptIntro;
    }

    /**
     * 获取字段 docName
     *
     * @return 返回字段 docName
     */
    public String getDocName() {
        return docName;
    }

    /**
     * 设置字段  docName
     */
    public void setDocName(String docName) {
        this.docName = docName;
    }

    /**
     * 获取字段 postName
     *
     * @return 返回字段 postName
     */
    public String getPostName() {
        return postName;
    }

    /**
     * 设置字段  postName
     */
    public void setPostName(String postName) {
        this.postName = postName;
    }

    /**
     * 获取字段 hosDeptName
     *
     * @return 返回字段 hosDeptName
     */
    public String getHosDeptName() {
        return hosDeptName;
    }

    /**
     * 设置字段  hosDeptName
     */
    public void setHosDeptName(String hosDeptName) {
        this.hosDeptName = hosDeptName;
    }

    /**
     * 获取字段 docOpenId
     *
     * @return 返回字段 docOpenId
     */
    public String getDocOpenId() {
        return docOpenId;
    }

    /**
     * 设置字段  docOpenId
     */
    public void setDocOpenId(String docOpenId) {
        this.docOpenId = docOpenId;
    }

    /**
     * 获取字段 head
     *
     * @return 返回字段 head
     */
    public String getHead() {
        return head;
    }

    /**
     * 设置字段  head
     */
    public void setHead(String head) {
        this.head = head;
    }

    /**
     * 获取字段 hosName
     *
     * @return 返回字段 hosName
     */
    public String getHosName() {
        return hosName;
    }

    /**
     * 设置字段  hosName
     */
    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    /**
     * 获取字段 sex
     *
     * @return 返回字段 sex
     */
    public String getSex() {
        return sex;
    }

    /**
     * 设置字段  sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 获取字段 postId
     *
     * @return 返回字段 postId
     */
    public String getPostId() {
        return postId;
    }

    /**
     * 设置字段  postId
     */
    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * 获取字段 hosDeptOpenId
     *
     * @return 返回字段 hosDeptOpenId
     */
    public String getHosDeptOpenId() {
        return hosDeptOpenId;
    }

    /**
     * 设置字段  hosDeptOpenId
     */
    public void setHosDeptOpenId(String hosDeptOpenId) {
        this.hosDeptOpenId = hosDeptOpenId;
    }

    /**
     * 获取字段 hosOpenId
     *
     * @return 返回字段 hosOpenId
     */
    public String getHosOpenId() {
        return hosOpenId;
    }

    /**
     * 设置字段  hosOpenId
     */
    public void setHosOpenId(String hosOpenId) {
        this.hosOpenId = hosOpenId;
    }
}
