/*
 * File helpers: a mount check handed on to StorageUtil, a named app folder that falls back to
 * internal storage, and a recursive delete.
 */
package cn.lanvelio.lyr.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    public static boolean isExternalStorageMounted() {
        return StorageUtil.isExternalStorageMounted();
    }

    /**
     * The app's external files folder of that name, created if missing; the internal files folder
     * when no external storage is mounted.
     */
    public static File getExternalDir(Context context, String name) {
        // getExternalFilesDir can still return null while storage is mounted; that case also falls
        // back to getFilesDir.
        File base = isExternalStorageMounted() ? context.getExternalFilesDir(null) : null;
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        // The result of mkdirs is not checked, so the File is returned whether or not the folder
        // now exists.
        dir.mkdirs();
        return dir;
    }

    public static boolean deleteFileOrDirectory(File file) {
        // listFiles returns null for a plain file, so only folders recurse. Children are deleted
        // first because a folder that still has entries cannot be deleted. Failures on children
        // are not reported; the result is only that of file itself.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        return file.delete();
    }
}
