package cn.lanvelio.lyr.image2;

import android.graphics.Bitmap;

import com.squareup.picasso.Callback;

/**
 * Forwards only successful loads into the RemoteViews to the listener. Failures are silently
 * dropped.
 */
class RemoteViewCallback implements Callback {
    final ImageLoader owner;
    final ImageLoader.LoadListener listener;
    final String url;

    RemoteViewCallback(ImageLoader owner, ImageLoader.LoadListener listener, String url) {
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
