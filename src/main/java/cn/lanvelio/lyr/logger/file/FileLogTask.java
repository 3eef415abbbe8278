/*
 * Carries one log record to its outputs on a Logger pool thread, choosing them by the bits in
 * flags. The outputs are the console through Log.d, an appended line in the shared log file, and
 * the remote hook. File output is written only while external storage is mounted.
 */
package cn.lanvelio.lyr.logger.file;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.lanvelio.lyr.logger.Logger;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;

public class FileLogTask implements Runnable {

    private Context context;
    private String message;
    private String tag;

    private int flags;

    public FileLogTask(Context context, String tag, String message, int flags) {
        this.context = context;
        this.message = message;
        this.tag = tag;
        this.flags = flags;
    }

    @Override
    public void run() {
        // Records with no context, tag or message are dropped silently.
        if (context == null ||
                TextUtils.isEmpty(this.message) ||
                TextUtils.isEmpty(this.tag)) {
            return;
        }

        // The bits are independent, so FLAG_CONSOLE_FILE (3) takes both the console branch and the
        // file branch.
        if ( (flags & Logger.FLAG_CONSOLE) > 0 ) {
            Log.d(this.tag, message);
        }
        if ( (flags & Logger.FLAG_FILE) > 0 ) {
            // A record with tag "net" and message "ok" becomes "ms:<millis> [net]ok".
            writeToFile("ms:" + System.currentTimeMillis() + " [" + tag + "]" + message);
        }
        if ( (flags & Logger.FLAG_REMOTE) > 0 ) {
            writeRemote(this.tag, this.message);
        }
    }

    private void writeToFile(String msg) {
        if (FileUtils.isExternalStorageMounted()) {
            try {
                String systemInfo = "\n";
                File xercesLogFile = new File(Logger.getLogFilePath(context));
                // A new file, or a directory in its place, is replaced by an empty file that gets
                // the device system info as a header; an existing file gets just a blank line
                // before the record.
                if (!xercesLogFile.exists() || xercesLogFile.isDirectory()) {
                    FileUtils.deleteFileOrDirectory(xercesLogFile);
                    // create the log file on the sdcard
                    xercesLogFile.createNewFile();

                    systemInfo = DeviceUtils2.getSystemInfo(context);
                }
                String lineSeparator = System.getProperty("line.separator");
                if (lineSeparator == null) {
                }
                // Opened in append mode, so records accumulate in one file.
                FileOutputStream outputStream = new FileOutputStream(
                        xercesLogFile, true);
                OutputStreamWriter outWriter = new OutputStreamWriter(
                        outputStream, "utf-8");

                outWriter.write(DeviceUtils2
                        .passThrough(formatLine(msg, systemInfo)));

                outWriter.flush();
                outputStream.flush();
                outputStream.close();
                if (outWriter != null) {
                    outWriter.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Yields the header, a newline, Date.toString() of the write time, the message and a trailing
     * newline.
     */
    private String formatLine(String logMsg, String sysinfo) {
        return sysinfo + "\n" + new Date().toString() + logMsg + "\n";
    }

    private void writeRemote(String tag, String message) {
    }
}
