/*
 * Binds one course to a list row. The row shows an optional banner sized from the screen width,
 * lecturer, department, relative time, counts, and a title whose key prefix is colored. Empty or
 * negative fields are written as empty text, so a recycled row never keeps another course's
 * values.
 */
package cn.lanvelio.lyr.business.course;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.course.CourseItem3;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;

public class CourseListAdapter extends BaseRecyclerAdapter2<CourseItem3> {

	public CourseListAdapter(Context context, ArrayList<CourseItem3> list, int itemLayoutRes) {
		super(context, list, itemLayoutRes);
	}

	@Override
	public void onBindItem(CommentHolder holder, int position) {

		// 最大宽度为屏幕宽度1/3
		int imgMaxW = DeviceUtils2.getScreenWidth(context) / 3;
		// 高度按16:9计算
		float imgMaxH = imgMaxW * 9 / 16.0f;
		// Without a banner the whole image area is hidden, including the play marker.
		if (!StringUtils.isNullOrEmpty(items.get(position).getBanner())) {
			holder.setVisibility(R.id.course_image_layout, View.VISIBLE);
			holder.setHeightRatio(R.id.imgeview_text_img, imgMaxH);
			holder.setMaxWidth(R.id.imgeview_text_img, imgMaxW);
			holder.setMaxHeightRatio(R.id.imgeview_text_img, imgMaxH);
			holder.loadImage(R.id.imgeview_text_img, items.get(position).getBanner(),
					R.drawable.video_list, imgMaxW, Math.round(imgMaxH));

			// The play marker shows only for status 0 or 1.
			if (items.get(position).getStatus() == 0
					|| items.get(position).getStatus() == 1) {
				holder.setVisibility(R.id.item_play_demand, View.VISIBLE);
			} else {
				holder.setVisibility(R.id.item_play_demand, View.GONE);
			}
		} else {
			holder.setVisibility(R.id.course_image_layout, View.GONE);
		}

		CourseItem3 item = getItem(position);
		if (!StringUtils.isNullOrEmpty(item.getLecName())) {
			holder.setText(R.id.author, item.getLecName());
		} else {
			holder.setText(R.id.author, "");
		}
		if (!StringUtils.isNullOrEmpty(item.getLecComDept())) {
			holder.setText(R.id.source, item.getLecComDept());
		} else {
			holder.setText(R.id.source, "");
		}
		if (!StringUtils.isNullOrEmpty(item.getOnlineTime())) {
			holder.setText(R.id.time, DateUtils.getRelativeTime(item.getOnlineTime()));
		} else {
			holder.setText(R.id.time, "");
		}
		// A count of 0 still shows "0"; only negative counts are blanked.
		if (item.getCommentNum() >= 0) {
			holder.setText(R.id.comment_count, item.getCommentNum() + "");
		} else {
			holder.setText(R.id.comment_count, "");
		}
		if (item.getBrowseNum() >= 0) {
			holder.setText(R.id.read_count, item.getBrowseNum() + "");
		} else {
			holder.setText(R.id.read_count, "");
		}
		if (!StringUtils.isNullOrEmpty(item.getTitle())) {
			if (!StringUtils.isNullOrEmpty(item.getKey())) {
				// Key and title are joined by one space, and only the key's characters get the
				// highlight color. For example, key "New" and title "Java" color indices 0 to 3 of
				// "New Java".
				String titleHilight = item.getKey() +
						" " + item.getTitle();
				SpannableString titleSpannString = new SpannableString(titleHilight);
				int end = item.getKey().length();
				titleSpannString.setSpan(
						new ForegroundColorSpan(context.getResources().getColor(R.color.color_span_hilght_main)),
						0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.setSpannedText(R.id.title, titleSpannString);
			} else {
				holder.setText(R.id.title, item.getTitle());
			}
		} else {
			holder.setText(R.id.title, "");
		}

		// Each bind creates a listener that captures the row's current position.
		holder.setOnClickListener(R.id.course_item_main, new CourseItemTapListener(this, position));
	}
}
