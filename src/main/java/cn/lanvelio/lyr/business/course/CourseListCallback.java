/*
 * Parser that CourseService.loadCourseList wraps in a StringResult; parse reports success for any
 * content without reading the response text.
 */
package cn.lanvelio.lyr.business.course;

import cn.lanvelio.lyr.net.StringResult;

/**
 * 课程列表数据返回解析
 */

class CourseListCallback implements StringResult.Parser {

    final CourseService service;

    CourseListCallback(CourseService service) {
        this.service = service;
    }

    @Override
    public boolean parse(StringBuilder content) {

        return true;
    }
}
