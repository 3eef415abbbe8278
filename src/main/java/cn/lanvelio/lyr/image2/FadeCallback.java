/*
 * Reports a finished request from the options overload of display to an optional listener.
 */
package cn.lanvelio.lyr.image2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

class FadeCallback implements Callback {
    final ImageLoader owner;
    final ImageLoader.LoadListener listener;
    final String url;
    final ImageView view;

    FadeCallback(ImageLoader owner, ImageLoader.LoadListener listener, String url, ImageView view) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.url = url;
        this.view = view;
    }

    /**
     * Failures are ignored, so a listener hears only of successful loads.
     */
    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            // Picasso has just set the image, as a BitmapDrawable, on the view.
            Drawable drawable = view.getDrawable();
            // Any drawable that is not a BitmapDrawable gives the listener a null bitmap, and
            // nothing runs without a listener.
            listener.onLoaded(url, drawable instanceof BitmapDrawable
                    ? ((BitmapDrawable) drawable).getBitmap() : null);
        }
    }

}
