package cn.lanvelio.lyr.image2;

import android.graphics.Bitmap;

import com.squareup.picasso.Callback;

/**
 * The listener hears only of success. An error is swallowed and no call is made.
 */
class FadeCallback implements Callback {
    final ImageLoader owner;
    final ImageLoader.LoadListener listener;
    final String url;

    FadeCallback(ImageLoader owner, ImageLoader.LoadListener listener, String url) {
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
