/*
 * Shows one topic with its comments and lets the user comment, reply, like and, when opened with
 * fromMe, delete the topic. Requests are issued through TopicActionCallback, and results are
 * handled as EventBus events on the main thread while the fragment is started. TopicMain replaces
 * the comment list, CommentList appends a further page, TopicDiscussEvent appends the user's new
 * comment and TopicDeleteEvent leaves the page. The listener classes in this package read and
 * write its package-private fields, so reply target, loaded topic and refresh state all live here.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.common.ImageGridViewAdapter;
import cn.lanvelio.lyr.business.common.PageBeanTopicDiscussAdd;
import cn.lanvelio.lyr.business.model.UserInfo;
import cn.lanvelio.lyr.business.model.center.CenterTopicList;
import cn.lanvelio.lyr.business.model.comment.CommentList;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.business.model.topic.TopicMain;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.dialog.DialogUtils;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.ui.widget.ViewTitle;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.StringUtils;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论详情
 */
public class TopicDetailFragment extends BaseFragment implements View.OnClickListener, ViewTitle.OnRightClickListener {
    /**
     * Argument keys shared by the newInstance overloads and initData.
     */
    private static final String KEY_TOPIC_ID = "topic_id";
    private static final String KEY_FROM_ME = "from_me";
    private static final String KEY_TITLE = "title";
    private static final String PAGE_NAME = "TopicFragmentDetail";
    private ViewTitle viewTitle;
    private TextView commentButton;
    /**
     * Signed-in user captured in initData; its isAuthed value decides whether pressing the comment
     * button shows the verify dialog instead of sending.
     */
    UserInfo currentUser;
    /**
     * Is 0 when the arguments carry no topic id, since Bundle.getLong defaults to 0.
     */
    long topicId;
    /**
     * Only this flag makes the title bar's right-hand delete action visible; it is false unless
     * the two-argument boolean overload set it.
     */
    private boolean fromMe;
    private String title;
    LYRecyclerView topicList;
    /**
     * Latest topic from a TopicMain event. It is null until the first successful load, and the
     * header binder, like and image listeners check for that.
     */
    TopicMain topic;
    private CommentAdapter2 adapter;
    /**
     * Query parameters for comment pages, keyed by topicId in initData; DetailLoadMoreListener
     * sets the next id from the last comment before each request.
     */
    TopicDiscussParams presenter;
    EditText commentEdit;
    InputMethodManager inputMethodManager;
    GridView imageGrid;
    /**图片布局对应的Adapter*/
    ImageGridViewAdapter imageAdapter;
    /** 图片列表 */
    List<String> images = new ArrayList<String>();
    /**
     * True while a pull-to-refresh reload runs. It keeps the TopicMain ret-4 case from showing the
     * loading view, and every other TopicMain outcome resets it.
     */
    boolean refreshing;
    /**
     * Reply target together with toUserOpenId. It is set by CommentItemClickListener and sent with
     * the next comment. It is cleared after a comment succeeds or when a top-level comment is
     * started.
     */
    String toName;
    String toUserOpenId;
    /**
     * Loaded comments in display order, the list handed to the adapter. It is replaced on each
     * topic load and extended by further pages and by the user's own new comments.
     */
    List<CommentModel> comments = new ArrayList<CommentModel>();

    public TopicDetailFragment() {
        super(R.layout.center_fragment_topic_detail);
    }

    /**
     * Missing keys fall back in initData: fromMe to false and title to null, which leaves the
     * title bar text unchanged.
     */
    public static TopicDetailFragment newInstance(long topicId) {
        TopicDetailFragment fragment = new TopicDetailFragment();

        Bundle args = new Bundle();
        args.putLong(KEY_TOPIC_ID, topicId);
        fragment.setArguments(args);

        return fragment;
    }

    public static TopicDetailFragment newInstance(long topicId, boolean fromMe) {
        TopicDetailFragment fragment = new TopicDetailFragment();

        Bundle args = new Bundle();
        args.putLong(KEY_TOPIC_ID, topicId);
        args.putBoolean(KEY_FROM_ME, fromMe);
        fragment.setArguments(args);

        return fragment;
    }

