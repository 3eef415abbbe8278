/*
 * Base of the result objects that requests hand back. Subclasses add their payload, while this
 * class carries the status code, the message and the flag that ties a result to the request that
 * asked for it.
 */
package cn.lanvelio.lyr.business.common;

/**
 * A request's result as posted on the event bus: ret 0 success, 4 started, other values failure
 * codes; pageFlag tells which request it answers.
 */
public class BaseResultEvent {
    private int ret;
    private String msg;
    /**
     * Set by the one-argument constructor or by the setter; the no-arg constructor leaves it 0.
     */
    private int pageFlag;

    public BaseResultEvent() {
    }

    public BaseResultEvent(int pageFlag) {
        this.pageFlag = pageFlag;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPageFlag() {
        return pageFlag;
    }

    public void setPageFlag(int pageFlag) {
        this.pageFlag = pageFlag;
    }
}
