/*
 * Binds each topic row of a list: it fills the content text, with any label drawn in a highlight
 * colour ahead of the content, and shows the first image if there is one. It also decides whether
 * the row shows a month and day header. That choice compares the row's creation time, read through
 * getItem, with the previous row's creation time. Clicks on the row go to a
 * TopicItemClickListener, which passes them to the adapter's child-click listener.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.center.TopicModel;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * desc   :我的主贴adapter
 */
public class TopicAdapter extends BaseRecyclerAdapter2<TopicModel> {

    public TopicAdapter(Context context, List<TopicModel> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
    }

    @Override
    public void onBindItem(CommentHolder holder, int position) {
        TopicModel topicModel = getItem(position);
        // A new listener is made on each bind and captures this row's model, so a recycled holder
        // never reports the topic it showed before.
        holder.setOnClickListener(
                R.id.topic_item, new TopicItemClickListener(TopicAdapter.this, topicModel));
        if (!StringUtils.isNullOrEmpty(topicModel.getLabel())) {
            if (!StringUtils.isNullOrEmpty(topicModel.getContent())) {
                // The label comes first, so its characters sit at indices 0 to label length minus
                // one. With label "abc" and content "xyz", the colour span covers only the "abc"
                // of "abcxyz".
                String text = topicModel.getLabel() + topicModel.getContent();
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color
                        .color_topic_type_hilight));
                spannableString.setSpan(colorSpan, 0, topicModel.getLabel().length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setSpannedText(R.id.topic_content, spannableString);
            } else {
                // When there is a label but no content, the whole text is the label and the span
                // covers all of it.
                String text = topicModel.getLabel();
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color
                        .color_topic_type_hilight));
                spannableString.setSpan(colorSpan, 0, topicModel.getLabel().length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setSpannedText(R.id.topic_content, spannableString);
            }
        } else {
            if (!StringUtils.isNullOrEmpty(topicModel.getContent())) {
                holder.setText(R.id.topic_content, topicModel.getContent());
            } else {
                // The empty text is written out so that a recycled holder does not keep the text
                // of an earlier topic.
                holder.setText(R.id.topic_content, "");
            }
        }
        if (topicModel.getTopicImg() != null && topicModel.getTopicImg().size() != 0) {
            holder.setVisibility(R.id.topic_image, View.VISIBLE);
            // Only the first image in the list is loaded, with default_image as the placeholder
            // and spaceX90 as both the width and the height.
            holder.loadImage(R.id.topic_image, topicModel.getTopicImg().get(0), R.drawable.default_image, context
                    .getResources().getDimensionPixelSize(R.dimen.spaceX90), context.getResources()
                    .getDimensionPixelSize(R.dimen.spaceX90));
        } else {
            holder.setVisibility(R.id.topic_image, View.GONE);
        }

        //时间判断
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The created value must match yyyy-MM-dd HH:mm:ss. Any other text throws
            // ParseException, and all of the header logic below is skipped.
            Date date = format.parse(topicModel.getCreated());
            Date lastdate;
            if (position == 0) {
                // The first row has no row above it, so it is compared against a fixed date in the
                // year 3000 instead.
                lastdate = format.parse("3000-01-01 00:00:00");
            } else {
                TopicModel lastFeed = getItem(position - 1);
                lastdate = format.parse(lastFeed.getCreated());
            }
            Calendar thisCalendar = Calendar.getInstance();
            thisCalendar.setTime(date);
            Calendar lastCalendar = Calendar.getInstance();
            lastCalendar.setTime(lastdate);
            // 86400000 ms is one day (24 × 60 × 60 × 1000). A difference below it hides both
            // header views, so the row sits under the header of the row above.
            long millisDiff = DateUtils.getMillisDiffTruncated(lastCalendar, thisCalendar, 2);
            if (millisDiff < 86400000L) {
                holder.setVisibility(R.id.month, View.GONE);
                holder.setVisibility(R.id.day, View.GONE);

            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                Calendar today = Calendar.getInstance();
                if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {

                    // This takes the difference of DAY_OF_YEAR values, which is only meaningful
                    // within one year: today on day 100 and a creation on day 98 gives 2. A
                    // creation time later than now gives a negative number and falls through to
                    // the month and day branch.
                    int days = today.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);

                    // A difference of 0, 1 or 2 days shows the word for today, yesterday or the
                    // day before yesterday instead of a date.
                    if (days == 0) {
                        holder.setVisibility(R.id.month, View.GONE);
                        holder.setVisibility(R.id.day, View.VISIBLE);
                        holder.setText(R.id.day, "今天");
                    } else if (days == 1) {
                        holder.setVisibility(R.id.month, View.GONE);
                        holder.setVisibility(R.id.day, View.VISIBLE);
                        holder.setText(R.id.day, "昨天");
                    } else if (days == 2) {
                        holder.setVisibility(R.id.month, View.GONE);
                        holder.setVisibility(R.id.day, View.VISIBLE);
                        holder.setText(R.id.day, "前天");
                    } else {
                        // 同一年，并且大于2天的
                        int day = DateUtils.getDay(calendar);

                        holder.setVisibility(R.id.month, View.VISIBLE);
                        holder.setVisibility(R.id.day, View.VISIBLE);
                        // Single-digit days get a leading zero: 5 becomes "05", while 12 stays
                        // "12".
                        if (day < 10) {
                            holder.setText(R.id.day, "0" + day);
                        } else {
                            holder.setText(R.id.day, day + "");
                        }
                        holder.setText(R.id.month, DateUtils.getChineseMonth(DateUtils.getMonth(calendar)));
                    }

                } else {
                    // When the year differs from the current one, a month and day are always
                    // shown, even for a creation on 31 December seen on 1 January.
                    int day = DateUtils.getDay(calendar);
                    holder.setVisibility(R.id.month, View.VISIBLE);
                    holder.setVisibility(R.id.day, View.VISIBLE);
                    if (day < 10) {
                        holder.setText(R.id.day, "0" + day);
                    } else {
                        holder.setText(R.id.day, day + "");
                    }
                    holder.setText(R.id.month, DateUtils.getChineseMonth(DateUtils.getMonth(calendar)));
                }
            }
        } catch (ParseException e) {
            // The error is only printed, and the month and day views keep whatever visibility and
            // text the holder last had.
            e.printStackTrace();
        }
    }
}
