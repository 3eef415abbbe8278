/*
 * Three dp-to-px entry points. dipToPixels and dp2px go through
 * DeviceUtils2.dipToPixelsWithResources with the context's resources, while dipToPx takes an int
 * and calls DeviceUtils2.dpToPx.
 */
package cn.lanvelio.lyr.util;

import android.content.Context;

/**
 * dp to px, under the names the callers use; the work is DeviceUtils2's.
 */
public class DensityUtils {

    public static int dipToPixels(Context context, float dip) {
        return DeviceUtils2.dipToPixelsWithResources(context.getResources(), dip);
    }

    public static int dp2px(Context context, float dip) {
        return dipToPixels(context, dip);
    }

    public static int dipToPx(Context context, int dip) {
        return DeviceUtils2.dpToPx(context, dip);
    }
}
