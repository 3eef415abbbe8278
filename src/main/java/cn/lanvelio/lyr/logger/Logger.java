/*
 * Queues log records onto a fixed thread pool as FileLogTask jobs, which do the actual console,
 * file and remote output. The static entry points fetch a lazily created singleton bound to the
 * application context. That singleton recreates the pool whenever it is missing or shut down.
 * getLogFilePath fixes one file path per process, and every task appends to that file.
 */
package cn.lanvelio.lyr.logger;

import cn.lanvelio.lyr.logger.file.FileLogTask;

import android.content.Context;
import android.text.TextUtils;

import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.FileUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Logger {

    static final String TAG = Logger.class.getSimpleName();

    public static final int FLAG_CONSOLE = 0x01; // Output to console
    public static final int FLAG_FILE = 0x02; // Output to file
    /**
     * Equals FLAG_CONSOLE | FLAG_FILE; FileLogTask tests the flags bit by bit.
     */
    public static final int FLAG_CONSOLE_FILE = 0x03; // Output to console and file
    public static final int FLAG_REMOTE = 0x04; // Remote output

    public static final String LOG_DIR_NAME = "log";

    private static final int THREAD_PRIORITY = 4;

    private static Logger instance;

    private ExecutorService executor = null;

    private int poolSize = 1;

    private Context context;

    private Logger(Context context) {
        // One worker per processor, so with more than one worker, records may be written in a
        // different order than they were submitted.
        this.poolSize = Runtime.getRuntime().availableProcessors();
        this.context = context;
    }

    private static File getLogDir(Context context) {
        return FileUtils.getExternalDir(context, LOG_DIR_NAME);
    }

    private static String logFilePath = null;
    /**
     * The path is built once from the time of the first call, so all later records go into the
     * same timestamped file in the external log directory.
     */
    public static synchronized String getLogFilePath(Context context) {
        if (TextUtils.isEmpty(logFilePath)) {
            logFilePath = new File(getLogDir(context), "log_" + DateUtils.formatDateTimeForFileName(System.currentTimeMillis()) + ".txt").getAbsolutePath();
        }
        return logFilePath;
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    private static Logger getInstance(Context context) {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger(context);
                }
            }
        }
        return instance;
    }

    private void ensureExecutor() {
        // The pool is rebuilt lazily, so logging keeps working after it has been shut down.
        if (executor == null || executor.isShutdown()) {
            if (poolSize < 0) {
                poolSize = 1;
            }
            executor = Executors.newFixedThreadPool(poolSize, new LogThreadFactory(this));
        }
    }

    private void execute(Runnable command) {
        ensureExecutor();
        executor.submit(command);
    }

    private void writeRecord (String tag, String message, int flags) {
        execute(new FileLogTask(context, tag, message, flags));
    }

    public static void logWithFlags(String tag, String message, int flags) {
        Logger.getInstance(LyrApplication.getInstance()).writeRecord(tag, message, flags);
    }

    public static void logConsole(String tag, String message) {
        Logger.getInstance(LyrApplication.getInstance()).writeRecord(tag, message, Logger.FLAG_CONSOLE);
    }
}
