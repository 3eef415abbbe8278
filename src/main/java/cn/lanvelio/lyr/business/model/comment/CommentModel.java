/*
 * Holds one reply's fields behind plain getters and setters. CommentAdapter reads name, toName and
 * content to build a row, and DiscussItem adds Parcel support on top of these accessors.
 */
package cn.lanvelio.lyr.business.model.comment;

import java.io.Serializable;

/**
 * One reply under a topic or course comment (JSON `discuss[]`). fastjson fills it through the
 * no-arg constructor and the setters. It is Serializable so lists of it can go into a Parcel with
 * writeList.
 */
public class CommentModel implements Serializable {

    private long id;

    private String name;

    /**
     * Null or empty means a plain comment; when set, CommentAdapter shows the row as a reply to
     * this name.
     */
    private String toName;

    private String content;

    /**
     * Kept alongside the display name, which is only text for showing.
     */
    private String userOpenId;

    public CommentModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }
}
