/*
 * Holds the inputs of a search request: keyword and content type, plus paging and request-type
 * fields, with page size 20 and page number 0 by default. SearchFragment writes the public fields
 * directly, and SearchService reads only keyword and searchType through the getters.
 */
package cn.lanvelio.lyr.business.search;

import cn.lanvelio.lyr.ui.base.PageBean;

public class SearchParams extends PageBean {
	public int requestType = 5377;
	public int pageNum;
	public int pageSize = 20;
	public String keyword = "";
	public String searchType = "";
	
	@Override
	public boolean checkParams() {
		return false;
	}
	
	public int getRequestType() {
		return requestType;
	}
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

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

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	public String getSearchType() {
		return searchType;
	}
	
	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}
	
}
