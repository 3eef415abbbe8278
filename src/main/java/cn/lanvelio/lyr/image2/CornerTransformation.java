/*
 * Rounds the bitmap's corners by radius through BitmapUtils and then recycles the source. Its key
 * is the url, or an empty string for a null url, and Picasso adds that key to the request's cache
 * key.
 */
package cn.lanvelio.lyr.image2;

import android.graphics.Bitmap;

import cn.lanvelio.lyr.util.BitmapUtils;

import com.squareup.picasso.Transformation;

class CornerTransformation implements Transformation {
    final ImageLoader owner;
    final int radius;
    final String url;

    CornerTransformation(ImageLoader owner, int radius, String url) {
        super();
        this.owner = owner;
        this.radius = radius;
        this.url = url;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap block = BitmapUtils.roundCornersIfNotNull(source, radius);
        source.recycle();
        return block;
    }

    @Override
    public String key() {
        return url == null ? "" : url;
    }

}
