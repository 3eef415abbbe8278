/*
 * Mutable paging cursor for the topic list. A nextId of 0 requests the first page, and -1 stops
 * further loading.
 */
package cn.lanvelio.lyr.business.course.comment;

import cn.lanvelio.lyr.ui.base.PageBean;

public class PageBeanCourseComment extends PageBean {
    public int pageFlag = 4362;
    public long nextId = 0;
    public int pageSize = 20;
    public String sourceKey = "";
    public int sortType = 2;

    @Override
    public boolean checkParams() {
        return false;
    }
}
