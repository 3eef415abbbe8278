/*
 * Compound list view that inflates a layout holding a pull-down refresh container, a RecyclerView
 * and three stubs: a progress view, a message view and a load-more progress view. The constructor
 * reads the styled attributes before inflating, because inflation uses the layout ids, paddings
 * and header texts they supply. Pull to refresh stays disabled until a refresh listener is set. A
 * LoadMoreScrollListener built with this view becomes the list's scroll listener, and setAdapter
 * registers an observer built with this view on each adapter. The show and hide methods toggle the
 * stubbed views, so the list area shows a spinner, an error or message text, or the rows.
 */
package cn.lanvelio.lyr.ui.listview.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.listview.recyclerview.listener.RecyclerItemTouchListener;
import cn.lanvelio.lyr.ui.pulldown_refresh.OnRefreshListener;
import cn.lanvelio.lyr.ui.pulldown_refresh.PullDownRefreshLayout;
import cn.lanvelio.lyr.util.DeviceUtils2;

public class LYRecyclerView extends FrameLayout {
	
	private static final String TAG = LYRecyclerView.class.getSimpleName();
	
	public enum LayoutType {
		LINEAR,
		GRID,
		STAGGERED_GRID
	}

    /**
     * Package-private, like loadingMore and scrollState, so other classes in this package can read
     * and set it; setOnLoadMoreListener only stores it.
     */
    OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener {
        void onScrolled(int totalItemCount, int remaining, int lastPosition);
    }
	
	protected LayoutType layoutType;
	
	private int paddingTop;
	private int paddingBottom;
	private int paddingLeft;
	private int paddingRight;
	/**
	 * Stays NO_VALUE (-1) when the attribute is unset; any other value overrides all four side
	 * paddings.
	 */
	private int paddingAll;
	
	private boolean clipToPadding;

	ViewStub progressStub;
    ViewStub messageStub;
    private ViewStub moreProgressStub;
    RecyclerView recyclerView;

    View moreProgressView;
    boolean loadingMore;
    /**
     * isIdle compares this with SCROLL_STATE_IDLE, which is 0, so a fresh view counts as idle.
     */
    int scrollState;
    int messageLayoutId;
    private int netLoadingLayoutId;
    private int moreProgressLayoutId;
    /**
     * Stays null when messageLayoutId is 0, since the message stub is then never inflated.
     */
    private TextView messageView;
    // 刷新头尾
    public CharSequence pullDownText;
    /**
     * These texts and headerEnabled are copied into the refresh header once, in initRecyclerView;
     * assigning them later does not reach the header through this class.
     */
    public CharSequence releaseText;
    public CharSequence refreshingText;
    public CharSequence completeText;
    public boolean headerEnabled;
    private int layoutTypeValue;
    
    /**
     * Holds the LoadMoreScrollListener installed in initRecyclerView.
     */
    protected RecyclerView.OnScrollListener internalScrollListener;
    protected RecyclerView.OnScrollListener extraScrollListener;
    RecyclerView.OnScrollListener externalScrollListener;
    private PullDownRefreshLayout refreshLayout;

    protected int swipeEnabledLayoutType = 2;
    /**
     * One field for both setAdapter variants; isScrolledToTop and isFirstItemVisible read its
     * count.
     */
    private RecyclerView.Adapter<CommentHolder> adapter;
    private int[] positions;

    private RecyclerView.OnScrollListener defaultScrollListener;

    public LYRecyclerView(Context context) {
    	this(context, null);
    }

    public LYRecyclerView(Context context, AttributeSet attrs) {
    	this(context, attrs, 0);
    }

