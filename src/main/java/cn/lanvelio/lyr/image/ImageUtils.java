/*
 * Loads images into views with Picasso, builds resized-image URLs and cache names, and decodes
 * local files into DecodeResult holders. Decoding first reads only the bounds, then either decodes
 * fully or picks a sample size, and applies the rotation from readExifRotation, swapping width and
 * height for quarter turns. decodeAndSave chains decodeScaled with saveToCache to produce a
 * smaller JPEG in the cache directory, which the uploader sends, and clearCache empties that
 * directory. Status 2 marks bad arguments and 3 a missing file; decodeScaled and decodeFull set 0
 * on success.
 */
package cn.lanvelio.lyr.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.widget.ImageView;

import cn.lanvelio.lyr.c.AppConstants;
import cn.lanvelio.lyr.log.Logger;
import cn.lanvelio.lyr.util.BitmapUtils;
import cn.lanvelio.lyr.util.StringUtils;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * 加在图片，完整尺寸
     */
    public static void display(Context context, ImageView imageView, String fileUrl) {
        // Null or empty URLs are ignored, leaving the view's current image as it is.
        if (!StringUtils.isNullOrEmpty(fileUrl)) {
            Picasso.with(context).load(fileUrl).into(imageView);
        }
    }

    /**
     * 加在图片，加上七牛缩略参数
     */
    public static void displayResized(Context context, ImageView imageView, String fileUrl,
                                      int w, int h) {
        if (!StringUtils.isNullOrEmpty(fileUrl)) {
            // Any query string is replaced by the resize parameters before loading.
            fileUrl = buildThumbUrl(fileUrl, w, h);
            Picasso.with(context).load(fileUrl).into(imageView);
        }
    }

    /**
     * 加载图片，加上七牛缩略参数，失败占位图片以及加载中图片
     */
    public static void displayWithPlaceholder(Context context, ImageView imageView, String fileUrl,
                                          int w, int h, int placehorder, int error) {
        if (!StringUtils.isNullOrEmpty(fileUrl)) {
            fileUrl = buildThumbUrl(fileUrl, w, h);
            // placeholder shows while loading and error if loading fails; both are resource ids.
            Picasso.with(context).load(fileUrl).placeholder(placehorder).error(error).into(imageView);
        }
    }

    /**
     * 返回带七牛缩略参数的图片地址
     */
    private static String buildThumbUrl(String fileUrl, int w, int h) {
        String url = fileUrl;
        // Only text before the first '?' is kept; e.g. a/b.jpg?v=1 with w 200 and h 150 becomes
        // a/b.jpg?imageView2/w/200/h/150.
        if (fileUrl.contains("?")) {
            String[] arrays = fileUrl.split("\\?");
            url = arrays[0];
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append("?").append("imageView2/w/").append(w).append("/h/").append(h);
        return sb.toString();
    }


    /**
     * 七牛图片命名
     */
    public static String buildCacheName(String fileUrl) {
        // Expects the last '/' before '?w=', followed by '&h=' then '&s='; e.g.
        // p/img.jpg?w=640&h=480&s=12 gives img.jpg_640_480_12. Any other layout yields wrong text
        // or a StringIndexOutOfBoundsException from substring.
        int x = fileUrl.lastIndexOf("/");
        int y = fileUrl.indexOf("?");
        int w = fileUrl.indexOf("?w=");
        int h = fileUrl.indexOf("&h=");
        int s = fileUrl.indexOf("&s=");
        String cacheName = fileUrl.substring(x + 1, y) + "_" + fileUrl.substring(w + 3, h) + "_" + fileUrl.substring(h + 3, s) + "_" + fileUrl.substring(s + 3);
        return cacheName;
    }

    /**
     * srcMaxWidth and srcMaxHeight set the size below which the file is decoded whole; destWidth
     * and destHeight are the target the sample size aims for. All four must be positive.
     */
    public static DecodeResult decodeScaled(String srcFilePath, int destWidth, int destHeight, int srcMaxWidth, int srcMaxHeight) {
        DecodeResult result = new DecodeResult();
        if (StringUtils.isNullOrEmpty(srcFilePath) || destWidth <= 0 || destHeight <= 0 || srcMaxWidth <= 0 || srcMaxHeight <= 0) {
            result.status = 2;
            return result;
        }
        File file = new File(srcFilePath);
        if (!file.exists()) {
            result.status = 3;
            return result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置Options仅作为获取图片数据参数值使用
        BitmapFactory.decodeFile(srcFilePath, options);
        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;
        Logger.log("srcWidth="+srcWidth+",srcHeight="+srcHeight);
        // Both sides must be strictly below the limits; a 400x299 image with limits 400x300 takes
        // the sampling branch.
        if (srcWidth < srcMaxWidth && srcHeight < srcMaxHeight) {
            // 没有超过阀值,正常加载
            result.status = 0;
            options.inJustDecodeBounds = false;
            result.bitmap = BitmapFactory.decodeFile(srcFilePath, options);
            result.width = srcWidth;
            result.height = srcHeight;
        } else {
            // 超过阀值
            float scaleX = (float) srcWidth / destWidth;
            float scaleY = (float) srcHeight / destHeight;
            options.inJustDecodeBounds = false;
            // With decodeDefault a 3000x2000 photo gets sample size 3 against 800x600, which the
            // decoder rounds down to 2, giving about 1500x1000.
            options.inSampleSize = computeSampleSize(srcWidth, srcHeight,
                    destWidth, destHeight);
            Logger.log("sampleSize=" + options.inSampleSize);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            result.status = 0;
            result.bitmap = BitmapFactory.decodeFile(srcFilePath, options);
            // After a sampled decode outWidth and outHeight hold the decoded, reduced size rather
            // than the source size.
            result.width = options.outWidth;
            result.height = options.outHeight;
            Logger.log("destWidth="+result.width+",destHeight="+result.height);

            // Only this branch applies EXIF rotation; files decoded whole in the branch above keep
            // their stored orientation.
            int orientation = readExifRotation(srcFilePath);
            if (orientation != 0) {
                result.bitmap = BitmapUtils.rotate(result.bitmap, (float) orientation);
                // 调整宽高
                if (orientation == 90 || orientation == 270) {
                    result.width = options.outHeight;
                    result.height = options.outWidth;
                }
            }
        }
        return result;
    }

    /**
     * Returns the largest power of two not above the bigger ratio; e.g. ratios 3.75 and 3.33 give
     * 2, and anything below 2 gives 1.
     */
    private static int computeScale(float scaleX, float scaleY) {
        float s = Math.max(scaleX, scaleY);
        float scale = 1;
        while (scale * 2 <= s) {
            scale *= 2;
        }
        return (int) scale;
    }

    // 按宽高比例计算采样率，取两者中较小的值
    private static int computeSampleSize(int outWidth, int outHeight,
                                         int targetWidth, int targetHeight) {
        // Each side's ratio is rounded and the smaller one is used; e.g. 3000x2000 against 800x600
        // gives round(3.75)=4 and round(3.33)=3, so 3. Returns 1 when the image already fits or a
        // target is 0.
        int inSampleSize = 1;
        if (targetWidth != 0 && targetHeight != 0) {
            if (outHeight > targetHeight || outWidth > targetWidth) {
                int widthRatio = Math.round((float) outWidth
                        / (float) targetWidth);
                int heightRatio = Math.round((float) outHeight
                        / (float) targetHeight);
                inSampleSize = (heightRatio >= widthRatio) ? widthRatio
                        : heightRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * 读取完整的图片，并且自适应旋转
     */
    public static DecodeResult decodeFull(String srcFilePath){
        // Decodes at full resolution with no sampling, so memory grows with the source size; width
        // and height come from the bounds pass and are swapped for 90 and 270 degree turns.
        DecodeResult result = new DecodeResult();
        if (StringUtils.isNullOrEmpty(srcFilePath)) {
            result.status = 2;
            return result;
        }
        File file = new File(srcFilePath);
        if (!file.exists()) {
            result.status = 3;
            return result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置Options仅作为获取图片数据参数值使用
        BitmapFactory.decodeFile(srcFilePath, options);
        result.width = options.outWidth;
        result.height = options.outHeight;
        options.inJustDecodeBounds = false;
        result.bitmap = BitmapFactory.decodeFile(srcFilePath, options);
        // 读取旋转
        int orientation = readExifRotation(srcFilePath);
        if (orientation != 0) {
            result.bitmap = BitmapUtils.rotate(result.bitmap, (float) orientation);
            // 调整宽高
            if (orientation == 90 || orientation == 270) {
                result.width = options.outHeight;
                result.height = options.outWidth;
            }
        }
        result.status = 0;
        return result;
    }

    /**
     * 读取图片的宽高属性
     */
    public static DecodeResult readImageInfo(String srcFilePath){
        // Reads bounds only, without allocating pixels; no bitmap is decoded and status is not set
        // on success.
        DecodeResult result = new DecodeResult();
        if (StringUtils.isNullOrEmpty(srcFilePath)) {
            result.status = 2;
            return result;
        }
        File file = new File(srcFilePath);
        if (!file.exists()) {
            result.status = 3;
            return result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置Options仅作为获取图片数据参数值使用
        BitmapFactory.decodeFile(srcFilePath, options);
        result.width = options.outWidth;
        result.height = options.outHeight;
        return result;
    }

    /**
     * With the current constants, files below 400x300 (TARGET_*) decode whole and larger ones are
     * sampled toward 800x600 (MAX_*).
     */
    public static DecodeResult decodeDefault(String srcFilePath){
        return decodeScaled(srcFilePath, ImageConstants.MAX_WIDTH, ImageConstants.MAX_HEIGHT, ImageConstants.TARGET_WIDTH, ImageConstants.TARGET_HEIGHT);
    }

    /**
     * 读取旋转角度
     */
    public static int readExifRotation(String filePath) {
        // Maps the EXIF orientation tag to degrees; an unreadable file, a missing tag or a flip
        // orientation all give 0.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = 0;
        if (exifInterface != null) {
            int angle = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (angle) {
                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = 270;
                    break;
            }
        }
        return orientation;
    }

    /**
     * 将Bitmap存入缓存目录
     */
    public static String saveToCache(Bitmap bitmap) {
        File directoryFile = new File(AppConstants.IMAGE_DIR);
        if (!directoryFile.getParentFile().exists()) {
            directoryFile.getParentFile().mkdirs();
        }
        if (!directoryFile.exists()) {
            directoryFile.mkdirs();
        }
        // Names use the current milliseconds, so two saves in the same millisecond write the same
        // file and the later one overwrites the earlier.
        String path = AppConstants.IMAGE_DIR + "lyr" + System.currentTimeMillis() + ".jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, ImageConstants.JPEG_QUALITY, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any write error returns null instead of a path.
            path = null;
        }
        return path;
    }

    /**
     * 适当压缩图片，并把压缩后的图片存到本地缓存中
     */
    public static String decodeAndSave(String srcFilePath, int destWidth, int destHeight, int srcMaxWidth, int srcMaxHeight) {
        // Returns null when decoding produced no bitmap, including for bad arguments or a missing
        // source file.
        DecodeResult result = decodeScaled(srcFilePath, destWidth, destHeight, srcMaxWidth, srcMaxHeight);
        String destFilePath = null;
        if (result.bitmap != null) {
            destFilePath = saveToCache(result.bitmap);
        }
        return destFilePath;
    }

    /**
     * 清除缓存目录中的图片文件
     */
    public static void clearCache() {
        // Calls doInBackground directly, so the deletion runs on the calling thread rather than
        // through the task's executor.
        new CacheClearTask().doInBackground();
    }

}
