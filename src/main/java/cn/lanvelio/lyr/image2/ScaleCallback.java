package cn.lanvelio.lyr.image2;

import android.graphics.Bitmap;

import com.squareup.picasso.Callback;

/**
 * Reports only successful loads to the listener. onError is empty, so a failed load produces no
 * call.
 */
class ScaleCallback implements Callback {
    final ImageLoader owner;

    final ImageLoader.LoadListener listener;

    final String url;

    ScaleCallback(ImageLoader owner, ImageLoader.LoadListener listener, String url) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        if (listener != null) {
            listener.onLoaded(url, bitmap);
        }
    }
}
