/*
 * Shows courses related to openId in a list and sends item taps out as CourseCommentReply events.
 * initViews finds the list; initData builds the loader, the query and a CourseItemAdapter over
 * courseItems; lazyLoad then calls loadRelatedCourses, which either shows a no-network message or
 * asks CourseResultHandler for results. Results return through EventBus to onEventMainThread, and
 * the fragment is registered only between onStart and onStop. The adapter holds the same
 * courseItems list, so appending to it and notifying the adapter refreshes the rows.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.course.CourseResultHandler;
import cn.lanvelio.lyr.business.course.EventServiceResultCourse;
import cn.lanvelio.lyr.business.course.comment.PagedQueryParams;
import cn.lanvelio.lyr.business.model.course.CourseItem;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.util.NetworkUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RelevantCourseFragment extends BaseFragment {
    private static final String TAG = "CourseFragmentRelevant";
    private CourseItemAdapter adapter;
    private PagedQueryParams commentQuery; //查询参数
    private TextView classifyTextView; //内容分类
    private CourseResultHandler courseDataLoader;
    private LYRecyclerView listView;
    /**
     * Passed to CourseResultHandler and stamped on each posted reply; ReplyItemClickListener reads
     * it directly.
     */
    int pageFlag = 4360;
    ArrayList<CourseItem> courseItems = new ArrayList<>();
    /**
     * Sent as the query keyword on every load; it stays empty unless set through the constructor.
     */
    public String openId = "";
    private BaseRecyclerAdapter2.OnItemMoveListener itemClickListener = new ReplyItemClickListener(this);//点击事件

    public RelevantCourseFragment() {
        super(R.layout.course_fragment_relevant);
    }

    public RelevantCourseFragment(String coustemId) {
        super(R.layout.course_fragment_relevant);
        this.openId = coustemId;
    }

    @Override
    public void initViews() {
        // initData uses listView, so initViews has to run before it.
        listView = (LYRecyclerView) findViewInRootOrActivity(R.id.college_list);
        classifyTextView = (TextView) findViewInRootOrActivity(R.id.college_classify_current);
    }

    @Override
    public void initData() {
        courseDataLoader = new CourseResultHandler(pageFlag);
        commentQuery = new PagedQueryParams();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(layoutManager);

        adapter = new CourseItemAdapter(getActivity(), courseItems, R.layout.course_item_main);
        listView.setAdapter2(adapter);
    }

    @Override
    public void onPageResume() {
        // From this call on, item taps reach ReplyItemClickListener.
        adapter.setItemMoveListener(itemClickListener);
    }

    @Override
    protected String getPageName() {
        return TAG;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void lazyLoad() {
        // Creates the query if initData has not created it yet.
        if (commentQuery == null) {
            commentQuery = new PagedQueryParams();
        }
        loadRelatedCourses();
    }

    public void loadRelatedCourses() {
        // The no-network message shows only while the list is empty; once items are loaded, the
        // request is sent whatever the network state.
        if (NetworkUtil.getNetworkType() == 0 && courseItems.size() == 0) { //无网络并且没有数据
            listView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
        } else {
            commentQuery.pageIndex = 4360;
            commentQuery.keyword = openId;
            courseDataLoader.loadRelatedCourses(commentQuery);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Non-empty results are appended after the items already shown rather than replacing them. A
     * null or empty result matters only while the list is empty: then it shows the empty message,
     * and a tap on that message retries the load.
     */
    public void onEventMainThread(List<CourseItem> courseItemList) {
        if (courseItemList != null && courseItemList != null && courseItemList.size() > 0) {
            courseItems.addAll(courseItemList);
            adapter.notifyDataSetChanged();
        } else if (courseItems.size() == 0) { //没有数据
            listView.showMessageWithIcon(getString(R.string.event_data_empty_message), R.drawable.ic_empty_event);
            //无数据重试事件
            listView.setOnMessageClickListener(new RetryClickListener(this));
        }
    }

    public void onEventMainThread(EventServiceResultCourse mEventServiceResultCourse) {
    }
}
