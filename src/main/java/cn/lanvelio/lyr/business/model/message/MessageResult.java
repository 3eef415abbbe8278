/*
 * Wraps a single MessageContent; content stays null when it is never set, so readers must check it
 * before use.
 */
package cn.lanvelio.lyr.business.model.message;

/**
 * A push payload: {"content": {...}}.
 */
public class MessageResult {
    private MessageContent content;

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }
}
