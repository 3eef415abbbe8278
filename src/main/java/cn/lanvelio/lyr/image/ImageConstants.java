/*
 * Shared, mutable image sizes in pixels and the JPEG quality (0-100) that saveToCache writes with.
 */
package cn.lanvelio.lyr.image;

public class ImageConstants {

    /** 图片压缩质量 */
    public static int JPEG_QUALITY = 95;

    public static int GRID_WIDTH = 210;
    public static int GRID_HEIGHT = 285;

    public static int PREVIEW_SIZE = 300;
    public static int THUMB_SIZE = 150;

    /**
     * decodeDefault and uploadBatch pass MAX_* as the sampling target and TARGET_* as the
     * full-decode threshold.
     */
    public static int MAX_WIDTH = 800;
    public static int MAX_HEIGHT = 600;

    public static int TARGET_WIDTH = 400;
    public static int TARGET_HEIGHT = 300;

    public static int LARGE_SIZE = 360;
    public static int SMALL_SIZE = 200;

}
