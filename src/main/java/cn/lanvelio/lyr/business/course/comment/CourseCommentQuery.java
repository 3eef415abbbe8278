/*
 * Request parameters for one page of a course's comments: course id, page number, page size and
 * comment content.
 */
package cn.lanvelio.lyr.business.course.comment;

import cn.lanvelio.lyr.ui.base.PageBean;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * Description： 课程评论列表请求
 */

public class CourseCommentQuery extends PageBean{

    /**
     * Course whose comments are requested; it stays 0 until set.
     */
    private long courseId;
    private int pageSize = 10;
    private String content;
    /**
     * Defaults to page 1 with a page size of 10.
     */
    private int pageNo = 1;

    public long getCourseId() {
        return courseId;
    }
    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
    public int getPageSize() {
        return pageSize;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public int getPageNo() {
        return pageNo;
    }
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    @Override
    public boolean checkParams() {
        // Passes only when content is non-empty. courseId and the paging fields are not checked.
        return !StringUtils.isNullOrEmpty(content);
    }
}
