/*
 * Paging request fields with defaults: 20 items per page, zero cursor and timestamp, and refresh
 * off. checkParams returns false.
 */
package cn.lanvelio.lyr.business.course.demand;

import cn.lanvelio.lyr.ui.base.PageBean;

public class CourseRequestParams extends PageBean {

    public boolean isRefresh = false;

    public int courseType = 4354;

    public long lastItemId = 0;

    public int pageSize = 20;
    public long timestamp = 0;

    @Override
    public boolean checkParams() {
        return false;
    }
}
