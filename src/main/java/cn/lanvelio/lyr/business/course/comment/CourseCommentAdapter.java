/*
 * Binds each course topic into a row of the list: avatar, name, content, relative publish time,
 * like count and colour, and a nested list of its comments. Avatar, name and content come from
 * getItem, but everything else comes from the topics list, so topics must stay in step with the
 * data given to the super constructor; the fragment keeps them in step through replaceTopics. Each
 * bind attaches new listener objects that carry the adapter, the holder and the row position, and
 * those listeners read and change topics through the adapter. The report popup is built lazily on
 * the first tap and reused after that.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.commentList.CommentListView;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.business.model.topic.TopicMain;
import cn.lanvelio.lyr.business.topic.PopupItem;
import cn.lanvelio.lyr.business.topic.TopicIconTextAdapter;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.DateUtils;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description：课程评论adapter
 */

public class CourseCommentAdapter extends BaseRecyclerAdapter2 {
    private boolean editable = false;

    public static final String STRING_TYPE = "string";
    public static final String IMAGE_TYPE = "image";
    /**
     * Context kept from the constructor for resource, colour and system-service lookups.
     */
    private Context context2;
    private LayoutInflater inflater;
    /**
     * Topic whose report arrow was tapped last; the report popup reports this one.
     */
    int selectedPosition = 0;
    private ArrayList<CommentModel> comments = new ArrayList<CommentModel>();
    /**
     * Adapter-owned copy of the topic list, filled by replaceTopics. Binding and the listener
     * classes index into it by row position, so it must hold an entry for every row being bound.
     */
    ArrayList<TopicMain> topics = new ArrayList<TopicMain>();

    private ArrayList<CommentListState> reportItems = new ArrayList<CommentListState>();
    public CourseCommentAdapter(Context context, ArrayList<TopicMain> data, int resource){
        super(context, data, resource);
        this.context2 = context;
        this.inflater = LayoutInflater.from(context);
    }
    public void setEditable(boolean editable) { this.editable = editable; }

    /**
     * Replaces the contents rather than the reference, so listeners that already hold this adapter
     * see the new entries. The caller still has to notify the adapter afterwards.
     */
    public void replaceTopics(ArrayList<TopicMain> topics) {
        this.topics.clear();
        this.topics.addAll(topics);
    }

