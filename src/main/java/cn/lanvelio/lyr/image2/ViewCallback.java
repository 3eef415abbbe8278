package cn.lanvelio.lyr.image2;

import android.graphics.Bitmap;

import com.squareup.picasso.Callback;

/**
 * Only a successful load reaches the listener. onError does nothing, so failures go unreported.
 */
class ViewCallback implements Callback {
    final ImageLoader owner;
    final ImageLoader.LoadListener listener;
    final String url;

    ViewCallback(ImageLoader owner, ImageLoader.LoadListener listener, String url) {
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
