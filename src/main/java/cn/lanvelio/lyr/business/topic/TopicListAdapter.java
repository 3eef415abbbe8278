/*
 * Binds each topic row of a RecyclerView: avatar, name, label-highlighted content with clickable
 * web links, an image grid, publish time, praise count and colour, and a nested list of
 * sub-comments. Click handling lives in separate listener classes that receive this adapter and
 * read its topics list and mContext by position. onBindItem reads getItem(position) and
 * topics.get(position) for the same row, so the two lists need matching order and length. The
 * report popup menu is built once and reused. Each report dialog stores its EditText in reportEdit
 * for the confirm listener to read.
 */
package cn.lanvelio.lyr.business.topic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.WebActivity;
import cn.lanvelio.lyr.business.common.commentList.CommentListView;
import cn.lanvelio.lyr.business.common.commentList.MultiImageView;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.business.model.topic.TopicMain;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.ui.widget.NoScrollGridView;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.DensityUtils;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Description : 口碑列表的adapter
 */
public class TopicListAdapter extends BaseRecyclerAdapter2 {
    /**
     * Root view of the holder most recently passed to bindComments; it is measured there and
     * handed to CommentItemClickListener.
     */
    View commentView;
    public static final String IMAGE_KEY = "image";
    public static final String STRING_KEY = "string";
    private boolean enabled = false;
    private LayoutInflater inflater;
    private LinearLayout layout;
    private NoScrollGridView imageGrid;
    /**
     * 我主评的评论
     */
    private ArrayList<CommentModel> comments = new ArrayList<CommentModel>();
    /**
     * Per-row topic data, indexed by adapter position and read by onBindItem, bindComments and the
     * listener classes through their owner reference.
     */
    ArrayList<TopicMain> topics = new ArrayList<>();
    /**
     * Scratch values holding the source size parsed from the last avatar URL; they are shared
     * across rows and overwritten on every bind.
     */
    int headWidth = 0;
    int headHeight = 0;
    int imageSize = 0;
    /**
     * Width of the text column: screen width minus the avatar dimension and three edge margins.
     * For example, 1080 px − 135 px − 3 × 30 px = 855 px. It is passed to the image grid so images
     * fit the column.
     */
    int contentWidth = 0;

    int position = 0;
    int pending = 0;
    private boolean clickable = false;
    ArrayList<Map<String,Object>> extraData = new ArrayList<Map<String,Object>>();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Clears and refills the existing list instead of assigning a new one, so listeners holding
     * this adapter read the new topics. It does not call any notify method, so the caller must
     * refresh the view.
     */
    public void replaceTopics(ArrayList<TopicMain> list) {
        topics.clear();
        topics.addAll(list);
    }

    Context mContext;
    /**
     * The inherited context field is used for sizes and resources; mContext keeps the constructor
     * argument for the listener classes in this package.
     */
    public TopicListAdapter(Context context,ArrayList<TopicMain> list,int listType) {
        super(context,list,listType);
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        //计算文本内容的宽度
        contentWidth = DeviceUtils2.getWidthPixels(this.context) - this.context.getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head) - this.context.getResources().getDimensionPixelSize(R.dimen.space_edge) * 3;
        imageSize = DensityUtils.dipToPixels(this.context, 126.0F);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder must be a CommentHolder, otherwise this cast throws a ClassCastException.
        bindItemViewHolder((CommentHolder) holder, position);
    }

    /**
     * 给url链接加上link
     */
    private void linkifyUrls(TextView textView) {
        // LinkMovementMethod routes taps to ClickableSpans; without it, LinkSpan.onClick would
        // never run.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        // Plain strings carry no spans, so only Spannable text is scanned; text with no URLSpan
        // returns early and is left unchanged.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) textView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls.length == 0) {
                return;
            }

            // A copy is built so new spans can be added while start and end offsets are still read
            // from the original Spannable.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            //过滤掉非http、https开头的url串
            LinkedList<String> urlValidate = new LinkedList<String>();
            for (URLSpan urlSpan : urls) {
                String url = urlSpan.getURL();
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    urlValidate.add(url);
                }
            }

            for (URLSpan urlSpan : urls) {
                String url = urlSpan.getURL();
                if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0) {
                    // The new span covers exactly the range of the original URLSpan it replaces
                    // for clicks.
                    LinkSpan newSpan = new LinkSpan(url, urlValidate);
                    style.setSpan(newSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(style);
        }
    }


    @Override
    public void onBindItem(CommentHolder holder, int position) {
        //头像
        final TopicMain current = (TopicMain) getItem(position);
        //判断topic的head是否为空，如果不为空用真实的url，若为空用默认icon
        if (!StringUtils.isNullOrEmpty(current.getHead())) {
            //头像框架请求
            headWidth = StringUtils.parseUrlWidth(current.getHead());
            // The source size parsed from the URL is passed along with the fixed head dimension
            // used for display width and height, so the loader can scale the image.
            headHeight = StringUtils.parseUrlHeight(current.getHead());
            holder.loadImageSized(R.id.head_img, current.getHead(), R.drawable.default_icon, headWidth, headHeight, mContext.getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head), mContext.getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head));
        } else {
            //加载默认图片
            holder.loadImage(R.id.head_img, "",R.drawable.default_icon, mContext.getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head), mContext.getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head));
        }
        //名字
        if (!StringUtils.isNullOrEmpty(current.getName())) {
            holder.setText(R.id.doctor_name, current.getName());
        } else {
            // Empty text is set explicitly because holders are recycled; otherwise a previous
            // row's name would stay visible.
            holder.setText(R.id.doctor_name, "");
        }
