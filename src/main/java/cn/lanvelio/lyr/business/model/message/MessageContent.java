/*
 * Plain holder for the content of a push, with a getter and setter per field and no checks;
 * MessageResult holds it under the content key.
 */
package cn.lanvelio.lyr.business.model.message;

/**
 * One pushed message: its id, title and text, the unread count, and what it opens (subType with
 * refOpenId, or msgUrl).
 */
public class MessageContent {
    private long id;
    /**
     * Starts at 0 and is stored as received, with no check against negative values.
     */
    private int num;
    private String title;
    private String content;
    private String subType;
    /**
     * A string key, unlike the numeric id, so it is kept exactly as sent.
     */
    private String refOpenId;
    /**
     * Kept as the raw string; nothing here checks that it is a valid address.
     */
    private String msgUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getRefOpenId() {
        return refOpenId;
    }

    public void setRefOpenId(String refOpenId) {
        this.refOpenId = refOpenId;
    }

    public String getMsgUrl() {
        return msgUrl;
    }

    public void setMsgUrl(String msgUrl) {
        this.msgUrl = msgUrl;
    }
}
