/*
 * Query parameters for fetching one page of topics by keyword: ten records per page by default,
 * starting at page index -1; checkParams returns false.
 */
package cn.lanvelio.lyr.business.course.comment;

import cn.lanvelio.lyr.ui.base.PageBean;

/**
 * 帖子列表查询参数
 */
public class PagedQueryParams extends PageBean {
    /**
     * 查询某一页的索引号
     */
    public int pageIndex = -1; //此页的索引号
    public String keyword = ""; //搜索关键字串
    public int pageSize = 10; //一页取得的最大记录数

    @Override
    public boolean checkParams() {
        return false;
    }
}