    public static TopicDetailFragment newInstance(long topicId, String title) {
        TopicDetailFragment fragment = new TopicDetailFragment();

        Bundle args = new Bundle();
        args.putLong(KEY_TOPIC_ID, topicId);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Builds the comment list with a header bound by TopicHeaderBinder. This must run before
     * initData, which uses viewTitle.
     */
    @Override
    public void initViews() {
        viewTitle = stateView.findView(R.id.view_title);
        viewTitle.setOnRightTitleClickListener(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        topicList = stateView.findView(R.id.topic);
        commentEdit = stateView.findView(R.id.edit_comment);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        topicList.setLayoutManager(manager);
        commentButton = stateView.findView(R.id.comment_button);
        // The topic itself is shown in the adapter's header, above the comment rows.
        adapter = new CommentAdapter2(getActivity(), comments, R.layout.center_item_topic_detail);
        adapter.setHeader(R.layout.center_fragment_topic_detail_header, new TopicHeaderBinder(this));
        topicList.setAdapter2(adapter);
    }

    @Override
    public void initData() {
        // Reads the signed-in user and the arguments, shows the delete action only for fromMe, and
        // prepares the comment-page query for this topic id.
        currentUser = LyrApplication.getInstance().getUserInfo();
        if (getArguments() != null) {
            topicId = getArguments().getLong(KEY_TOPIC_ID);
            fromMe = getArguments().getBoolean(KEY_FROM_ME, false);
            title = getArguments().getString(KEY_TITLE);
        }
        if (fromMe) {
            viewTitle.setRightViewVisibility(View.VISIBLE);
        } else {
            viewTitle.setRightViewVisibility(View.GONE);
        }
        if (!StringUtils.isNullOrEmpty(title)) {
            viewTitle.setCenterText(title);
        }

        presenter = new TopicDiscussParams();
        presenter.setTopicId(topicId);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Network type 0 shows the no-network message and sends no request; otherwise the topic is
        // requested and the loading view is shown.
        if (NetworkUtil.getNetworkType() == 0) {
            topicList.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
        } else {
            loadTopic();
            topicList.showLoading();
        }
    }

    /**
     * Shared by lazyLoad and DetailRefreshListener.
     */
    final void loadTopic() {
        new TopicActionCallback(1).getTopic(topicId);
    }

    /**
     * Listeners are attached on every resume, each time with new listener objects.
     */
    @Override
    public void onPageResume() {
        stateView.setClickListener(R.id.comment_button, this);
        adapter.setItemChildClickListener(commentItemListener);
        topicList.setOnRefreshListener(new DetailRefreshListener(this));
        topicList.setOnLoadMoreListener(new DetailLoadMoreListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Events reach this fragment only between onStart and onStop; the isRegistered check keeps
        // the same subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    public void onEventMainThread(TopicMain topic) {
        // Ret 4 shows the loading view unless a pull-to-refresh is running. Ret 0 stores the
        // topic, reveals the list and comment bar, and replaces the comments. Ret -1, 2 and 3 show
        // the message. Every outcome except 4 stops the loading and refresh indicators.
        switch (topic.getRet()) {
            case 4:
                if (!refreshing) {
                    topicList.showLoading();
                }
                break;
            case 0:
                topicList.hideLoading();
                topicList.finishRefresh();
                this.topic = topic;
                if(topic != null) {
                    stateView.setViewVisibility(R.id.topic, View.VISIBLE);
                    stateView.setViewVisibility(R.id.comment_layout, View.VISIBLE);
                    // Clearing first means a refresh replaces the comments rather than adding a
                    // second copy.
                    comments.clear();
                    comments.addAll(topic.getDiscuss());
                }
                adapter.notifyDataSetChanged();
                refreshing = false;
                break;
            case -1:
            case 2:
            case 3:
                topicList.hideLoading();
                topicList.finishRefresh();
                showShortToast(topic.getMsg());
                refreshing = false;
                break;
            default:
                topicList.hideLoading();
                topicList.finishRefresh();
                refreshing = false;
                break;
        }
    }

    public void onEventMainThread(CommentList list) {
        // Further comment pages are appended to the existing list. Ret 5 only stops the
        // indicators, and values not listed are ignored.
        switch (list.getRet()) {
            case 4:
                topicList.showLoading();
                break;
            case 5:
                topicList.hideLoading();
                topicList.finishRefresh();
                break;
            case 0:
                topicList.hideLoading();
                topicList.finishRefresh();
                comments.addAll(list.discuss);
                adapter.notifyDataSetChanged();
                break;
            case -1:
            case 2:
            case 3:
                topicList.hideLoading();
                topicList.finishRefresh();
                showShortToast(list.getMsg());
                break;
            default:
                break;
        }
    }

    /**
     * On ret 0 the new comment is built locally from the event and the current user and then
     * appended, so the topic is not reloaded.
     */
    public void onEventMainThread(TopicDiscussEvent event) {
        switch (event.getRet()) {
            case 0:
                commentEdit.setText("");
                commentEdit.setHint("");
                CommentModel comment = new CommentModel();
                UserInfo userInfo = LyrApplication.getInstance().getUserInfo();
                comment.setId(event.getDiscussId());
                comment.setContent(event.getContent());
                if (userInfo != null) {
                    // The author name is the nick if set. Otherwise a phone number is masked,
                    // keeping characters 0 to 2 and 7 to 10, so 12345678901 becomes 123****8901.
                    // Failing both, the name is empty, and with no signed-in user no name is set.
                    if (!StringUtils.isNullOrEmpty(userInfo.getNick())) {
                        comment.setName(userInfo.getNick());
                    } else if (!StringUtils.isNullOrEmpty(userInfo.getMobile())
                            && StringUtils.isPhoneNumber(userInfo.getMobile())) {
                        comment.setName(userInfo.getMobile().substring(0, 3) + "****"
                                + userInfo.getMobile().substring(7, 11));
                    } else {
                        comment.setName("");
                    }
                }
                // The reply name is set unless toUserOpenId equals the current user's open id;
                // with no current user it is always set, possibly to null.
                if (userInfo == null || !userInfo.getOpenId().equals(toUserOpenId)) {
                    comment.setToName(toName);
                }
                comment.setUserOpenId(userInfo != null ? userInfo.getOpenId() : null);
                comments.add(comment);
                adapter.notifyDataSetChanged();
                // Clearing the target makes the next comment top-level unless another comment is
                // tapped first.
                toName = null;
                toUserOpenId = null;
                break;
            case -1:
            case 2:
            case 3:
                showShortToast(event.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the header's comment area starts a top-level comment: the reply target and
            // hint are cleared before the keyboard is toggled.
            case R.id.comment_layout:
                showVerifyDialog();
                toName = null;
                toUserOpenId = null;
                commentEdit.setHint("");
                commentEdit.requestFocus();
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                break;
            case R.id.comment_button:
                // Users whose isAuthed is 0 or 2 get the verify dialog instead; with no current
                // user the comment is sent.
                if (currentUser != null && (currentUser.getIsAuthed() == 0 || currentUser.getIsAuthed() == 2)) {
                    showVerifyDialog();
                } else {
                    sendComment(commentEdit.getText().toString());
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
        }
    }

    /**
     * The text is sent as typed. toName and toUserOpenId are null for a top-level comment.
     */
    private void sendComment(String content) {
        PageBeanTopicDiscussAdd add = new PageBeanTopicDiscussAdd();
        add.setContent(content);
        add.setTopicId(topicId);
        add.setToName(toName);
        add.setToUserOpenId(toUserOpenId);
        new TopicActionCallback(3).addTopicDiscuss(add);
    }

    @Override
    public void onRightClick() {
        new DialogUtils.Builder(getActivity(), DialogUtils.ButtonStyle.TWO_BUTON).setMessage(getString(R.string.confirm_delete))
                .setThirdButtonText(getString(R.string.cancel)).setExtraListener(new DeleteCancelListener(this)).setSecondButtonText(getString(R.string.ok))
                .setCancelListener(new DeleteConfirmListener(this)).build().showDialog();
    }

    public void onEventMainThread(TopicDeleteEvent event) {
        // On success, a CenterTopicList with ret 6 is posted so a started TopicListFragment
        // reloads its first page, and then this fragment goes back. Ret -1 shows the message, and
        // other values are ignored.
        if (event.getRet() == 0) {
            CenterTopicList list = new CenterTopicList();
            list.setRet(6);
            EventBus.getDefault().post(list);
            showShortToast(R.string.delete_success);
            goBack();
        } else if (event.getRet() == -1) {
            showShortToast(event.getMsg());
        }
    }

    /**
     * Binds each comment as one line with a colored prefix: the author name, then "@" and the
     * reply name when present, then ":" and the content. The span covers everything up to and
     * including the colon.
     */
    class CommentAdapter2 extends BaseRecyclerAdapter2<CommentModel> {

        public CommentAdapter2(Context context, List<CommentModel> data, int resource) {
            super(context, data, resource);
        }

        @Override
        public void onBindItem(CommentHolder holder, int position) {
            // The click listener captures this row's position at bind time.
            holder.setOnClickListener(R.id.comment_layout, new CommentClickListener(this, position));
            CommentModel comment = getItem(position);
            // Span end example: name "Ann" and reply name "Bob" give "Ann@Bob:hi" with
            // commentLength 3 + 3 + 2 = 8, which covers "Ann@Bob:". Without a reply name, "Ann:hi"
            // gets 3 + 1 = 4.
            int commentLength = comment.getName().length();
            if (!StringUtils.isNullOrEmpty(comment.getToName())) {
                commentLength = commentLength + comment.getToName().length();
            }
            SpannableString resultString = null;
            if (comment.getToName() != null && comment.getToName().length() != 0) {
                String result = comment.getName() + "@" + comment.getToName() + ":" + comment.getContent();
                resultString = new SpannableString(result);
                ForegroundColorSpan commentStyle = new ForegroundColorSpan(context.getResources().getColor(R.color.color_comment_name));
                commentLength = commentLength + 2;
                resultString.setSpan(commentStyle, 0, commentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String result = comment.getName() + ":" + comment.getContent();
                resultString = new SpannableString(result);
                ForegroundColorSpan commentStyle = new ForegroundColorSpan(context.getResources().getColor(R.color.color_comment_name));
                commentLength = commentLength + 1;
                resultString.setSpan(commentStyle, 0, commentLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.setSpannedText(R.id.topic_comment, resultString);
        }
    }

    /**
     * Reply-target listener attached to the adapter in onPageResume.
     */
    private BaseRecyclerAdapter2.OnItemChildClickListener<CommentModel> commentItemListener = new CommentItemClickListener(this);

}
