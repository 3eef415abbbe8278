/*
 * Carries one news list result: the news items, the filter label groups, the new-message count and
 * a page count, all stored and returned through plain getters and setters with no checks or
 * copying.
 */
package cn.lanvelio.lyr.business.model.news;

import cn.lanvelio.lyr.business.common.BaseResultEvent;
import cn.lanvelio.lyr.business.model.FilterGroup;

import java.util.List;

/**
 * 资讯列表结果集
 *
 */
public class NewsList extends BaseResultEvent {

	private List<FilterGroup> labels;

	/**
	 * 新消息数
	 */
	private int msgNum;

	private List<NewsItem> news;

	/**
	 * Page count as given to setPages; it stays 0 until the setter is called.
	 */
	private int pages;

	public List<FilterGroup> getLabels() {
		return labels;
	}

	public void setLabels(List<FilterGroup> labels) {
		this.labels = labels;
	}

	public int getMsgNum() {
		return msgNum;
	}

	public void setMsgNum(int msgNum) {
		this.msgNum = msgNum;
	}

	public List<NewsItem> getNews() {
		return news;
	}

	public void setNews(List<NewsItem> news) {
		this.news = news;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

}
