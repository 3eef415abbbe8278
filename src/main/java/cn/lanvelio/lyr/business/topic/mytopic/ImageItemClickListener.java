/*
 * Opens the tapped header image in ImageBrowserActivity. It copies the topic's image URLs into a
 * new ArrayList and passes it with the tapped grid position. The tap is ignored when no topic is
 * loaded or the topic has no image list.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.view.View;
import android.widget.AdapterView;

import cn.lanvelio.lyr.ImageBrowserActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final TopicHeaderBinder headerBinder;

    ImageItemClickListener(TopicHeaderBinder headerBinder) {
        this.headerBinder = headerBinder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (headerBinder.fragment.topic != null && headerBinder.fragment.topic.getImgs() != null) {
            ArrayList<String> urls = new ArrayList<String>();
            urls.addAll(headerBinder.fragment.topic.getImgs());
            ImageBrowserActivity.start(headerBinder.fragment.getActivity(), urls, position);
        }
    }
}
