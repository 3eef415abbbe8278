/*
 * Mutable public holder of one decode's outcome. Its fields stay 0 or null until the decoder fills
 * them.
 */
package cn.lanvelio.lyr.image;

import android.graphics.Bitmap;

/**
 * A decoded image with its size; status and errorCode tell how decoding went.
 */
public class DecodeResult {
    public int status;
    public Bitmap bitmap;
    public int width;
    public int height;
    public int position;
    public int errorCode;
}