//判断内容类型
        if (!StringUtils.isNullOrEmpty(current.getLabel())) {
            //设置label和内容有label类型的视图显示
            holder.setText(R.id.comment_text, context.getResources().getString(R.string.answer));
            //判断是否有文本
            if (!StringUtils.isNullOrEmpty(current.getContent())) {
                // Label and content are joined by one space, and only the label is coloured. For
                // example, label "Q" with content "hi" gives "Q hi", coloured from index 0 to 1.
                String allContent = current.getLabel() + " " + current.getContent();
                SpannableString msp = new SpannableString(allContent);
                //设置标签的颜色
                msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_topic_type_hilight)), 0, current.getLabel().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setSpannedText(R.id.topic_content, msp);
                //给url链接加上link
                linkifyUrls((TextView) holder.findView(R.id.topic_content));
            } else {
                // Without content, the label is still shown, highlighted and followed by a
                // trailing space.
                String allContent = current.getLabel() + " ";
                SpannableString msp = new SpannableString(allContent);
                msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_topic_type_hilight)), 0, current.getLabel().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setSpannedText(R.id.topic_content, msp);
            }
        } else {
            //设置标签至评论，内容有评论类型的视图现实
            holder.setText(R.id.comment_text, context.getResources().getString(R.string.comment));
            if (!StringUtils.isNullOrEmpty(current.getContent())) {
                holder.setText(R.id.topic_content, current.getContent());
                //给url链接加上link
                linkifyUrls((TextView) holder.findView(R.id.topic_content));
            } else {
                holder.setText(R.id.topic_content, "");
            }
        }
        //设置照片
        holder.multiImageView = holder.findView(R.id.multiImagView);
        // The same list goes to the grid and to ImageClickListener, so a tapped index matches the
        // images the browser receives.
        final ArrayList<String> images = current.getImgs();
        if (images != null && images.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(images, contentWidth);
            holder.multiImageView.setOnItemClickListener(new ImageClickListener(this, images));
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }
        //收起子评论的按钮的显示与隐藏
        if (topics.get(position).getDiscuss().size() > 5) {
            holder.setVisibility(R.id.retract_comment_layout, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.retract_comment_layout, View.GONE);
        }
        //判断主评是否有子评论，若没有则隐藏评论列表
        if (topics.get(position).getDiscuss().size() > 0 || topics.get(position).getDiscussSelf().size() > 0) {
            ((CommentListView) holder.findView(R.id.topic_item_list)).setVisibility(View.VISIBLE);
            // bindComments merges discuss with discussSelf; rows that have neither hide the nested
            // list and skip binding.
            bindComments(holder, position, false);
        } else {
            ((CommentListView) holder.findView(R.id.topic_item_list)).setVisibility(View.GONE);
        }
        // Listeners are created on every bind and capture this position and holder, so a click
        // acts on the row most recently bound to that holder.
        holder.setOnClickListener(R.id.more_comment_layout, new MoreCommentClickListener(this, position, holder));
        //发帖时间
        if (!StringUtils.isNullOrEmpty(topics.get(position).getTime())) {
            //格式化时间
            holder.setText(R.id.publish_time, DateUtils.getRelativeTime(topics.get(position).getTime()));
        } else {
            // Cleared so a recycled holder does not show the previous row's time.
            holder.setText(R.id.publish_time,"");
        }
        //点赞数显示
        if (topics.get(position).getPraiseNum() >= 0) {
            // Counts of zero or more are shown as they are; a negative count is shown as "0".
            holder.setText(R.id.like_num, topics.get(position).getPraiseNum() + "");
        } else {
            holder.setText(R.id.like_num, "0");
        }
        //根据是否已点赞设置颜色
        if (topics.get(position).isPraised()) {
            // Both branches set both the flag and the count colour, so a recycled row never keeps
            // the other state's colour.
            holder.setTextColor(R.id.like_flag,ContextCompat.getColor(mContext,R.color.color_main));
            holder.setTextColor(R.id.like_num,ContextCompat.getColor(mContext, R.color.color_main));
        } else {
            holder.setTextColor(R.id.like_flag,ContextCompat.getColor(mContext, R.color.color_999999));
            holder.setTextColor(R.id.like_num,ContextCompat.getColor(mContext,R.color.color_999999));
        }
        //下拉箭头
        holder.setOnClickListener(R.id.topic_list_down_arrow, new DownArrowClickListener(this, holder, position));
        //点击点赞，准备点赞事件
        holder.setOnClickListener(R.id.like_layout, new PraiseClickListener(this, position, holder));
        //评论回复
        holder.setOnClickListener(R.id.comment_layout, new CommentReplyClickListener(this,holder,position));
    }

    PopupWindow popupWindow;
    private ListView listView;

    /**
     * Description : 显示举报菜单
     */
    void showReportMenu(View view) {
        // The item list is rebuilt on every call, but it only reaches an adapter when the popup is
        // first created; later calls reuse the first adapter.
        List<PopupItem> items = new ArrayList<PopupItem>();
        items.add(0, new PopupItem(mContext.getResources().getString(R.string.common_list_report), mContext.getResources().getString(R.string.report)));
        // The popup is created lazily once and shared by every row, so each call only re-anchors
        // it to the tapped view.
        if (popupWindow == null) {
            LayoutInflater lay = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View outerView = lay.inflate(R.layout.popup_window_simple_list, null);
            listView = (ListView) outerView.findViewById(R.id.lv_pop);
            TopicIconTextAdapter adapter = new TopicIconTextAdapter(context, items,
                    R.layout.popup_window_simple_list_item);
            listView.setAdapter(adapter);
            listView.setItemsCanFocus(false);
            listView.setOnItemClickListener(popupItemClickListener);
            int width = (int) mContext.getResources().getDimension(R.dimen.spaceX75);
            int height = (int) mContext.getResources().getDimension(R.dimen.spaceX35);
            // Width and height come from fixed dimens, so the popup does not size itself to its
            // items.
            popupWindow = new PopupWindow(outerView, width, height);
        }
        // Background and focus are applied on every show, then update pushes them to the existing
        // window before it drops below the anchor view.
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.oval_gray_stroke_white_solid));
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(view);
    }

    //弹出菜单的点击事件
    AdapterView.OnItemClickListener popupItemClickListener = new ReportItemClickListener(this);

    /**
     * Description : 为listView适配数据
     */
    public void bindComments(final CommentHolder holder, final int position, final boolean isTopItemClick) {
        //item中的listView
        holder.commentListView = holder.findView(R.id.topic_item_list);
        //子评论数据
        ArrayList<CommentModel> list = new ArrayList<>();
        //1.主评论id
        final long topicId = topics.get(position).getId();
        //2.评论数据
        list.addAll(topics.get(position).getDiscuss());
        //3.加上本人的评论
        if (topics.get(position).getDiscussSelf().size() > 0) {
            // Self comments are appended after the discuss entries, so they appear at the end of
            // the nested list.
            list.addAll(topics.get(position).getDiscussSelf());
        }
        if (topics.get(position).getDiscuss().size() > 0 || topics.get(position).getDiscussSelf().size() > 0) {
            ((CommentListView) holder.findView(R.id.topic_item_list)).setVisibility(View.VISIBLE);
        }
        // A freshly merged list is handed over on each call; setting the adapter and notifying
        // refreshes the nested list.
        holder.commentAdapter.setDatas(list);
        holder.commentListView.setAdapter(holder.commentAdapter);
        holder.commentAdapter.notifyDataSetChanged();
        // MeasureSpec 0 is UNSPECIFIED, so measure(0, 0) makes the row's measured size available
        // to CommentItemClickListener. The field is overwritten on each call.
        commentView = holder.getRootView();
        commentView.measure(0, 0);
        // The listener receives the merged list, so an item index maps to discuss entries first
        // and then discussSelf entries.
        holder.commentListView.setOnItemClick(new CommentItemClickListener(this, list, position, topicId, commentView));
    }

    EditText reportEdit;

    public void showReportDialog() {
        // A new dialog and EditText are built on each call; ReportConfirmListener reads the reason
        // from reportEdit.
        reportEdit = new EditText(mContext);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.report)).setView(reportEdit)
                .setNegativeButton(R.string.cancel, new EmptyDialogListener(this)).setPositiveButton(R.string.ok, new ReportConfirmListener(this));
        builder.show();
    }

    /**
     * Description : 文本中链接的点击事件处理
     */
    private class LinkSpan extends ClickableSpan {
        private String url;
        private LinkedList<String> urls;

        LinkSpan(String url, LinkedList<String> urls) {
            this.url = url;
            this.urls = urls;
        }

        /**
         * Opens WebActivity with the tapped URL under "h5_url" and an empty title, started from
         * mContext.
         */
        @Override
        public void onClick(View widget) {//处理点击事件
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("h5_url", url);
            intent.putExtra("title", "");
            mContext.startActivity(intent);
        }
    }


    @Override
    public void bindItemViewHolder(final CommentHolder holder, int position) {
        // onBindViewHolder casts each holder and routes it here, and this method defers entirely
        // to the base adapter.
        super.bindItemViewHolder(holder, position);
    }
}
