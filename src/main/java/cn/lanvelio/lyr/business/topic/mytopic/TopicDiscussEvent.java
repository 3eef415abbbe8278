/*
 * Result event for posting a discussion entry, carrying the id read from the reply and the posted
 * text, alongside the code and message set through BaseResultEvent.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

public class TopicDiscussEvent extends BaseResultEvent {

    private int discussId;
    private String content;

    public int getDiscussId() {
        return discussId;
    }

    public void setDiscussId(int id) {
        this.discussId = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
