/*
 * Blurs a bitmap in plain Java over a pixel array. Each output pixel averages a sampled square
 * around it, then adds a brightness offset.
 */
package cn.lanvelio.lyr.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class BlurUtils {

    /**
     * A box blur of the given radius in px, then each channel shifted by lightness (-255..255).
     */
    public static Bitmap blur(Context context, Bitmap source, int radius, int lightness) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = 0, g = 0, b = 0, n = 0;
                // The step radius/4 samples the window sparsely. For radius 8 the step is 2, so an
                // interior pixel averages 9 by 9 = 81 samples instead of 17 by 17. Radius 0 gives
                // step 1 and a window of just the pixel itself. At the edges the window is cut to
                // the image, and n counts only the pixels actually sampled.
                for (int yy = Math.max(0, y - radius); yy <= Math.min(h - 1, y + radius); yy += Math.max(1, radius / 4)) {
                    for (int xx = Math.max(0, x - radius); xx <= Math.min(w - 1, x + radius); xx += Math.max(1, radius / 4)) {
                        int p = pixels[yy * w + xx];
                        r += Color.red(p);
                        g += Color.green(p);
                        b += Color.blue(p);
                        n++;
                    }
                }
                // Color.rgb makes every output pixel opaque, so any source alpha is dropped. clamp
                // keeps each channel within 0..255; for example, an average of 250 plus lightness
                // 20 gives 255.
                out[y * w + x] = Color.rgb(clamp(r / n + lightness), clamp(g / n + lightness), clamp(b / n + lightness));
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