	public LYRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// readAttributes must run before initViews, because the stub layout ids, paddings and
		// header texts it fills are used during inflation.
		readAttributes(attrs);
		initViews();
	}

    private void initViews() {
    	// In the layout editor nothing is inflated, so recyclerView, refreshLayout and the stubs
    	// stay null.
    	if (isInEditMode()) {
			return;
		}
		
		View recylerView = LayoutInflater.from(getContext()).inflate(
				R.layout.recyclerview, this);
		
		progressStub = (ViewStub) recylerView.findViewById(R.id.progress);
		progressStub.setLayoutResource(R.layout.view_progress);
		// After inflate the stub leaves the hierarchy, but ViewStub.setVisibility then forwards to
		// the inflated view, so later calls on progressStub show and hide the progress view
		// itself; messageStub works the same way.
		progressStub.inflate();
		progressStub.setVisibility(View.GONE);

		messageStub = (ViewStub) recylerView.findViewById(R.id.message);
		messageStub.setLayoutResource(messageLayoutId);
		if (messageLayoutId != 0) {
			// The cast requires the message layout's root to be a TextView.
			messageView = (TextView) messageStub.inflate();
			messageView.setVisibility(View.GONE);
		}
		moreProgressStub = (ViewStub) recylerView.findViewById(R.id.more_progress);
        moreProgressStub.setLayoutResource(moreProgressLayoutId);
        if(moreProgressLayoutId!=0){
        	moreProgressView=moreProgressStub.inflate();
        	moreProgressView.setVisibility(View.GONE);
        }
        initRecyclerView(recylerView);
    }
    
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(android.R.id.list);
        // Keeps 6 off-screen item views for reuse without rebinding.
        recyclerView.setItemViewCacheSize(ITEM_VIEW_CACHE_SIZE);
        // layoutTypeValue defaults to -1, which falls to default; only the linear value changes
        // anything, by hiding the vertical scroll bar.
        switch (layoutTypeValue) {
		case LAYOUT_LINEAR:
			recyclerView.setVerticalScrollBarEnabled(false);
			break;
		case LAYOUT_GRID:
			break;
		case LAYOUT_STAGGERED_GRID:
			break;
		default:
			break;
		}
        refreshLayout = (PullDownRefreshLayout) view.findViewById(R.id.swipe_layout);
        // Pull-down stays off until setOnRefreshListener or setSwipeRefreshable enables it.
        refreshLayout.setEnabled(false);
        // Each text replaces the header's own only when the attribute gave a non-empty value;
        // getString returns null for an unset attribute.
        if (!TextUtils.isEmpty(releaseText)) {
			refreshLayout.getHeader().releaseText = releaseText;
		}
        if (!TextUtils.isEmpty(pullDownText)) {
			refreshLayout.getHeader().pullDownText = pullDownText;
		}
        if (!TextUtils.isEmpty(refreshingText)) {
			refreshLayout.getHeader().refreshingText = refreshingText;
		}
        if (!TextUtils.isEmpty(completeText)) {
			refreshLayout.getHeader().completeText = completeText;
		}
        refreshLayout.getHeader().headerEnabled = headerEnabled;
        if (recyclerView != null) {
			recyclerView.setClipToPadding(clipToPadding);
			// paddingAll wins over the per-side paddings whenever it was set.
			if (paddingAll != NO_VALUE) {
				recyclerView.setPadding(paddingAll, paddingAll, paddingAll, paddingAll);
			} else {
				recyclerView.setPadding(paddingLeft, paddingTop, paddingRight,
						paddingBottom);
			}
			internalScrollListener = new LoadMoreScrollListener(this);
            // setOnScrollListener keeps a single listener, replacing any earlier one rather than
            // adding another.
            recyclerView.setOnScrollListener(internalScrollListener);
		}
    }

    protected void readAttributes(AttributeSet attrs) {
        // Attributes are read by index into R.styleable.LYRecyclerview, so each index must match
        // that styleable's declared order; the array is recycled in finally even if a read throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LYRecyclerview);
        try {
            // The -1.1 default truncates to -1 in the cast, equal to NO_VALUE, which makes
            // initRecyclerView use the side paddings. Set values are truncated as well, so 12.7 px
            // becomes 12.
            paddingAll = (int) a.getDimension(1, -1.1f);
            paddingTop = (int) a.getDimension(2, 0);
            paddingBottom = (int) a.getDimension(3, 0);
            paddingLeft = (int) a.getDimension(4, 0);
            paddingRight = (int) a.getDimension(5, 0);
            clipToPadding = a.getBoolean(0, false);
            messageLayoutId = a.getResourceId(6, R.layout.view_message);
            moreProgressLayoutId = a.getResourceId(7, R.layout.loading_more_anim);
            netLoadingLayoutId = a.getResourceId(8, R.layout.net_loading);
            // Unset gives -1, which matches no LAYOUT_ constant.
            layoutTypeValue = a.getInt(9, -1);
            releaseText = a.getString(12);
            pullDownText = a.getString(11);
            refreshingText = a.getString(13);
            completeText = a.getString(14);
            headerEnabled = a.getBoolean(15, true);
        } finally {
            a.recycle();
        }
    }

	/**
	 * 下拉刷新监听
	 * */
	public void setOnRefreshListener(OnRefreshListener ptrHandler){
		// Setting a handler is what turns pull-down on.
		refreshLayout.setEnabled(true);
		refreshLayout.setPtrHandler(ptrHandler);
	}
	
	/**
	 *  设置LayoutManager
	 */
    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 设置Adapter，无数据时显示消息视图
     */
    public void setAdapter(BaseRecyclerAdapter newAdapter) {
    	// A new observer built with this view is registered on every call. The message view is
    	// shown right away when there is no adapter or it has no rows; with a leading header row
    	// getItemCount is at least 1, so this check does not show it.
    	adapter = newAdapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new EmptyViewObserver(this));
        }
        if ((adapter == null || adapter.getItemCount() == 0) && messageLayoutId != 0) {
        	messageStub.setVisibility(View.VISIBLE);
        }
    }

    public void setAdapter2(RecyclerView.Adapter<CommentHolder> newAdapter) {
        // Same steps as setAdapter for any adapter of CommentHolder rows, but registers an
        // EmptyStateObserver instead.
        adapter = newAdapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new EmptyStateObserver(this));
        }
        if ((adapter == null || adapter.getItemCount() == 0) && messageLayoutId != 0) {
        	messageStub.setVisibility(View.VISIBLE);
        }
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setSwipeRefreshable(boolean isRefreshable) {
    	// Ignored while refreshLayout is null, as in the layout editor.
    	if (refreshLayout != null) {
			refreshLayout.setEnabled(isRefreshable);
		}
    }

    public void swapAdapter(BaseRecyclerAdapter newAdapter, boolean removeAndRecycleExistingViews) {
        // Does not update the adapter field or register an observer, so the empty checks keep
        // using the earlier adapter.
        recyclerView.swapAdapter(newAdapter, removeAndRecycleExistingViews);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void addItemDecorationAt(RecyclerView.ItemDecoration itemDecoration, int index) {
        recyclerView.addItemDecoration(itemDecoration, index);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    /**
     * 监听载入更多接口
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadListener) {
        loadMoreListener = loadListener;
    }

    public void finishRefresh(){
    	refreshLayout.refreshComplete();
    }
    public void addOnItemTouchListener(RecyclerItemTouchListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }
    
    public void removeOnItemTouchListener(RecyclerItemTouchListener listener) {
    	recyclerView.removeOnItemTouchListener(listener);
    }

    public void setMoreProgressView(View moreProgress){
        // Only replaces the reference that hideLoading hides; the view inflated from the stub
        // stays in the layout.
        this.moreProgressView=moreProgress;
    }

    public boolean isScrolledToTop() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        boolean atTopOfList = false;
        // An empty adapter counts as already at the top. For a linear manager, row 0 must be
        // visible and its top edge at 0, so a partly scrolled first row does not count.
        if (adapter != null && adapter.getItemCount() == 0) {
            atTopOfList = true;
        } else if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;

            int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
            if (firstPos == 0 && linearLayoutManager.findViewByPosition(0).getTop() == 0) {
                atTopOfList = true;
            }
        } else if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            int firstPos = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            atTopOfList = firstPos == 0;
        }
        return atTopOfList;
    }
    
    public boolean isFirstItemVisible() {
    	final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    	// Unlike isScrolledToTop, a first row that is only partly visible counts here; managers
    	// that are not linear give false.
    	if (null != this.adapter && this.adapter.getItemCount() == 0) {
    		return true;
    	} else if (manager instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
    		
            return linearLayoutManager.findFirstVisibleItemPosition() == 0;
        }
    	
    	return false;
    }

    public int findLastVisiblePosition() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Stays 0 for other or missing managers; findLastCompletelyVisibleItemPosition returns -1
        // (RecyclerView.NO_POSITION) when no row is fully visible.
        int lastPosition=0;
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            lastPosition=linearLayoutManager.findLastCompletelyVisibleItemPosition();
        } else if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            lastPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        }
        return  lastPosition;
    }

    public void hideLoading() {
    	// The load-more view must exist here, either inflated from a nonzero moreProgressLayoutId
    	// or given through setMoreProgressView.
    	moreProgressView.setVisibility(GONE);
    	if (progressStub != null) {
			progressStub.setVisibility(View.GONE);
		}
    }

    public void showLoading() {
    	// The context must be an Activity for the cast; while it is finishing, the progress view
    	// is not shown.
    	if (progressStub != null && !((Activity) getContext()).isFinishing()) {
    		progressStub.setVisibility(View.VISIBLE);
		}
    }

    public void showError(int errorType){
    	hideLoading();
    	messageStub.setVisibility(VISIBLE);
    	// Drawables are cleared first, so a code other than 1, 2 or 3 shows the message view with
    	// no icon and whatever text it last held.
    	messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    	// Codes 1, 2 and 3 share the icon and padding and differ only in the text resource.
    	switch (errorType) {
		case 1:
			messageView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0f));
			messageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.network_fail, 0, 0);
			messageView.setText(R.string.error_message_network_connecting);
			break;
		case 2:
			messageView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0f));
			messageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.network_fail, 0, 0);
			messageView.setText(R.string.error_message_click_to_refresh);
			break;
		case 3:
			messageView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0f));
			messageView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.network_fail, 0, 0);
			messageView.setText(R.string.error_message_network_disconnected);
			break;
		}
    }
    
    public void showMessage(String message) {
    	hideLoading();
    	messageStub.setVisibility(VISIBLE);
    	messageView.setText(message);
    	// Clears any icon left by a previous showError or showMessageWithIcon.
    	messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

	public void showMessageWithIcon(String message, int resId) {
    	hideLoading();
    	messageStub.setVisibility(VISIBLE);
    	messageView.setText(message);
		messageView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0f));
		// resId is drawn above the text; 0 draws none.
		messageView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }
    
    public void hideMessage() {
    	messageStub.setVisibility(View.GONE);
    }
    
    public void setOnMessageClickListener(OnClickListener listener) {
    	// Needs messageView, so messageLayoutId must be nonzero.
    	messageView.setOnClickListener(listener);
    }
    
    int findMaxValue(int[] arr) {
        // An empty array returns Integer.MIN_VALUE; for {2, 7, 4} the result is 7.
        int max = Integer.MIN_VALUE;
        for (int anArr : arr) {
            if (anArr > max) {
                max = anArr;
            }
        }
        return max;
    }

    // -1 entries are ignored
    private int findMinValue(int[] arr) {
        int min = Integer.MAX_VALUE;
        for (int anArr : arr) {
            if (anArr != -1 && anArr < min) {
                min = anArr;
            }
        }
        return min;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarded to the inner RecyclerView so the frame and the list change state together.
        recyclerView.setEnabled(enabled);
    }

    public void scrollToPositionSafe(int pos) {
        // A position equal to the item count is one past the end and is moved to the last row:
        // with 10 rows, 10 scrolls to 9. Other out-of-range values pass through unchanged, and an
        // adapter must be set.
        if (recyclerView.getAdapter().getItemCount() == pos) {
            recyclerView.scrollToPosition(pos - 1);
        } else {
            recyclerView.scrollToPosition(pos);
        }
    }

    public boolean isIdle() {
        return scrollState == RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener){
        // Touch listeners go to the inner RecyclerView, not to this frame.
        recyclerView.setOnTouchListener(listener);
    }
    /**
     * These match the values read into layoutTypeValue from attribute index 9.
     */
    private static final int LAYOUT_LINEAR = 0;
	private static final int LAYOUT_GRID = 1;
	private static final int LAYOUT_STAGGERED_GRID = 2;
	private static final int ITEM_VIEW_CACHE_SIZE = 6;
	
	/**
	 * Matches the truncated paddingAll default.
	 */
	private static final int NO_VALUE = -1;

}
