/*
 * Paging parameters for the message list request, defaulting to page 1 with 10 items per page.
 * checkParams passes only when pageSize is positive; otherwise MessageService sends nothing.
 */
package cn.lanvelio.lyr.business.center.message;

import cn.lanvelio.lyr.ui.base.PageBean;

public class MessageListParams extends PageBean {
    /**
     * 第几页.
     */
    private int pageNum = 1;

    /**
     * 每页几条.
     */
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
        return pageSize > 0;
    }
}
