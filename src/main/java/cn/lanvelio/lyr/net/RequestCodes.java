/*
 * Named result codes; OK_CODE matches the server's success code 0.
 */
package cn.lanvelio.lyr.net;

public class RequestCodes {

    /**
     * 服务器处理成功
     */
    public static final int OK_CODE = 0;

    public static final int LOCAL_ERROR_CODE = 900;

}
