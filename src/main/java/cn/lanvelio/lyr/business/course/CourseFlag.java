/*
 * Holds one mutable boolean, set at construction and later read or replaced through its getter and
 * setter.
 */
package cn.lanvelio.lyr.business.course;

public class CourseFlag {

  private boolean flag;
  
  
  public CourseFlag(boolean flag) {
    super();
    this.flag = flag;
  }

  public boolean getFlag() {
    return flag;
  }

  public void setFlag(boolean flag) {
    this.flag = flag;
  }
  
}