    @Override
    public void onBindItem(CommentHolder holder, int position) {
        // The TopicMain objects are shared with the topics list, because addAll copies references.
        TopicMain topicMain = (TopicMain) getItem(position);
        int widthXml = 0;
        int heightXml = 0;
        //加载大图片路径
        if(topicMain.getHead() != null && !topicMain.getHead().equals("")){
            // A non-empty head URL carries its own source size, which is parsed out of the URL,
            // and the image is loaded scaled to the fixed head dimension. An empty string loads
            // the default icon at that dimension. A null head matches neither branch, so a
            // recycled row keeps the image from its previous binding.
            widthXml = StringUtils.parseUrlWidth(topicMain.getHead());
            heightXml = StringUtils.parseUrlHeight(topicMain.getHead());
            holder.loadImageSized(R.id.head_img, topicMain.getHead(), R.drawable.default_icon,
                    widthXml, heightXml,
                    context2.getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head),
                    context2.getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head));
        }else if("".equals(topicMain.getHead())){
            widthXml = context2.getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head);
            heightXml = context2.getResources().getDimensionPixelSize(R.dimen.spaceX45_doctor_head);
            holder.loadImage(R.id.head_img, topicMain.getHead(), R.drawable.default_icon,
                    widthXml, heightXml);
        }
        //姓名
        holder.setText(R.id.doctor_name, topicMain.getName());
        //课程话题内容
        holder.setText(R.id.topic_content,topicMain.getContent());
        //处理评论列表view的显示
        //评论超过5条，下方箭头和"上面有多少条"  显示
        if(topics.get(position).getDiscuss().size() > 5){
            // The test is strictly greater than five. With 6 comments the retract row shows; with
            // exactly 5 it is hidden.
            holder.setVisibility(R.id.retract_comment_layout,View.VISIBLE);
        }else{
            //评论不足5条，箭头和"上面有多少条"不显示
            holder.setVisibility(R.id.retract_comment_layout,View.GONE);
        }
        // Rebuilds the nested comment list on every bind, passing loadMore as false.
        bindCommentList(holder,position,false);
        //加载更多点击start

        holder.setOnClickListener(R.id.more_comment_layout, new MoreCommentClickListener(this,position,holder));

        //加载更多点击end

        //课程话题发布时间
        if(!StringUtils.isNullOrEmpty(topics.get(position).getTime())){
            // Set only when a time string exists, so an empty time leaves this row's previous text
            // in place.
            holder.setText(R.id.publish_time,DateUtils.getRelativeTime(topics.get(position).getTime()));
        }
        //赞
        if(topics.get(position).getPraiseNum() >= 0){
            // A negative praise count leaves like_num untouched; zero is shown as "0".
            holder.setText(R.id.like_num, topics.get(position).getPraiseNum() + "");
        }
        // Both the icon and the count are set in each branch, so a recycled row never keeps the
        // other state's colour.
        if(topics.get(position).isPraised()){
            holder.setTextColor(R.id.like_flag,ContextCompat.getColor(context2, R.color.color_main));
            holder.setTextColor(R.id.like_num,ContextCompat.getColor(context2, R.color.color_main));
        }else{
            holder.setTextColor(R.id.like_flag,ContextCompat.getColor(context2, R.color.color_999999));
            holder.setTextColor(R.id.like_num,ContextCompat.getColor(context2,R.color.color_999999));
        }
        // Listeners are created again on every bind because each one captures the row position it
        // was bound with.
        holder.setOnClickListener(R.id.topic_list_down_arrow, new DownArrowClickListener(this,holder,position));
        holder.setOnClickListener(R.id.like_layout, new LikeClickListener(this,position,holder));
        //回复按钮
        holder.setOnClickListener(R.id.comment_layout, new ReplyClickListener(this,holder,position));
    }

    ArrayList<Map<String,Object>> menuItems = new ArrayList<Map<String,Object>>();

    //弹出举报的框
    PopupWindow reportPopup;

    /**
     * Root view of the row most recently passed to bindCommentList. It is overwritten on every
     * bind, so it does not track any particular row.
     */
    View itemView;
    /**
     * 显示举报的框
     * @param reportView
     */
    void showReportPopup(View reportView) {
        // The single report entry is rebuilt on every call, but it reaches a list adapter only
        // when the popup is first created. Later calls show the adapter built on the first call.
        List<PopupItem> data = new ArrayList<PopupItem>();
        String report = context2.getResources().getString(R.string.common_list_report);
        String stringImage = context2.getResources().getString(R.string.report);
        PopupItem reportPopupItem = new PopupItem(report, stringImage);
        data.add(0, reportPopupItem);
        // The window, its list and its adapter are created once; later taps only show it again.
        if (reportPopup == null) {
            LayoutInflater layoutInflaterReport = (LayoutInflater) context2.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            View reportContentView = layoutInflaterReport.inflate(R.layout.popup_window_simple_list, null);
            popupList = (ListView) reportContentView.findViewById(R.id.lv_pop);
            TopicIconTextAdapter adapter = new TopicIconTextAdapter(context, data, R.layout.popup_window_simple_list_item);
            popupList.setAdapter(adapter);
            popupList.setItemsCanFocus(false);
            popupList.setOnItemClickListener(itemClickListener2);

            // Popup size comes from dimension resources, truncated to whole pixels.
            int width = (int) context2.getResources().getDimension(R.dimen.spaceX75);
            int height = (int) context2.getResources().getDimension(R.dimen.spaceX35);
            reportPopup = new PopupWindow(reportContentView, width, height);
        }
        //只有设置了背景才会响应点击事件 和点击事件以外消失
        reportPopup.setBackgroundDrawable(context2.getResources().getDrawable(R.drawable.oval_gray_stroke_white_solid));
        // 使其聚焦
        reportPopup.setFocusable(true);
        // Background and focus are applied again before each show. update pushes those settings to
        // the window, which then drops down under the tapped view.
        reportPopup.update();
        reportPopup.showAsDropDown(reportView);
    }
    /**
     * One item handler shared by the report list, created together with the adapter.
     */
    AdapterView.OnItemClickListener itemClickListener2 = new PopupItemClickListener(this);

    private ListView popupList;
    private LinearLayout popupLayout;

    public void bindCommentList(CommentHolder holder,int position,boolean loadMore) {
        holder.commentListView = holder.findView(R.id.topic_item_list);
        // Server comments (discuss) come first, followed by the comments this user added locally
        // (discussSelf), all in a new list for this bind.
        ArrayList<CommentModel> commentListCache = new ArrayList<>();
        long topId = topics.get(position).getId();
        commentListCache.addAll(topics.get(position).getDiscuss());
        if(topics.get(position).getDiscussSelf().size()>0){
            commentListCache.addAll(topics.get(position).getDiscussSelf());
        }

        // The list is made visible when either source has entries. Nothing here hides it when both
        // are empty, so it keeps the visibility set by the layout or an earlier bind.
        if(topics.get(position).getDiscuss().size() > 0 || topics.get(position).getDiscussSelf().size()>0){
            ((CommentListView) holder.findView(R.id.topic_item_list)).setVisibility(View.VISIBLE);
        }

        // The nested adapter is refilled and reattached on each bind, so a holder recycled from
        // another row shows this row's comments.
        holder.commentAdapter.setDatas(commentListCache);
        holder.commentListView.setAdapter(holder.commentAdapter);

        holder.commentAdapter.notifyDataSetChanged();
        itemView = holder.getRootView();
        // Measures the whole row with unspecified bounds so its measured size is ready for the
        // comment click listener, which receives this view.
        itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The click listener captures this exact merged list together with the row position and
        // the topic id.
        holder.commentListView.setOnItemClick(new CommentItemClickListener(this, commentListCache,position,topId,itemView));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to CommentHolder, so every holder this adapter creates must be one.
        bindItemViewHolder((CommentHolder) holder,position);
    }
    private boolean loadingMore = false;
    @Override
    public void bindItemViewHolder(CommentHolder holder, int position) {
        super.bindItemViewHolder(holder, position);
    }
}
