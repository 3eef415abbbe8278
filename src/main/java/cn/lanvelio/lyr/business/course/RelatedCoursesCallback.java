/*
 * Parser that loadRelatedCourses wraps in a StringResult; parse returns true for any content
 * without reading the response text.
 */
package cn.lanvelio.lyr.business.course;

import cn.lanvelio.lyr.net.StringResult;

class RelatedCoursesCallback implements StringResult.Parser {
	final CourseService service;
	RelatedCoursesCallback(CourseService service) {
		this.service = service;
	}
	@Override
	public boolean parse(StringBuilder content) {
		return true;
	}

}
