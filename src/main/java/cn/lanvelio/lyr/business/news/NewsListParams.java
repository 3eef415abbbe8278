/*
 * Paging and filter parameters for the news list request. NewsService sends pageSize and pageNum
 * unchanged and turns each filters entry into a {k, v} object; by default the first page of 10
 * items is requested.
 */
package cn.lanvelio.lyr.business.news;

import java.util.HashMap;

import cn.lanvelio.lyr.ui.base.PageBean;

/**
 * 新闻请求参数
 */

public class NewsListParams extends PageBean {
    private int pageSize=10;
    private int pageNum=1;
    private HashMap<String,String> filters =new HashMap<>();

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public HashMap<String, String> getFilters() {
        return filters;
    }

    public void setFilters(HashMap<String, String> filters) {
        this.filters = filters;
    }

    /**
     * Always true, so fetchNewsList never skips a request.
     */
    @Override
    public boolean checkParams() {
        return true;
    }
}
