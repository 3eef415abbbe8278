/*
 * Plain holder for the signed-in user's profile, with a getter and setter for every field and no
 * validation, so any string field can be null.
 */
package cn.lanvelio.lyr.business.model;

/**
 * The logged-in user, as the server sends it in the login reply and as it is stored under
 * "user_info". isAuthed: 0 not verified, 1 verified, 2 in review.
 */
public class UserInfo {
    /**
     * Identifies the user; nothing here checks that it is non-empty.
     */
    private String openId;
    private String head;
    private String nick;
    private String name;
    private String mobile;
    private String post;
    /**
     * Sex and birth stay as the strings received, with no parsing or format check.
     */
    private String sex;
    private String birth;
    /**
     * Starts at 0 (not verified) until set; codes other than 0, 1 and 2 are stored as given, since
     * nothing here rejects them.
     */
    private int isAuthed;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getIsAuthed() {
        return isAuthed;
    }

    public void setIsAuthed(int isAuthed) {
        this.isAuthed = isAuthed;
    }
}
