/*
 * Collects static constants used across the app: string keys, page kind and type codes, a request
 * code, an embedded key string, third-party app identifiers and file-system paths. The path
 * constants are computed once, when the class loads, from the external storage root at that
 * moment. They therefore do not follow any later change to that root.
 */
package cn.lanvelio.lyr.c;

import android.os.Environment;

/**
 * 作用描述：应用非运行时常量
 */
public class AppConstants {

    public static final String HOME_INDEX_KEY = "home_indx";
    public static final String PUSH_NOTIFICATION_KEY = "push_notification";
    public static final String PUSH_DATA_KEY = "push_data";
    public static final String TAB_A_KEY = "tab_a";
    public static final String TAB_B_KEY = "tab_b";
    public static final String TAB_C_KEY = "tab_c";
    public static final String TAB_D_KEY = "tab_d";
    public static final String TAB_E_KEY = "tab_e";
    public static final String USER_INFO_KEY = "user_info";
    public static final String USER_ID_KEY = "user_id";
    public static final String TOKEN_KEY = "token";
    public static final String MY_VIDEO_KEY = "my_video";
    public static final String UPGRADE_VERSION_KEY = "upgrade_version";

    public static final int PAGE_KIND_ZERO = 0;
    public static final int PAGE_KIND_ONE = 1;
    public static final int PAGE_KIND_TWO = 2;

    public static final int PAGE_TYPE_ZERO = 0;
    public static final int PAGE_TYPE_ONE = 1;
    /**
     * This has the same value as PAGE_TYPE_ONE, so an int comparison cannot tell the two apart.
     */
    public static final int PAGE_TYPE_ONE_B = 1;
    public static final int PAGE_TYPE_TWO = 2;

    public static final int REQUEST_CODE_1001 = 1001;

    /**
     * Three literal pieces are joined into one constant string.
     */
    public static final String ENCRYPTED_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCWvZ6MlkHVLSqySI4tJ9u4DVL/"
            + "npKNqjOFdwZ/MfPBsvovlT1DQw6QX+Wh41lr4DHZp3/U1BpfXnLX4k1fYZBfE4q6eFydvEwGqQjhTm+dx3DSoCv8RQx7gpP2QOeQ17Avw"
            + "q7OBb389mg78ufadfm7gPiozvKWmTGcuY11/hN40wIDAQAB";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_SECRET = "YOUR_WECHAT_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    // for 应用内部路径
    public static final String EXTERNAL_DATA_DIR = Environment.getExternalStorageDirectory() + "/Android/data";
    /**
     * This is the root of the app's own folders. The subfolders below end with a slash, so a file
     * name can be appended directly, as in IMAGE_DIR + name.
     */
    public static final String APP_ROOT_DIR = Environment.getExternalStorageDirectory() + "/lyr";
    public static final String IMAGE_DIR = APP_ROOT_DIR + "/images/";
    public static final String ERROR_LOG_DIR = APP_ROOT_DIR + "/errorLog/";
    public static final String UPDATE_DIR = APP_ROOT_DIR + "/update/";
    public static final String UPLOAD_DIR = APP_ROOT_DIR + "/upload/";

}
