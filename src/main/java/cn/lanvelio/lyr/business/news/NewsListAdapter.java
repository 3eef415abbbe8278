/*
 * Binds NewsItem data to news list rows: an optional thumbnail, the title with an optional
 * coloured label, author, source, relative time, and comment and read counts. Each bind attaches a
 * NewsItemClickListener carrying that row's position, which reports taps through the adapter's
 * itemMoveListener.
 */
package cn.lanvelio.lyr.business.news;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.news.NewsItem;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;

/**
 * Adapter for news list
 */
public class NewsListAdapter extends BaseRecyclerAdapter2<NewsItem> {
    public NewsListAdapter(Context context, ArrayList<NewsItem> items,
                           int itemBaseLayout) {
        super(context, items, itemBaseLayout);
    }

    @Override
    public void onBindItem(CommentHolder holder, int position) {
        // The thumbnail is a third of the screen wide and 9/16 of that tall: on a 1080-pixel
        // screen w is 360 and h is 202.5, and the image loads at 360×203 after rounding.
        int w = DeviceUtils2.getScreenWidth(context) / 3;
        float h = (float) w * 9 / 16;
        if (!StringUtils.isNullOrEmpty(items.get(position).getImg())) {
            holder.setVisibility(R.id.image, View.VISIBLE);
            holder.setHeightRatio(R.id.image, h);
            holder.setMaxWidth(R.id.image, w);
            holder.setMaxHeightRatio(R.id.image, h);
            holder.loadImage(R.id.image, items.get(position).getImg(), R.drawable.video_list, w, Math.round(h));
        } else {
            // Without an image the view is GONE, so the text takes the row's full width.
            holder.setVisibility(R.id.image, View.GONE);
        }
        NewsItem newsItem=items.get(position);
        holder.setText(R.id.title,newsItem.getTitle());
        holder.setText(R.id.author,newsItem.getAuthor());
        holder.setText(R.id.source,newsItem.getSource());
        holder.setText(R.id.time, DateUtils.getRelativeTime(newsItem.getTime()));
        holder.setText(R.id.comment_count,newsItem.getDiscussNum()+"");
        holder.setText(R.id.read_count,newsItem.getBrowsingNum()+"");
        // The plain title set above is replaced by a spanned one when a label exists: for label
        // "Hot" and title "News" the text is "Hot News", with characters 0 to 3 in the highlight
        // colour.
        if (!StringUtils.isNullOrEmpty(newsItem.getTitle())) {
            if (!StringUtils.isNullOrEmpty(newsItem.getLabel())) {
                String name = newsItem.getLabel() +
                        " " + newsItem.getTitle();
                SpannableString word = new SpannableString(name);
                int end = newsItem.getLabel().length();
                word.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_span_hilght_main)), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setSpannedText(R.id.title, word);
            } else {
                holder.setText(R.id.title, newsItem.getTitle());
            }
        }
        // A new listener holding this position is set on every bind.
        holder.setOnClickListener(R.id.news_item_main,new NewsItemClickListener(this,position));
    }

}
