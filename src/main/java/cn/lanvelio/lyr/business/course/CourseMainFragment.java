/*
 * Shows the paged course list with a search button and a filter popup. loadCourses sends requests
 * through two CourseResultHandler loaders using the shared CourseParams. Results arrive as
 * EventBus events on the main thread, registered between onStart and onStop, and they update
 * courses, filterGroups and the list view. params.nextId carries paging: 0 asks for the first page
 * and makes the success handler replace the list. Helper listener classes in this package reach
 * into the package-private fields directly.
 */
package cn.lanvelio.lyr.business.course;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.FilterAdapter;
import cn.lanvelio.lyr.business.model.FilterGroup;
import cn.lanvelio.lyr.business.model.FilterItem;
import cn.lanvelio.lyr.business.model.course.CourseItem3;
import cn.lanvelio.lyr.business.model.course.CourseMainList;
import cn.lanvelio.lyr.business.search.SearchActivity;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.ui.widget.ToastUtil;
import cn.lanvelio.lyr.ui.widget.ViewTitle;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.PhotoPickerHelper;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程主界面fragment
 */
public class CourseMainFragment extends BaseFragment implements ViewTitle.OnLeftClickListener,
		ViewTitle.OnRightClickListener {

	private static final String TAG = "CourseFragmentMain";

	/*========单个界面顶部标题start========*/
	private ViewTitle titleView;
	/*========单个界面顶部标题end========*/

	LYRecyclerView listView;
	private CourseListAdapter adapter;
	/**
	 * Taken from pageBean when the opener supplies one, which must then be a CourseParams or the
	 * cast in initData fails.
	 */
	CourseParams params;
	/**
	 * Also called directly by LatestLoadClickListener, bypassing loadCourses.
	 */
	CourseResultHandler latestLoader;			// 最新内容
	private CourseResultHandler hotLoader;				// 筛选内容

	/**
	 * The same list object the adapter displays, so changes show only after notifyDataSetChanged.
	 */
	ArrayList<CourseItem3> courses = new ArrayList<>();
	/**
	 * Shared with the popup's FilterAdapter and the filter listeners; the selection state lives on
	 * the FilterItem objects.
	 */
	List<FilterGroup> filterGroups = new ArrayList<>();		// 顶部筛选标签
	int clickedPosition = 0;

	public CourseMainFragment() {
		super(R.layout.course_fragment_main_new);
	}

	@Override
	public void initViews() {
		titleView = (ViewTitle) findViewInRootOrActivity(R.id.course_title);
		listView = (LYRecyclerView) rootView.findViewById(R.id.courese_list_main);
	}

	@Override
	public void initData() {
		latestLoader = new CourseResultHandler(4370);
		hotLoader = new CourseResultHandler(4374);

		if (pageBean != null) {
			params = (CourseParams) pageBean;
		} else {
			params = new CourseParams();
		}

		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		listView.setLayoutManager(llm);
		adapter = new CourseListAdapter(getActivity(), courses, R.layout.course_item_main);

		listView.setAdapter2(adapter);
	}

	@Override
	public void onPageResume() {
		titleView.setOnLeftTitleClickListener(this);
		titleView.setOnRightTitleClickListener(this);

		adapter.setItemMoveListener(itemClickListener);
		listView.setOnLoadMoreListener(new CourseLoadMoreListener(this));
		listView.setOnRefreshListener(new CourseRefreshListener(this));
	}

	public void loadCourses() {
		// An empty list always restarts paging from the first page, whatever nextId holds.
		if (courses.size() == 0) {
			params.nextId = 0L;
		}
		latestLoader.loadCourseList(params);

		// Filter groups are requested on each load until a non-empty group list arrives, because
		// the handler ignores empty ones.
		if (filterGroups.size() == 0) {
			hotLoader.loadSearchLabel(params);
		}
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
		if (params == null) {
			params = new CourseParams();
		}
		// Offline with nothing shown gives a no-network message that retries on click. When
		// courses are already held, a load is attempted even offline.
		if (NetworkUtil.getNetworkType() == 0 && courses.size() == 0) {
			listView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
			listView.setOnMessageClickListener(new EmptyRetryClickListener(this));
		} else {
			loadCourses();
			listView.showLoading();
		}
	}

	@Override
	protected void onVisibleAgain() {
		listView.hideLoading();
		listView.finishRefresh();
		if (courses.size() == 0) {
			if (params == null) {
				params = new CourseParams();
			}
			if (NetworkUtil.getNetworkType() == 0 && courses.size() == 0) {
				listView.showMessageWithIcon(getString(R.string.no_network), R.drawable.network_fail);
				// Unlike lazyLoad, this retry calls the course loader directly, skipping the
				// nextId reset and the filter request in loadCourses.
				listView.setOnMessageClickListener(new LatestLoadClickListener(this));
			} else {
				loadCourses();
				listView.showLoading();
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public void onLeftClick() {
		Bundle bundle = new Bundle();
		bundle.putString("SEARCH_TPYE", "college");
		openPage(SearchActivity.class, bundle);
	}

	@Override
	public void onRightClick() {
		showFilterPopup();
	}

	private void showFilterPopup() {
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.common_filter_layout,
				null);
		ListView filterList = (ListView) contentView.findViewById(R.id.list);
		FilterAdapter filterAdapter = new FilterAdapter(getActivity(), filterGroups, R.layout.common_filter_item);

		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView tvClear = (TextView) contentView.findViewById(R.id.clear);
		tvClear.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);        //下划线
		tvClear.setOnClickListener(new ClearFilterClickListener(this, filterAdapter));
		contentView.findViewById(R.id.confirm).setOnClickListener(new ConfirmFilterClickListener(this, popupWindow));
		filterList.setAdapter(filterAdapter);

		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.popupmenu_anim_from_view);
		// PopupWindow dismisses on outside touch only when it has a background drawable, so this
		// pairs with setOutsideTouchable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(titleView);
		popupWindow.setOnDismissListener(new FilterDismissListener(this));
		// Dims the activity while the popup is open; FilterDismissListener restores alpha 1.
		PhotoPickerHelper.setWindowAlpha(getActivity(), 0.5f);
	}

	/**
	 * 课程热词和筛选标签回调
	 *
	 * @param filterGroups
	 */
	public void onEventMainThread(List<FilterGroup> filterGroups) {
		// Null or empty results are ignored, so groups already held are kept.
		if (filterGroups == null || filterGroups == null || filterGroups.size() <= 0) {
			return;
		}
		this.filterGroups.clear();
		this.filterGroups.addAll(filterGroups);
		// 清空所有选择项的选择标签
		for (FilterGroup group : this.filterGroups) {
			for (FilterItem item : group.getTabs()) {
				item.setSelected(false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 课程列表回调
	 *
	 * @param list
	 */
	public void onEventMainThread(CourseMainList list) {
		switch (list.getRet()) {
			case 0:
				// nextId still holds the value sent with this request, so 0 means this page
				// replaces the list.
				if (params.nextId == 0L) {
					// 如果为加载最新，则清空数据
					courses.clear();
				}
				// 完成加载需要取消loading状态，同时清除刷新
				listView.hideLoading();
				listView.finishRefresh();
				if (list != null && list.getList() != null && list.getList().size() > 0) {

					courses.addAll(list.getList());
				} else if (courses.size() == 0) {
					// 若无数据
					listView.showMessageWithIcon(getString(R.string.event_data_empty_message),
							R.drawable.ic_empty_event);
					listView.setOnMessageClickListener(new NetworkRetryClickListener(this));

				}
				adapter.notifyDataSetChanged();
				// Stored after the page is handled. A value of -1 stops later load-more calls in
				// CourseLoadMoreListener.
				params.nextId = list.getNextId();
				break;
			// Code 4 shows loading only when the list is empty; code 5 only clears the indicators.
			case 4:
				if (courses.size() == 0) {
					listView.showLoading();
				}
				break;
			case 5:
				listView.hideLoading();
				listView.finishRefresh();
				break;
			case -1:
			case 2:
			case 3:
				// 失败需要取消loading状态，同时清除刷新
				listView.hideLoading();
				listView.finishRefresh();
				// 无数据时显示重试界面
				if (courses.size() == 0) {
					listView.showMessageWithIcon(getString(R.string.click_to_refresh),
							R.drawable.network_fail);
					listView.setOnMessageClickListener(new CourseRetryClickListener(this));
				}
				ToastUtil.showToast(getActivity(), list.getMsg(), 0);
				break;
			default:
				break;
		}
	}

	private BaseRecyclerAdapter2.OnItemMoveListener itemClickListener = new CourseItemClickListener(this);

	@Override
	protected String getPageName() {
		return "CourseFragmentMain";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A positive count is added to the clicked row. For example, a row with 12 comments and a
		// returned count of 3 shows 15 after the refresh.
		if (resultCode == CourseActivity.RESULT_COMMENT_ADDED) {
			// 获取到增加的评论数
			int addCount = data.getIntExtra(CourseActivity.ADD_COMMENT_COUNT_KEY, 0);
			if (addCount > 0 && clickedPosition >= 0) {
				courses.get(clickedPosition).setCommentNum(courses.get(clickedPosition).getCommentNum() + addCount);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
