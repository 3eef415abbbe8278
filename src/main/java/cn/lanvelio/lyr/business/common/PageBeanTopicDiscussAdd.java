/*
 * Parameters for sending a comment on a topic, checked by checkParams; the reply-target fields are
 * optional and stay null for a plain comment.
 */
package cn.lanvelio.lyr.business.common;

import cn.lanvelio.lyr.ui.base.PageBean;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * A comment on a topic, or a reply to toName (toUserOpenId) under it.
 */
public class PageBeanTopicDiscussAdd extends PageBean {
    private String content;
    private long topicId;
    private String toName;
    private String toUserOpenId;
    /**
     * Starts at 1 and has no setter, so every instance reports 1.
     */
    private int isOpen = 1;

    @Override
    public boolean checkParams() {
        // Both parts are required: empty text or a topicId of 0 (the unset default) fails. toName
        // and toUserOpenId are not checked, so a reply without a target still passes.
        return !StringUtils.isNullOrEmpty(content) && topicId > 0;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToUserOpenId() {
        return toUserOpenId;
    }

    public void setToUserOpenId(String toUserOpenId) {
        this.toUserOpenId = toUserOpenId;
    }

    public int getIsOpen() {
        return isOpen;
    }
}
