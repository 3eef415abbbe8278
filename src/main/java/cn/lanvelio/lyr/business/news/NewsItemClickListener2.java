/*
 * Opens the detail page for a tapped news row and remembers which row was opened.
 */
package cn.lanvelio.lyr.business.news;

import android.os.Bundle;

import cn.lanvelio.lyr.business.model.news.NewsItem;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;

class NewsItemClickListener2 implements BaseRecyclerAdapter2.OnItemMoveListener<String> {
    final NewsFragment fragment;

    NewsItemClickListener2(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemMove(int section, String label, int position) {
        // Stored before opening so NewsFragment.onActivityResult can add returned comments to this
        // same row.
        fragment.clickedPosition = position;
        NewsItem newsItem = fragment.newsItems.get(position);
        if (newsItem != null) {
            // The view count is raised locally at once; the list is redrawn when the detail page
            // returns.
            newsItem.setBrowsingNum(newsItem.getBrowsingNum() + 1);
            Bundle bundle = new Bundle();
            bundle.putInt("page_flag", 1);
            bundle.putLong("id", newsItem.getId());
            // page_flag 1 and the item's id go to NewsActivity, started for a result with request
            // code 8193.
            fragment.openPageForResult(null, NewsActivity.class, bundle, 8193);
        }
    }
}
