/*
 * Carries one page of the user's topics together with the status fields it inherits from
 * BaseResultEvent.
 */
package cn.lanvelio.lyr.business.model.center;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

import java.util.List;

/**
 * One page of my topics (`lyr.topic.listMyTopic` data: list, pages), posted as the list's result
 * event.
 */
public class CenterTopicList extends BaseResultEvent {
    private List<TopicModel> list;
    /**
     * Stays 0 until set, as list stays null, so an unfilled result has neither rows nor a page
     * count.
     */
    private int pages;

    public List<TopicModel> getList() {
        return list;
    }

    public void setList(List<TopicModel> list) {
        this.list = list;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
