/*
 * Routes grid taps: the tile just after the images opens the image selector, and any other tile
 * opens the browser over the chosen images.
 */
package cn.lanvelio.lyr.business.topic.publish;

import android.view.View;
import android.widget.AdapterView;

import cn.lanvelio.lyr.ImageBrowserActivity;
import cn.lanvelio.lyr.image.ImageSelector;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener{
    final TopicPublishFragment fragment;
    ImageItemClickListener(TopicPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The add tile sits at index imageCount; with 3 images, tapping index 3 asks the selector
        // for at most 6 more.
        if (fragment.imageCount == i && fragment.imageCount < 9) {
            ImageSelector.getInstance().startSelector(fragment, 9 - fragment.imageCount);
        } else {
            ArrayList<String> imgs = new ArrayList<String>();
            // The copy stops at imageCount, so the add flag never reaches the browser.
            imgs.addAll(fragment.imagePaths.subList(0, fragment.imageCount));
            ImageBrowserActivity.start(fragment.getActivity(), imgs, i);
        }
    }
}
