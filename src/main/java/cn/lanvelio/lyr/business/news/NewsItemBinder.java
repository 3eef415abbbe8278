/*
 * Binds the header row of the news detail list. Every bind refreshes the comment count; the first
 * bind only, guarded by loadCount, sets up the article WebView and fills the like, comment, title,
 * author, post and date views from fragment.newsDetail. That first bind also stores the WebView,
 * the two layouts beside it and the holder on the fragment, so the fragment can reach the header
 * views outside of binding.
 */
package cn.lanvelio.lyr.business.news;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.StringUtils;

class NewsItemBinder implements BaseRecyclerAdapter2.OnHeaderClickListener {
    final NewsDetailFragment fragment;

    NewsItemBinder(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderClick(CommentHolder holder) {
        // A negative discuss count is not added to, so only comments added in this session show;
        // e.g. 12 and replyCount 2 show 14, while -1 and 2 show 2.
        if (fragment.newsDetail.getDiscussNum() >= 0) {
            holder.setText(R.id.comment_num, fragment.newsDetail.getDiscussNum() + fragment.replyCount + "");
        } else {
            holder.setText(R.id.comment_num, fragment.replyCount + "");
        }
        // loadCount makes this block run once, so rebinding the header while scrolling neither
        // reloads the page nor adds listeners again.
        if (fragment.loadCount == 0) {
            fragment.loadCount = 1;
            fragment.webView = holder.findView(R.id.webview);
            fragment.headerView = holder.findView(R.id.commet_layout);
            fragment.footerView = holder.findView(R.id.teacher_info_layout);
            fragment.webView.setVisibility(View.INVISIBLE);
            fragment.headerView.setVisibility(View.INVISIBLE);
            fragment.footerView.setVisibility(View.INVISIBLE);
            // The unfocusable WebView cannot take focus from the comment box, and its touch
            // listener hides the keyboard.
            fragment.webView.setFocusable(false);
            fragment.webView.setWebViewClient(fragment.new DetailWebViewClient());
            fragment.webView.setOnTouchListener(new WebViewTouchListener(this));
            WebSettings webSettings = fragment.webView.getSettings();
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // JavaScript is enabled so the page can call fragment.jsInterface, exposed to it under
            // the name imagelistner.
            webSettings.setJavaScriptEnabled(true);
            fragment.webView.addJavascriptInterface(fragment.jsInterface, "imagelistner");
            // The article HTML from newsDetail is loaded inline with no base URL; LOAD_NO_CACHE
            // makes resources it references come from the network rather than the cache.
            fragment.webView.loadDataWithBaseURL(null, fragment.newsDetail.getContent(), "text/html", "utf-8", null);
            fragment.viewHolder = holder;
            // The fragment itself handles clicks on the like and comment areas.
            holder.setOnClickListener(R.id.like_layout, fragment);
            holder.setOnClickListener(R.id.comment_layout, fragment);
            holder.setText(R.id.like_num, fragment.newsDetail.getPraiseNum() + "");
            holder.setText(R.id.comment_num, fragment.newsDetail.getDiscussNum() + "");
            // A praised item shows both the like icon and its count in the main color, otherwise
            // both in grey.
            if (fragment.newsDetail.isPraised()) {
                holder.setTextColor(R.id.like_flag, ContextCompat.getColor(fragment.getContext(), R.color.color_main));
                holder.setTextColor(R.id.like_num, ContextCompat.getColor(fragment.getContext(), R.color.color_main));
            } else {
                holder.setTextColor(R.id.like_flag, ContextCompat.getColor(fragment.getContext(), R.color.color_999999));
                holder.setTextColor(R.id.like_num, ContextCompat.getColor(fragment.getContext(), R.color.color_999999));
            }
            // Missing title, author or post leave the layout's own text in place, while a missing
            // time clears the date view.
            if (!StringUtils.isNullOrEmpty(fragment.newsDetail.getTitle())) {
                holder.setText(R.id.course_title, fragment.newsDetail.getTitle());
            }
            if (!StringUtils.isNullOrEmpty(fragment.newsDetail.getAuthor())) {
                holder.setText(R.id.teacher_name, fragment.newsDetail.getAuthor());
            }
            if (!StringUtils.isNullOrEmpty(fragment.newsDetail.getPost())) {
                holder.setText(R.id.hospital_name, fragment.newsDetail.getPost());
            }
            if (!StringUtils.isNullOrEmpty(fragment.newsDetail.getTime())) {
                // The server time string is reformatted by DateUtils to the yyyy/MM/dd pattern.
                holder.setText(R.id.course_publish_time, DateUtils.reformatDateTime(fragment.newsDetail.getTime(), "yyyy/MM/dd"));
            } else {
                holder.setText(R.id.course_publish_time, "");
            }
        }
    }
}
