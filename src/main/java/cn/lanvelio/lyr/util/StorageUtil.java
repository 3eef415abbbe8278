/*
 * Reports free and total bytes for the data partition, the external storage, or the filesystem
 * holding a given file, each as StatFs block count times block size. Queries return INVALID_SIZE
 * when external storage is not mounted or the file is null or missing. formatSize turns a byte
 * count into text with digit grouping and a binary suffix.
 */
package cn.lanvelio.lyr.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {


    static final int INVALID_SIZE = -1;

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    public static long getInternalAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Block size and count are stored as long before they are multiplied, so large volumes do
        // not overflow int: 2,000,000 blocks of 4096 bytes give 8,192,000,000.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    public static long getInternalTotalSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    public static long getExternalAvailableSize() {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return INVALID_SIZE;
        }
    }

    public static long getAvailableSize(File file) {
        // A null or missing file returns INVALID_SIZE without calling StatFs.
        if (file != null && file.exists()) {
            StatFs stat = new StatFs(file.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return INVALID_SIZE;
        }
    }

    public static long getExternalTotalSize() {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return INVALID_SIZE;
        }
    }

    public static long getTotalSize(File file) {
        if (file != null && file.exists()) {
            StatFs stat = new StatFs(file.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return INVALID_SIZE;
        }
    }

    /**
     * Divides by 1024 at most twice, truncating each time. For example, 5,000,000 bytes gives 4882
     * KiB, then 4, so "4MiB"; 1,500,000,000 gives "1,430MiB". Sizes below 1024 get no suffix.
     */
    public static String formatSize(long size) {
        String suffix = null;
        if (size >= 1024) {
            suffix = "KiB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MiB";
                size /= 1024;
            }
        }
        StringBuilder sb = new StringBuilder(Long.toString(size));
        // Commas are inserted from the right in steps of three, so the positions still to be used
        // are not shifted: "1430" becomes "1,430".
        for (int i = sb.length() - 3; i > 0; i -= 3) {
            sb.insert(i, ',');
        }
        if (suffix != null) sb.append(suffix);
        return sb.toString();
    }
}
