/*
 * Paging values for the my-topics request, defaulting to page 1 with 10 items; checkParams accepts
 * every instance, so TopicService.listMyTopics always sends it.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.ui.base.PageBean;

/**
 * 我发出的微话题请求参数
 *
 */
public class MyTopicListParams extends PageBean {
	
    private int pageNum = 1;
    private int pageSize = 10;

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public boolean checkParams() {
		return true;
	}
}
