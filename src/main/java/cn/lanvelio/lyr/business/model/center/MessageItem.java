/*
 * Plain holder for one entry of the message list, with a getter and setter per field and no logic.
 */
package cn.lanvelio.lyr.business.model.center;

/**
 * One message of the list: what it opens (type with refId, or url), its title, text and time, and
 * whether it was read.
 */
public class MessageItem {
    private long id;
    private String type;
    /**
     * A string, unlike the numeric id, so it is kept exactly as received; type decides what it
     * refers to.
     */
    private String refId;
    private String url;
    private String title;
    private String content;
    /**
     * Kept as text; nothing here parses or orders it.
     */
    private String time;
    /**
     * Starts false, so an item whose read state is never set counts as unread.
     */
    private boolean readed;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }
}
