/*
 * Carries one page of messages together with the status fields it inherits from BaseResultEvent.
 */
package cn.lanvelio.lyr.business.model.center;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

import java.util.List;

/**
 * One page of the message list (`lyr.msg.list` data: list, pages), posted as the list's result
 * event.
 */
public class MessageList extends BaseResultEvent {
    private List<MessageItem> list;
    /**
     * Stays 0 until set, as list stays null, so an unfilled result has neither rows nor a page
     * count.
     */
    private int pages;

    public List<MessageItem> getList() {
        return list;
    }

    public void setList(List<MessageItem> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
