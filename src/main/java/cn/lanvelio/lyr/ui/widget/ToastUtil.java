/*
 * Static helper for showing toasts from any thread: each call posts a ToastTask to a Handler bound
 * to the main looper, which shows the toast there; a null context falls back to
 * LyrApplication.getInstance().
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.lanvelio.lyr.app.LyrApplication;

public class ToastUtil {
    /**
     * Each of these is nonzero, so ToastTask maps any of them to Toast.LENGTH_LONG.
     */
    public static final int DURATION_SHORT = 200;// 短
    public static final int DURATION_MEDIUM = 1000;// 正常
    public static final int DURATION_LONG = 2000;// 长

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程显示Toast <br>
     *
     * @param context
     *            可以为null, 默认传入LyrApplication.getInstance()
     * @param message
     *            显示的文字
     * @param duration
     *            0为短时间显示, 其它值为长时间显示
     */
    public static void showToast(Context context, String message, int duration) {
        context = context == null ? LyrApplication.getInstance() : context;
        if (context != null) {
            mainHandler.post(new ToastTask(context, message, duration));
        }
    }

    public static void showToastRes(Context context, int msgResId, int duration) {
        // context must be non-null here, since the string is read from it before showToast's null
        // fallback applies.
        showToast(context, context.getResources().getString(msgResId), duration);
    }

    /**
     * 显示Toast <br>
     */
    private static class ToastTask implements Runnable {
        private Context context;
        private String message;
        private int duration;

        public ToastTask(Context context, String message, int duration) {
            this.context = context;
            this.message = message;
            this.duration = duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        }

        @Override
        public void run() {
            if (context != null) {
                Toast.makeText(context, message, duration).show();
            }
        }
    }

}
