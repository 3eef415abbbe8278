/*
 * Fills the header row of the topic detail list from fragment.topic: an image grid sized by image
 * count, author name, label and content, publish time, like count and avatar. It is handed to the
 * adapter's setHeader in TopicDetailFragment.initViews. It also wires the header's clicks: image
 * taps go to ImageItemClickListener, the comment area to the fragment itself, and the like area to
 * LikeClickListener. The grid, its adapter and the image list are stored on the fragment.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.ImageGridViewAdapter;
import cn.lanvelio.lyr.image.ImageUtils;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.DensityUtils;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.StringUtils;

class TopicHeaderBinder implements BaseRecyclerAdapter2.OnHeaderClickListener {
    final TopicDetailFragment fragment;

    TopicHeaderBinder(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderClick(CommentHolder holder) {
        fragment.imageGrid = holder.findView(R.id.topic_image_gridview);
        // Width available for images is the screen width minus the avatar spacing and three edge
        // spaces; ImageGridViewAdapter receives the same value.
        int itemTotalWidth = DeviceUtils2.getWidthPixels(fragment.getActivity())
                - fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head) - fragment.getActivity().getResources().getDimensionPixelSize(R.dimen.space_edge) * 3;
        fragment.imageAdapter = new ImageGridViewAdapter(fragment.getActivity(), fragment.images, R.layout.common_item_image_grid, itemTotalWidth);
        fragment.imageGrid.setAdapter(fragment.imageAdapter);
        ViewGroup.LayoutParams linearParams = fragment.imageGrid.getLayoutParams();
        // fragment.images is refilled only when the topic carries at least one image URL.
        if (fragment.topic != null && fragment.topic.getImgs() != null && fragment.topic.getImgs().size() > 0) {
            fragment.images.clear();
            fragment.images.addAll(fragment.topic.getImgs());
        }
        // A single image keeps the aspect ratio parsed from its URL, with its shorter side set to
        // maxWidth (126 dip in pixels). For example, with maxWidth 300 and an 800x400 URL, the
        // grid becomes 600x300.
        if (fragment.images.size() == 1) {
            int width = StringUtils.parseUrlWidth(fragment.images.get(0));
            int height = StringUtils.parseUrlHeight(fragment.images.get(0));
            int maxWidth = DensityUtils.dipToPixels(fragment.getActivity(), 126.0F);
            if (width > height) {
                linearParams.width = maxWidth * width / height;
                linearParams.height = maxWidth;
            } else {
                linearParams.width = maxWidth;
                linearParams.height = maxWidth * height / width;
            }
        } else if (fragment.images.size() == 2 || fragment.images.size() == 4) {
            linearParams.width = itemTotalWidth / 3 * 2;
        } else {
            linearParams.width = itemTotalWidth;
        }
        fragment.imageGrid.setLayoutParams(linearParams);
        fragment.imageGrid.setOnItemClickListener(new ImageItemClickListener(this));

        if (fragment.topic != null) {
            holder.setText(R.id.doctor_name, fragment.topic.getName());
            // With a label, comment_text shows the answer string and the label is put directly
            // before the content in color_topic_type_hilight. The span covers exactly the label's
            // characters, so a 4-character label colors positions 0 to 3.
            if (!StringUtils.isNullOrEmpty(fragment.topic.getLabel())) {
                holder.setText(R.id.comment_text, fragment.getResources().getString(R.string.answer));
                if (!StringUtils.isNullOrEmpty(fragment.topic.getContent())) {
                    String resultString = fragment.topic.getLabel() + fragment.topic.getContent();
                    SpannableString spannable = new SpannableString(resultString);
                    ForegroundColorSpan span = new ForegroundColorSpan(fragment.getResources().getColor(R.color.color_topic_type_hilight));
                    spannable.setSpan(span, 0, fragment.topic.getLabel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setSpannedText(R.id.topic_content, spannable);
                } else {
                    String resultString = fragment.topic.getLabel();
                    SpannableString spannable = new SpannableString(resultString);
                    ForegroundColorSpan span = new ForegroundColorSpan(fragment.getResources().getColor(R.color.color_topic_type_hilight));
                    spannable.setSpan(span, 0, fragment.topic.getLabel().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setSpannedText(R.id.topic_content, spannable);
                }
            } else if (!StringUtils.isNullOrEmpty(fragment.topic.getContent())) {
                holder.setText(R.id.topic_content, fragment.topic.getContent());
            } else {
                holder.setText(R.id.topic_content, "");
            }
            holder.setText(R.id.publish_time, DateUtils.reformatDateTime(fragment.topic.getTime(), DateUtils.FORMAT_DATE_TIME));
            // Like colors here must match the ones LikeClickListener applies when toggling.
            holder.setText(R.id.like_num, "" + fragment.topic.getPraiseNum());
            if (fragment.topic.isPraised()) {
                holder.setTextColor(R.id.like_flag, fragment.getResources().getColor(R.color.color_main));
                holder.setTextColor(R.id.like_num, fragment.getResources().getColor(R.color.color_main));
            } else {
                holder.setTextColor(R.id.like_flag, fragment.getResources().getColor(R.color.color_999999));
                holder.setTextColor(R.id.like_num, fragment.getResources().getColor(R.color.color_999999));
            }
            ImageUtils.display(fragment.getActivity(), (ImageView) holder.findView(R.id.head_img), fragment.topic.getHead());
        }

        // The comment area's clicks go to TopicDetailFragment.onClick, whose comment_layout case
        // starts a top-level comment with no reply target.
        holder.setOnClickListener(R.id.comment_layout, fragment);
        holder.setOnClickListener(R.id.like_layout, new LikeClickListener(this, holder));
    }

}
