/*
 * Mutable query state shared by the course list fragment, its listeners and the loaders: paging
 * cursor, page size, timestamp and the active filters.
 */
package cn.lanvelio.lyr.business.course;

import cn.lanvelio.lyr.business.model.FilterItem;
import cn.lanvelio.lyr.ui.base.PageBean;

import java.util.ArrayList;
import java.util.List;

public class CourseParams extends PageBean {
	public boolean loading = false;
	public int pageType = 4354;
	/**
	 * 0 requests the first page. After each success it holds the server's next id, and -1 ends
	 * load-more.
	 */
	public long nextId = 0;
	public int pageSize = 20;
	public long timestamp = 0;
	/**
	 * Filled by ConfirmFilterClickListener with group code and tab value pairs; the list object
	 * changes only through setFilters.
	 */
	private List<FilterItem> filters = new ArrayList<FilterItem>();

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public int getPageType() {
		return pageType;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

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

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public List<FilterItem> getFilters() {
		return filters;
	}

	public void setFilters(List<FilterItem> filters) {
		this.filters = filters;
	}

	@Override
	public boolean checkParams() {
		return false;
	}

}
