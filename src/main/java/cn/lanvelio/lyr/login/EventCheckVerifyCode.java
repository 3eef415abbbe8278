/*
 * Result event for the verify-code flags; it adds the verifyCode string that the handler copies
 * from a successful response.
 */
package cn.lanvelio.lyr.login;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

public class EventCheckVerifyCode  extends BaseResultEvent {
    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
