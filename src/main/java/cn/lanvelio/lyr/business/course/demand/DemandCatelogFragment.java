/*
 * Shows an on-demand course's catalog as a RecyclerView with sticky headers and dividers.
 * loadCatalog sends a request through CourseResultHandler. Results arrive as DemandCatelogEvent
 * through EventBus, which is registered from onStart to onStop, and are appended to the shared
 * items list that the adapter and listeners read. A moved item posts a seek request. An incoming
 * CourseUpdateCurrentItemEvent with flag 4357 highlights the item whose time range contains the
 * playback second. initData needs the recyclerView found in initViews, and the later handlers rely
 * on the adapter that initData creates.
 */
package cn.lanvelio.lyr.business.course.demand;

import android.support.v7.widget.LinearLayoutManager;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.course.CourseResultHandler;
import cn.lanvelio.lyr.business.course.EventServiceResultCourse;
import cn.lanvelio.lyr.business.course.comment.PagedQueryParams;
import cn.lanvelio.lyr.business.model.course.CourseCatalogItem;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.StringUtils;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DemandCatelogFragment extends BaseFragment {
    private static final String TAG = "CourseFragmentDemandCatelog";
    private LYRecyclerView recyclerView;
    /**
     * Package-private so the listener classes can repaint it.
     */
    CoursePartAdapter adapter;
    private CourseResultHandler dataLoader;
    private PagedQueryParams commentQuery;
    private int pageFlag = 4357;

    /**
     * Backs the adapter and is read by CatelogItemSeekListener. This class only appends to it, so
     * entries from repeated loads accumulate.
     */
    ArrayList<CourseCatalogItem> items = new ArrayList<CourseCatalogItem>();
    public String openId = "";
    /**
     * Set by CatelogItemSeekListener to the chosen item's start second.
     */
    int seekPosition = 0;
    int selectedIndex = 0;

    private BaseRecyclerAdapter2.OnItemChildClickListener headerClickListener = new CatelogHeaderClickListener(this);
    private BaseRecyclerAdapter2.OnItemMoveListener itemClickListener = new CatelogItemSeekListener(this);

    public DemandCatelogFragment() {
        super(R.layout.course_fragment_detail_catelog);
    }

    /**
     * The id becomes the keyword of every catalog query.
     */
    public DemandCatelogFragment(String id) {
        super(R.layout.course_fragment_detail_catelog);
        openId = id;
    }

    @Override
    public void initViews() {
        recyclerView = (LYRecyclerView) findViewInRootOrActivity(R.id.part_list_normal);
    }

    @Override
    public void initData() {
        dataLoader = new CourseResultHandler(pageFlag);
        commentQuery = new PagedQueryParams();

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new CoursePartAdapter(getActivity(), items, R.layout.course_item_demand_catelog, R.layout.search_list_header);

        recyclerView.setAdapter2(adapter);
        // Built from the adapter so the adapter supplies the header ids and views.
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);

        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.color_f0f0f0))
                .size(getResources().getDimensionPixelSize(R.dimen.divider_line_width))
                .margin(getResources().getDimensionPixelSize(R.dimen.spaceX10)).build());
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onPageResume() {
        // The move listener is attached on resume, not in initData.
        adapter.setItemMoveListener(itemClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard matters because onStart can run more than once, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void loadCatalog() {
        // A network type of 0 is treated as offline, so no request is sent and the list stays as
        // it was.
        if (NetworkUtil.getNetworkType() != 0) {
            // pageIndex is set to the same 4357 value used as pageFlag, and keyword carries
            // openId.
            commentQuery.pageIndex = 4357;
            commentQuery.keyword = openId;
            dataLoader.loadCatalog(commentQuery);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEventMainThread(DemandCatelogEvent catalogEvent) {
        if (!StringUtils.isNullOrEmpty(catalogEvent.getTitle())) {
            adapter.setHeaderName(catalogEvent.getTitle());
        }

        // Normal entries are appended first, so they take the lower indexes that seeking and
        // highlighting refer to.
        if (catalogEvent != null && catalogEvent.getCatalog().getNormalList() != null && catalogEvent.getCatalog().getNormalList().size() > 0) {
            items.addAll(catalogEvent.getCatalog().getNormalList());
            adapter.notifyDataSetChanged();
        } else if (items.size() == 0) {
            recyclerView.showMessageWithIcon(getString(R.string.event_data_empty_message), R.drawable.ic_empty_event);
            // A tap on the message calls loadCatalog again.
            recyclerView.setOnMessageClickListener(new CatelogRetryClickListener(this));
        }

        // Answer entries go after normal entries in the same list.
        if (catalogEvent != null && catalogEvent.getCatalog().getAnswerList() != null && catalogEvent.getCatalog().getAnswerList().size() > 0) {
            items.addAll(catalogEvent.getCatalog().getAnswerList());
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(EventServiceResultCourse resultEvent) {
    }

    public void onEventMainThread(CourseUpdateCurrentItemEvent event) {
        switch (event.getPageFlag()) {
            case 4357:
                for (int i = 0; i < items.size(); i++) {
                    // The comparisons are strict. For an item from 60000 to 120000 ms (60 to 120
                    // s), second 90 selects it, while 60 or 120 match nothing. If ranges overlap,
                    // the last matching index wins because later calls overwrite the selection.
                    if (event.getSeekToPosition() > (int) items.get(i).getStartMs() / 1000 && event.getSeekToPosition() < (int) items.get(i).getEndMs() / 1000) {
                        adapter.setSelectedPosition(i);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    protected String getPageName() {
        // TAG doubles as the page name reported to BaseFragment.
        return TAG;
    }
}
