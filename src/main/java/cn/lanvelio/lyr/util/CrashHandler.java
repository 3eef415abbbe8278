/*
 * Installs itself as the process-wide uncaught-exception handler, writes a text crash report to a
 * log file, and then passes the crash on to the handler that was installed before it.
 * getInstance() supplies the shared object, and init() must run first to record the Context and
 * the previous handler. On a crash, uncaughtException collects the stack traces and wraps them in
 * a report through buildReport. saveCrashLog then appends the report to the file whose path
 * getLogPath fixes once per process.
 */
package cn.lanvelio.lyr.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.lanvelio.lyr.c.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * error logger
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String CRASH_DIR_NAME = "crash";
	public static final boolean SAVE_LOG_ENABLED = true;
	private static String lastLogPath = null;

	private static CrashHandler instance;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {

	}

	/**
	 * Lazily creates the shared handler. The second null check inside the lock stops two threads
	 * from each building one.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * The previous default handler is saved before this one replaces it, so uncaughtException can
	 * hand the crash on to it.
	 */
	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		try {
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			
			printWriter.append(ex.getMessage());
			ex.printStackTrace(printWriter);
			Log.getStackTraceString(ex);
			Throwable cause = ex.getCause();
			// 循环着把所有的异常信息写入writer中
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			String result = stringWriter.toString();

			if (SAVE_LOG_ENABLED) {
				saveCrashLog(buildReport(result));
			}

			printWriter.close();
		} catch (Exception ne) {
		}

		// Runs even when writing the report failed, because the try block swallows every
		// exception, so the crash always reaches the previous handler.
		defaultHandler.uncaughtException(thread, ex);
	}

	/**
	 * The report is a timestamp line, the system info from DeviceUtils2, the collected traces, an
	 * empty activity_stack section and an "#end" marker.
	 */
	private String buildReport(String exceptionDetail) {

		StringBuilder report = new StringBuilder();

		report.append("#").append(new Date().toString()).append("\n");
		report.append(DeviceUtils2.getSystemInfo(context)).append("\n");

		report.append("#-------AndroidRuntime-------").append(exceptionDetail).append("\n");

		report.append("#-------activity_stack-------\n");

		report.append("#end");

		return report.toString();
	}

	/**
	 * Appends the report as UTF-8 and returns the file path. It returns null when external storage
	 * is not mounted or when any write step throws.
	 */
	private String saveCrashLog(String log) {

		// 保存本地
		if (FileUtils.isExternalStorageMounted()) {
			try {
				String logFileName = getLogPath(context);

				File crashFIle = new File(logFileName);
				FileOutputStream fos = new FileOutputStream(crashFIle, true);
				OutputStreamWriter writer = new OutputStreamWriter(fos, "utf-8");
				writer.write(log);
				writer.flush();
				if (fos != null) {
					fos.flush();
					fos.close();
				}
				return logFileName;

			} catch (Exception e) {
			}
		}
		return null;
	}

	private String getLogPath(Context context) {

		// lastLogPath is static, so the first crash picks a time-stamped name and every later
		// report in the same process appends to that one file.
		if (TextUtils.isEmpty(lastLogPath)) {
			lastLogPath = new File(getLogDir(context), "crash_" + DateUtils.formatDateTimeForFileName(System.currentTimeMillis()) + ".txt")
					.getAbsolutePath();
		}
		return lastLogPath;
	}

	private File getLogDir(Context context) {

		File logdir = new File(AppConstants.ERROR_LOG_DIR);

		if (!logdir.exists()) {
			logdir.mkdirs();
		}

		return logdir;
	}
}
