package cn.lanvelio.lyr.image2;

import com.squareup.picasso.Callback;

/**
 * Passes only successful fetches to the listener. Errors are ignored, so the listener never learns
 * of a failure. The bitmap comes from the memory cache by url, so it is null for a resized fetch.
 */
class FetchCallback implements Callback {
    final ImageLoader owner;

    final ImageLoader.LoadListener listener;

    final String url;

    FetchCallback(ImageLoader owner, ImageLoader.LoadListener listener, String url) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.onLoaded(url, owner.getFromDiskCache(url));
        }
    }

}
