/*
 * Plain holder for one of the user's topics, with a getter and setter per field and no logic.
 */
package cn.lanvelio.lyr.business.model.center;

import java.util.List;

/**
 * A row of my topics; created is "yyyy-MM-dd HH:mm:ss".
 */
public class TopicModel {
    private long id;
    private String content;
    private String label;
    /**
     * Stored as a string; the format noted above is not checked here, so code that parses it must
     * handle other text.
     */
    private String created;
    /**
     * Image URLs; may be null when none are set, so a null check is needed before use.
     */
    private List<String> topicImg;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public List<String> getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(List<String> topicImg) {
        this.topicImg = topicImg;
    }
}
