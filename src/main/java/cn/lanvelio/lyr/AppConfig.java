/*
 * Holds build-time constants read by other classes, such as the package name that GetuiConstants
 * appends to its push permission string.
 */
package cn.lanvelio.lyr;

public final class AppConfig {

    /** 打开DEBUG 模式 */
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "cn.lanvelio.lyr";

    public static final String BUILD_TYPE = "release";

    public static final String CHANNEL = "tengxun";

    public static final int VERSION_CODE = 967;

    public static final String VERSION_NAME = "1.1.0";

    /** API请求地址 */
    public static final String API_BASE_URL = "http://api.example/";

    public static final int CONFIG_LEVEL = 3;

}
