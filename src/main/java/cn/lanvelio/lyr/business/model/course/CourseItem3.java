/*
 * Adds no fields or behaviour to CourseItem; it is only a separate type.
 */
package cn.lanvelio.lyr.business.model.course;

/**
 * A row of the course list (lyr.course.list); the same fields as CourseItem.
 */
public class CourseItem3 extends CourseItem {

    public CourseItem3() {
    }
}
