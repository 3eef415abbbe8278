/*
 * Builds one zoomable PhotoView per position, choosing the image source from the string. An empty
 * string shows a default drawable. A string containing "http" goes to ImageLoader. Anything else
 * is decoded as a local file with ImageUtils.decodeScaled, using the limits and targets from
 * ImageConstants. Each photo gets a PhotoTapListener that closes the browser, and views are
 * created fresh each time rather than cached.
 */
package cn.lanvelio.lyr;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

import cn.lanvelio.lyr.image.DecodeResult;
import cn.lanvelio.lyr.image.ImageConstants;
import cn.lanvelio.lyr.image.ImageUtils;
import cn.lanvelio.lyr.image2.ImageLoader;
import cn.lanvelio.lyr.util.StringUtils;

class ImageBrowserAdapter extends PagerAdapter {
    final ImageBrowserActivity activity;

    ImageBrowserAdapter(ImageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Null or empty lists give 0 pages, so instantiateItem is never called on a null list.
        return (activity.imageUrls != null && activity.imageUrls.size() > 0) ? activity.imageUrls.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnPhotoTapListener(new PhotoTapListener(this));
        if (StringUtils.isNullOrEmpty(activity.imageUrls.get(position))) {
            photoView.setImageResource(R.drawable.default_icon);
        } else if (activity.imageUrls.get(position).contains("http")) {
            ImageLoader.getInstance(activity).display(photoView, activity.imageUrls.get(position), -1);
        } else {
            DecodeResult decodeResult = ImageUtils.decodeScaled(activity.imageUrls.get(position), ImageConstants.MAX_WIDTH, ImageConstants.MAX_HEIGHT, ImageConstants.TARGET_WIDTH,
                    ImageConstants.TARGET_HEIGHT);
            // When the decode yields no bitmap, the PhotoView is still added but stays blank.
            if (decodeResult.bitmap != null) {
                photoView.setImageBitmap(decodeResult.bitmap);
            }
        }
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view returned by instantiateItem, since nothing keeps views by
        // position.
        container.removeView((View) object);
    }
}
