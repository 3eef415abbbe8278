/*
 * Base RecyclerView adapter that holds a caller-supplied list of models and also serves sticky
 * section headers through StickyRecyclerHeadersAdapter. When setHeaderLayoutRes sets a layout,
 * adapter position 0 becomes an extra leading row: getItemCount reports one more than the list
 * size, and item binding shifts positions down by one. The list itself never holds that row. Rows
 * are built by inflating a layout into a holder and bound through hook methods that do nothing
 * unless overridden. Sticky headers are inflated from headerLayoutId and grouped by the id from
 * headerIdFor, and most mutators edit the list in place, then call notifyDataSetChanged.
 */
package cn.lanvelio.lyr.ui.listview.recyclerview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter<M> extends
        RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
    /**
     * Type 0 is returned only for adapter position 0, and only while a leading row layout is set;
     * every other position is type 1.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    protected OnItemClickListener<M> itemClickListener;
    protected OnItemLongClickListener<M> itemLongClickListener;
    /**
     * The caller's list is kept by reference, not copied, and the mutators below edit it in place,
     * so it must support add and remove.
     */
    protected List<M> items;
    protected Context context;
    protected int itemLayoutId;
    /**
     * Layout for sticky section headers; 0 means none, and createHeaderViewHolder then returns
     * null.
     */
    protected int headerLayoutId;
    /**
     * Layout for the leading row at position 0; -1 means there is no such row. It drives
     * getItemViewType, getDataCount and the index shift in dispatchBindViewHolder.
     */
    private int stickyHeaderLayoutId = -1;

    public void setOnItemClickListener(OnItemClickListener<M> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<M> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public BaseRecyclerAdapter(Context context, List<M> items, int itemLayoutId) {
        // Without a header layout argument, sticky headers are off because headerLayoutId is 0.
        this(context, items, itemLayoutId, 0);
    }

    public BaseRecyclerAdapter(Context context,
                               List<M> items, int itemLayoutId, int headerLayoutId) {
        this.headerLayoutId = headerLayoutId;
        this.itemLayoutId = itemLayoutId;
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

	/**
	 * Inflates the item layout for type 1 and the leading row layout for type 0, not attached to
	 * parent, so the RecyclerView adds the view itself. Any other view type yields null.
	 */
	public CommentHolder createItemViewHolder(ViewGroup parent,
            int viewType) {
        CommentHolder holder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            final View view = LayoutInflater.from(context).inflate(
                    itemLayoutId, parent, false);
            holder = new CommentHolder(context, view);
        } else if (viewType == VIEW_TYPE_HEADER) {
            final View view = LayoutInflater.from(context).inflate(
                    stickyHeaderLayoutId, parent, false);
            holder = new CommentHolder(context,view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dispatchBindViewHolder((CommentHolder) holder, position);
    }

    public void dispatchBindViewHolder(CommentHolder holder, int position) {
        // Item rows are bound here. When a header row exists their position is shifted to a data
        // index: adapter position 3 binds items index 2.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            bindItemViewHolder(holder, stickyHeaderLayoutId != -1 ? position - 1 : position);
        } else if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            bindHeaderViewHolder(holder);
        }
    }

    /**
     * Empty hook; position here is an index into items, already shifted past any leading row.
     */
    public void bindItemViewHolder(CommentHolder holder, final int position) {

    }

    public void bindHeaderViewHolder(CommentHolder holder) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public CommentHolder createHeaderViewHolder(ViewGroup parent) {
        CommentHolder holder = null;
        if (headerLayoutId != 0) {
            final View view = LayoutInflater.from(context).inflate(
                    headerLayoutId, parent, false);
            holder = new CommentHolder(context,view);
        }
        return holder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStickyHeader((CommentHolder) holder, position);
    }

    /**
     * Empty hook for the sticky header view; position is the one the sticky headers library passes
     * in.
     */
    public void bindStickyHeader(CommentHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_ITEM;

        if (stickyHeaderLayoutId != -1 && position == 0) {
            viewType = VIEW_TYPE_HEADER;
        }

        return viewType;
    }
    
    /**
     * Any value other than -1 adds the leading row and changes the count and view types, but this
     * method calls no notify method itself.
     */
    public void setHeaderLayoutRes(int headerLayoutRes){
    	stickyHeaderLayoutId = headerLayoutRes;
    }

    public void addItem(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * position indexes items directly; with a leading row, the same element shows at adapter
     * position position + 1.
     */
    public void insertItem(int position, M ptem) {
        items.add(position, ptem);
        notifyDataSetChanged();
    }
    
    public void insertItems(int position, Collection<? extends M> items){
    	this.items.addAll(position, items);
    	notifyDataSetChanged();
    }

    public void addItems(Collection<? extends M> items) {
        // A null collection is ignored and sends no notification.
        if(items!=null){
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Varargs are wrapped by Arrays.asList, so a call with no arguments adds nothing but still
     * notifies.
     */
    public void addItemArray(M... item) {
        addItems(Arrays.asList(item));
    }

    public void replaceItems(Collection<? extends M> items) {
        // Clears in place, then addItems appends the new elements and sends the single full
        // notification.
        this.items.clear();
        addItems(items);
    }

    /**
     * Returns null for an index outside items instead of throwing. The index is not shifted for a
     * leading row, so an adapter position must have one subtracted first.
     */
    public M getItem(int position) {
        M item = null;
        if (position >= 0 && position < items.size()) {
            item = items.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Returns the live list; edits made through it send no notification.
     */
    public List<M> getItems() {
		return items;
	}
    
    @Override
    public int getItemCount() {
        return getDataCount();
    }
    
    /**
     * Counts rows, not models: 5 items give 6 with a leading row and 5 without one.
     */
    public int getDataCount(){
        int count = 0;
        if(stickyHeaderLayoutId == -1){
            count = items.size(); 
        } else {
            count = items.size() + 1;
        }
    	return count;
    }

    /**
     * Swaps within whatever list is passed and sends no change notification.
     */
    public void swapItems(List<?> list, int pos1, int pos2) {
        Collections.swap(list, pos1, pos2);
    }

    /**
     * Unlike the mutators above, these notify only the one position, so just that row is rebound.
     * pos is passed as given, with no shift for a leading row, and the list need not be items.
     */
    public <T> void insertIntoList(List<T> list, T item, int pos) {
        list.add(pos, item);
        notifyItemInserted(pos);
    }

    public void removeFromList(List<?> list, int pos) {
        list.remove(pos);
        notifyItemRemoved(pos);
    }

    public void removeItemAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void removeItem(M item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clearItems() {
    	items.clear();
        notifyDataSetChanged();
    }
    
    @Override
	public long getHeaderId(int position) {
		long height = 0;
        // With no rows at all the id is 0 and headerIdFor is not consulted.
        if (getDataCount() > 0) {
            height = headerIdFor(position);
        }
        return height;
	}

    public long headerIdFor(int position) {
        // Default id 0 puts every row under one sticky header group; rows returning the same id
        // share a header.
        return 0;
    }

    public interface OnItemClickListener<M> {
        void onItemClick(M entity);
    }

    public interface OnItemLongClickListener<M> {
        void onItemLongClick(M entity);
    }

    /**
     * Returns null for a null or unlisted type. Scale and alpha rise from 0.5 to 1. Slide-ins
     * start one measured view height below, or one root view width to the left or right; on a view
     * not yet measured, the bottom slide starts at 0 and does not move.
     */
    protected Animator[ ] createAnimators(View view, AnimationType animationType) {
        Animator[ ] animators = null;
        if (animationType == AnimationType.ScaleIn) {
            animators = new ObjectAnimator[]{
                    ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f)
            };
        } else if (animationType == AnimationType.AlphaIn) {
            animators = new Animator[]{
                    ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f)
            };
        } else if (animationType == AnimationType.SlideInBottom) {
            animators = new Animator[]{
                    ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0)
            };
        } else if (animationType == AnimationType.SlideInLeft) {
            animators = new Animator[]{
                    ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0)
            };
        } else if (animationType == AnimationType.SlideInRight) {
            animators = new Animator[]{
                    ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0)
            };
        }
        return animators;
    }

    protected enum AnimationType {
        AlphaIn,
        SlideInBottom,
        ScaleIn,
        SlideInLeft,
        SlideInRight
    }
}
