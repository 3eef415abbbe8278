/*
 * Carries the course id for the course detail request; the fromLocal flag is only stored and
 * returned here.
 */
package cn.lanvelio.lyr.business.course.detail;

import cn.lanvelio.lyr.ui.base.PageBean;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * 类描述：请求课程数据
 */
public class CourseDetailRequest extends PageBean {

    /**
     * 课程Id
     */
    private String courseId;

    private boolean fromLocal;

    public boolean isFromLocal() {
        return fromLocal;
    }

    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public boolean checkParams() {
        if (StringUtils.isNullOrEmpty(courseId)) {
            return false;
        } else {
            return true;
        }
    }
}
