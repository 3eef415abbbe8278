/*
 * Immutable pair of a success flag and an integer code, both set once in the constructor.
 */
package cn.lanvelio.lyr.business.course;

public class EventServiceResultCourse {

	private int code;
	private boolean success;

	public EventServiceResultCourse(boolean isSucess, int code) {
		this.code = code;
		this.success = isSucess;
	}

	public int getCode() {
		return code;
	}

	public boolean isSuccess() {
		return success;
	}
}
