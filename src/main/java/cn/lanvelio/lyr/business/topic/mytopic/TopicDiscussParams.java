/*
 * Paging values for a topic's discussion list: the topic id, a nextId cursor starting at -1 and a
 * page size of 10.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.ui.base.PageBean;

public class TopicDiscussParams extends PageBean{
	
	private long topicId;
	/**
	 * 分页用的nextId，初始为-1
	 */
	private long nextId = -1;
	/**
	 * 每页请求的个数
	 */
	private int pageSize = 10;
	
	public long getNextId() {
		return nextId;
	}
	public void setNextId(long nextId) {
		this.nextId = nextId;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public long getTopicId() {
		return topicId;
	}
	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}
	@Override
	public boolean checkParams() {
		// topicId defaults to 0, so it must be set to a positive id before listing, or
		// TopicService drops the request.
		if(topicId > 0){
			return true;
		}else{
			return false;
		}
	}
}
