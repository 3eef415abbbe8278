/*
 * Plain holder of an account request's fields, which callers read and write directly. The ints
 * start at 0 and the strings at null until a caller sets them.
 */
package cn.lanvelio.lyr.login;

/**
 * What an account request sends: the mobile and password, the SMS code (type 1 register, 2 find
 * back the password, 3 verification, 4 change mobile), and the verification's id card.
 */
public class LoginData {
    public String mobile;
    public String password;
    public String verifyCode;
    public String idCard;
    public String phoneNum;
    public String inputCode;
    public String rand;
    public String randCode;
    public int type;
    public int subType;
    public int smsCodeType;
    public int sendType;
}
