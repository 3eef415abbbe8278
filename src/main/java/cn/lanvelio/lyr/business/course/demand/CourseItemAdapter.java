/*
 * Binds each CourseItem to a list row: an optional banner image sized to a third of the screen
 * width at 16:9, a play badge for status 0 or 1, lecturer, department, relative online time,
 * comment and browse counts, and a title whose key prefix is tinted. Each row's click goes to a
 * CourseItemClickListener that holds the row's position, checks the network and then forwards to
 * the adapter's itemMoveListener.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.course.CourseItem;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;

public class CourseItemAdapter extends BaseRecyclerAdapter2<CourseItem> {
	public CourseItemAdapter(Context context, ArrayList<CourseItem> courseItems, int layoutInt) {
		super(context, courseItems, layoutInt);
	}
	@Override
	public void onBindItem(CommentHolder holder, final int position) {
		// Width is a third of the screen and height keeps 16:9; for a 1080 px screen, 1080 / 3 =
		// 360 and 360 * 9 / 16f = 202.5, which loadImage receives rounded to 203.
		int imagewidth = (DeviceUtils2.getScreenWidth(context)) / 3;
		float imageheight = imagewidth * 9 / 16f;
		if (!StringUtils.isNullOrEmpty(items.get(position).getBanner())) {
			holder.setVisibility(R.id.course_image_layout, View.VISIBLE);
			holder.setHeightRatio(R.id.imgeview_text_img, imageheight);
			holder.setMaxWidth(R.id.imgeview_text_img, imagewidth);
			holder.setMaxHeightRatio(R.id.imgeview_text_img, imageheight);
			holder.loadImage(R.id.imgeview_text_img, items.get(position).getBanner(), R.drawable.video_list, imagewidth, Math.round(imageheight));
			// Status 0 or 1 shows the play overlay and any other status hides it. With no banner
			// the whole image layout is hidden and the overlay is not touched.
			if (items.get(position).getStatus() == 0 || items.get(position).getStatus() == 1) {
				holder.setVisibility(R.id.item_play_demand, View.VISIBLE);
			} else {
				holder.setVisibility(R.id.item_play_demand, View.GONE);
			}

		} else {
			holder.setVisibility(R.id.course_image_layout, View.GONE);
		}
		CourseItem courseItem = getItem(position);

		if (!StringUtils.isNullOrEmpty(courseItem.getLecName())) {
			holder.setText(R.id.author, courseItem.getLecName());
		} else {
			holder.setText(R.id.author, "");
		}

		if (!StringUtils.isNullOrEmpty(courseItem.getLecComDept())) {
			holder.setText(R.id.source, courseItem.getLecComDept());
		} else {
			holder.setText(R.id.source, "");
		}

		if (!StringUtils.isNullOrEmpty(courseItem.getOnlineTime())) {
			holder.setText(R.id.time, DateUtils.getRelativeTime(courseItem.getOnlineTime()));
		} else {
			holder.setText(R.id.time, "");
		}

		// A count of zero shows "0"; only a negative count leaves the text empty.
		if (courseItem.getCommentNum() >= 0) {
			holder.setText(R.id.comment_count, courseItem.getCommentNum() + "");
		} else {
			holder.setText(R.id.comment_count, "");
		}
		if (courseItem.getBrowseNum() >= 0) {
			holder.setText(R.id.read_count, courseItem.getBrowseNum() + "");
		} else {
			holder.setText(R.id.read_count, "");
		}
		// When a key is present it is put before the title, and only the key's characters get the
		// main color; for key "New" and title "Intro" the text is "NewIntro" with indexes 0 to 2
		// colored. Without a title no text is set on the title view.
		if (!StringUtils.isNullOrEmpty(courseItem.getTitle())) {
			if (!StringUtils.isNullOrEmpty(courseItem.getKey())) {
				final String domainSub = courseItem.getKey() + courseItem.getTitle();
				SpannableString msp = new SpannableString(domainSub);
				int begin = courseItem.getKey().length();
				msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_main)), 0, begin,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.setSpannedText(R.id.title, msp);
			} else {
				holder.setText(R.id.title, courseItem.getTitle());
			}

		}

		holder.setOnClickListener(
				R.id.course_item_main,
				new CourseItemClickListener(this, position)
		);
	}
}
