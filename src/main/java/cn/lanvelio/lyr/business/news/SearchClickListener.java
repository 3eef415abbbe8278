/*
 * Opens SearchActivity from the news toolbar, passing the string "news" under the extra key
 * SEARCH_TPYE so the search screen receives which kind of search to run.
 */
package cn.lanvelio.lyr.business.news;

import android.os.Bundle;
import android.view.View;

import cn.lanvelio.lyr.business.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    SearchClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle extra = new Bundle();
        extra.putString("SEARCH_TPYE", "news");
        fragment.openPage(SearchActivity.class, extra);
    }
}
