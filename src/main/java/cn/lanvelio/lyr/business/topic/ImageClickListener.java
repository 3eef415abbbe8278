/*
 * Opens the image browser when a cell in a topic's image grid is tapped, passing the topic's full
 * image list and the tapped index so browsing starts at that image.
 */
package cn.lanvelio.lyr.business.topic;

import android.view.View;

import cn.lanvelio.lyr.ImageBrowserActivity;
import cn.lanvelio.lyr.business.common.commentList.MultiImageView;

import java.util.ArrayList;

class ImageClickListener implements MultiImageView.OnItemClickListener {
    final TopicListAdapter owner;
    final ArrayList images;

    ImageClickListener(TopicListAdapter owner, ArrayList arrayList) {
        this.owner = owner;
        this.images = arrayList;
    }

    @Override
    public void onItemClick(View view, int position) {
        ImageBrowserActivity.start(owner.mContext, images, position);
    }
}
