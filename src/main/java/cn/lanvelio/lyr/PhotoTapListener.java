/*
 * Closes the image browser when a photo is tapped, reaching the activity through the adapter it
 * was created for.
 */
package cn.lanvelio.lyr;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageBrowserAdapter adapter;

    PhotoTapListener(ImageBrowserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.activity.finish();
    }
}
