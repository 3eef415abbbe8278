package cn.lanvelio.lyr;

import android.view.View;

import b.a.a.a.f;

class PhotoTapListener implements f.d {
    final ImageBrowserAdapter adapter;

    PhotoTapListener(ImageBrowserAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A tap anywhere closes the image browser.
     */
    @Override
    public void a(View view, float x, float y) {
        adapter.activity.finish();
    }
}
