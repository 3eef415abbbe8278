/*
 * Picasso transformation that blurs the loaded bitmap through BlurUtils, passing the application
 * context, 40 and the lightness (0 becomes -50), then recycles the source; key() returns the
 * caller's key, so the blurred result is cached apart.
 */
package cn.lanvelio.lyr.image2;

import android.graphics.Bitmap;

import cn.lanvelio.lyr.ui.view.BlurUtils;

import com.squareup.picasso.Transformation;

class BlurTransformation implements Transformation {
    final ImageLoader owner;
    final String key;
    final int lightness;

    BlurTransformation(ImageLoader owner, String key, int lightness) {
        super();
        this.owner = owner;
        this.key = key;
        this.lightness = lightness;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap block =
                BlurUtils.blur(ImageLoader.appContext, source, 40, lightness != 0 ? lightness : -50);
        source.recycle();
        return block;
    }

}
