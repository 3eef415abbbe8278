package cn.lanvelio.lyr.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Sets a loaded bitmap into the RemoteViews and forwards only successful loads to the listener.
 * Failures are silently dropped. The owner keeps this target until its load ends.
 */
class RemoteViewCallback implements Target {
    final ImageLoader owner;
    final ImageLoader.LoadListener listener;
    final String url;
    final RemoteViews view;
    final int id;

    RemoteViewCallback(ImageLoader owner, ImageLoader.LoadListener listener, String url,
                       RemoteViews view, int id) {
        super();
        this.owner = owner;
        this.listener = listener;
        this.url = url;
        this.view = view;
        this.id = id;
        owner.targets.add(this);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        owner.targets.remove(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        owner.targets.remove(this);
        view.setImageViewBitmap(id, bitmap);
        if (listener != null) {
            listener.onLoaded(url, bitmap);
        }
    }

}
