/*
 * Runs a keyword search for one content type and shows the results. initViews highlights the
 * chosen type's tab, and initData builds the request, adapter and list. The search button clears
 * the list and sends keyword and type through SearchRequest to SearchService. The reply arrives as
 * a SearchList event, which onEventMainThread copies into results before redrawing, and events
 * arrive only between onStart and onStop.
 */
package cn.lanvelio.lyr.business.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.model.search.SearchItem;
import cn.lanvelio.lyr.business.model.search.SearchList;
import cn.lanvelio.lyr.business.topic.PageBeanTopicQuery;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.ui.listview.recyclerview.listener.RecyclerItemTouchListener;
import cn.lanvelio.lyr.ui.widget.ViewLoadingCallBack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements View.OnClickListener{

    private int requestType = 5377;
    private SearchParams params = new SearchParams();
    
    public PageBeanTopicQuery topicQuery;
    private ViewLoadingCallBack loadingCallback;
    private TextView backButton;
    private EditText searchEdit;
    private TextView searchButton;
    private LYRecyclerView resultList;
    private SearchResultAdapter resultAdapter;
    /**
     * Handed to the adapter in initData. It is cleared on each search click and refilled from the
     * response, each time followed by notifyDataSetChanged.
     */
    ArrayList<SearchItem> results = new ArrayList<SearchItem>();

    public static final String pageFlagKey = "page_flag";
    public static final int noValue = -1;
    public static final String customCityIdKey = "customcity_id";
	public static final String newsType = "news";
	public static final String dynamicType = "dynamic";
	public static final String collegeType = "college";
    /**
     * One of newsType, dynamicType or collegeType. It is read by initViews, search, the event
     * handler, the adapter and DetailOpener.
     */
    String searchType = "";
    private SearchRequest searchRequest;
    private LinearLayout hintLayout;
    
    private static final String TAG = "SearchFragment";
    
	/**
	 * Used when the system recreates the fragment. searchType then stays empty, so no tab is
	 * coloured and the event handler copies no results.
	 */
	public SearchFragment() {
		super(R.layout.search);
	}

	@SuppressLint("ValidFragment")
	public SearchFragment(String searchType) {
		super(R.layout.search);
		this.searchType = searchType;
	}

	/*
	 * (non-Javadoc)
	 * @see cn.lanvelio.lyr.ui.base.BaseFragment#initViews()
	 */
    @Override
    public void initViews() {
    	backButton = (TextView)findViewInRootOrActivity(R.id.search_title_back);
    	backButton.setOnClickListener(this);
    	searchEdit = (EditText)findViewInRootOrActivity(R.id.search_text);
    	searchEdit.setOnClickListener(this);
    	
    	searchButton = (TextView)findViewInRootOrActivity(R.id.search_title_button);
    	searchButton.setOnClickListener(this);
    	hintLayout = (LinearLayout) findViewInRootOrActivity(R.id.search_hint_layout);
		// Each known type colours one icon and its label with color_main. Any other value leaves
		// them all uncoloured.
		switch (searchType) {
		case newsType:{
			stateView.setTextColor(R.id.search_icon_college_icon, ContextCompat.getColor(getContext(), R.color.color_main));
			stateView.setTextColor(R.id.search_icon_college_text, ContextCompat.getColor(getContext(), R.color.color_main));
			break;
		}
		case dynamicType:{
			stateView.setTextColor(R.id.search_icon_topic_icon, ContextCompat.getColor(getContext(), R.color.color_main));
			stateView.setTextColor(R.id.search_icon_topic_text, ContextCompat.getColor(getContext(), R.color.color_main));
			break;
		}
		case collegeType:{
			stateView.setTextColor(R.id.search_icon_case_icon, ContextCompat.getColor(getContext(), R.color.color_main));
			stateView.setTextColor(R.id.search_icon_case_text, ContextCompat.getColor(getContext(), R.color.color_main));
			break;
		}
		}
    }
    
	/*
	 * (non-Javadoc)
	 * @see cn.lanvelio.lyr.ui.base.BaseFragment#initData()
	 */
    @Override
    public void initData() {
    	// search uses this request, so initData must run before the first search click.
    	searchRequest = new SearchRequest(requestType);
    	resultList = (LYRecyclerView) findViewInRootOrActivity(R.id.search_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        resultList.setLayoutManager(layoutManager);
        resultAdapter = new SearchResultAdapter(getContext(), results, R.layout.search_list_item);
        resultList.setAdapter2(resultAdapter);
        // The adapter needs the type before its first bind, because onBindItem compares it.
        resultAdapter.setSearchType(searchType);
        // This listener's click callback is empty, so row taps are handled by each row's
        // ItemClickHandler.
        resultList.addOnItemTouchListener(new RecyclerItemTouchListener(getContext(), new ResultClickListener(this)));
    }
    
	@Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.search_title_back:
	        hideKeyboard();
			// The back key is simulated only when the host is a BaseActivity; otherwise the button
			// just hides the keyboard.
			if (getContext() instanceof BaseActivity) {
				KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
				((BaseActivity) getContext()).onKeyDown(KeyEvent.KEYCODE_BACK, event);
			}
			break;
		case R.id.search_title_button:
			// Old results are dropped and the list is redrawn before the request; it is redrawn
			// again when the response arrives.
			results.clear();
			resultAdapter.notifyDataSetChanged();
			// The highlight keyword is taken from the same text that search sends.
			resultAdapter.setKeyword(searchEdit.getText().toString());
			search();
			// toggleSoftInput flips the keyboard's current state rather than forcing it closed.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		default:
			break;
		}
    }
	
	/**
	 * Reads the keyword from the edit box on every call and writes it with the type into the
	 * params object before sending. An empty box still sends an empty searchTxt.
	 */
	public void search() {
		params.keyword = searchEdit.getText().toString();
		params.searchType = searchType;
		searchRequest.search(params);
	}
	
	    /**
	     * Created with the fragment but attached to the adapter only in onPageResume.
	     */
	    private BaseRecyclerAdapter2.OnItemMoveListener<String> itemListener = new DetailOpener(this);
	
	    @Override
	    protected String getPageName() {
	        return TAG;
	    }
	    @Override
	    public void onPageResume() {
	    	// resultAdapter is created in initData, so that method must have run before this one.
	    	resultAdapter.setItemMoveListener(itemListener);
	    }

		@Override
		public void onStart() {
			super.onStart();
			// The isRegistered check keeps repeated onStart calls from registering twice, which
			// EventBus rejects.
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		}
		@Override
		public void onPause() {
			super.onPause();
		}
		@Override
		public void onStop() {
			super.onStop();
			// While unregistered, a SearchList that is posted is not delivered here, so its
			// results are never shown.
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		}
		
		/**
		 * EventBus calls this on the main thread for each SearchList that SearchRequest.onSuccess
		 * posts.
		 */
		public void onEventMainThread(SearchList list) {
			hintLayout.setVisibility(View.GONE);
			resultList.hideLoading();
			resultList.finishRefresh();
			// Only the list matching searchType is copied into results. An empty or null list
			// leaves results unchanged, and after a search click results is already empty.
			switch (searchType) {
			case newsType:{
				if (list.getNewsList() != null && list.getNewsList().size() > 0) {
					results.clear();
					results.addAll(list.getNewsList());
					stateView.setVisibility(R.id.search_no_data_layout, View.GONE);
				} else {
					stateView.setVisibility(R.id.search_no_data_layout, View.VISIBLE);
				}
				break;
			}
			case dynamicType:{
				 if (list.getDynamicList() != null && list.getDynamicList().size() > 0) {
					results.clear();
					results.addAll(list.getDynamicList());
					stateView.setVisibility(R.id.search_no_data_layout, View.GONE);
				} else {
					stateView.setVisibility(R.id.search_no_data_layout, View.VISIBLE);
				}
				break;
			}
			case collegeType:{
				if (list.getCollegeList() != null && list.getCollegeList().size() > 0) {
					results.clear();
					results.addAll(list.getCollegeList());
					stateView.setVisibility(R.id.search_no_data_layout, View.GONE);
			} else {
				stateView.setVisibility(R.id.search_no_data_layout, View.VISIBLE);
			}
				break;
			}
			}
			// Whether any of the three lists has items decides the final visibility of the no-data
			// layout, overriding what the switch set. For example, a news search whose newsList is
			// empty but whose collegeList holds 3 items hides the layout while results stays
			// empty.
			if((list.getNewsList() != null && list.getNewsList().size() > 0)
					|| (list.getDynamicList() != null && list.getDynamicList().size() > 0)
					|| (list.getCollegeList() != null && list.getCollegeList().size() > 0)){
			stateView.setVisibility(R.id.search_no_data_layout, View.GONE);
			}else {
			stateView.setVisibility(R.id.search_no_data_layout, View.VISIBLE);
			}
			resultAdapter.notifyDataSetChanged();
		}
}
