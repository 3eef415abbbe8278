/*
 * Adapts a list of items to a RecyclerView and to the sticky-header adapter contract, with an
 * optional extra first row. When headerPosition is not -1, adapter position 0 becomes a
 * TYPE_HEADER row inflated from that value as a layout resource, and every other row maps to data
 * index position - 1. When it is -1, adapter and data positions are the same. Rows are built and
 * bound through createItemViewHolder and bindItemViewHolder, and sticky headers through
 * createHeaderViewHolder and bindHeaderViewHolder. Subclasses supply content by overriding
 * onBindItem, onBindHeaderView and getItemHeaderId, while the add, remove and replace methods
 * change the shared items list and then refresh the view.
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

/**
 * RecyclerView.Adapter实现类，支持粘性头部
 * <p/>
 * 子类可重写onBindItem和onBindHeaderView两个绑定数据方法。
 * 默认传两个RES，分别是数据项资源和粘性头布局资源。其中头布局资源默认可不传，如果为0则表明没头布局
 */
public class BaseRecyclerAdapter2<M> extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

    /**
     * View types returned by getItemViewType; only adapter position 0 can be TYPE_HEADER, and only
     * while headerPosition is not -1.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    // 用以区分是否有头布局（-1表示没有），同时作为头布局资源。有头布局时，list第一项显示头布局
    private int headerPosition = -1;

    /**
     * Backing list held by reference from the constructor; the mutators change it in place, and it
     * is indexed by data position, not adapter position.
     */
    protected List<M> items;
    public Context context;

    protected int itemLayoutRes;
    private OnHeaderClickListener headerClickListener;
    /**
     * Layout for sticky header views; 0 makes createHeaderViewHolder return null.
     */
    protected int headerLayoutRes;

    protected enum AnimationType {
        AlphaIn, SlideInBottom, ScaleIn, SlideInLeft, SlideInRight
    }

    public interface OnItemClickListener<M> {
        void onItemClick(M item);
    }

    public interface OnItemChildClickListener<M> {
        void onItemChildClick(int eventType, M item);
    }

    public interface OnItemLongClickListener<M> {
        void onItemLongClick(int eventType, M item);
    }

    public interface OnItemMoveListener<M> {
        void onItemMove(int fromPosition, M fromItem, int toPosition);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(CommentHolder holder);
    }

    /**
     * Set through the setters below; they are protected or public so subclass binding code can
     * reach them.
     */
    protected OnItemClickListener itemClickListener;
    public OnItemChildClickListener itemChildClickListener;
    protected OnItemLongClickListener itemLongClickListener;
    public OnItemMoveListener itemMoveListener;
    public OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener<M> {
        void onLoadMore(int mainAdapterItemCount, M lastItem, int totalItems, long lastItemId, String adapterId,
                int adapterPosition);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    public void setItemMoveListener(OnItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Passes 0 as the header layout, so no sticky header views are created.
     */
    public BaseRecyclerAdapter2(Context context, List<M> items, int itemLayoutRes) {
        this(context, items, itemLayoutRes, 0);
    }

    public BaseRecyclerAdapter2(Context context, List<M> items, int itemLayoutRes, int headerLayoutRes) {
        this.headerLayoutRes = headerLayoutRes;
        this.itemLayoutRes = itemLayoutRes;
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItemViewHolder((CommentHolder) holder, position);
    }

    @Override
    public long getHeaderId(int position) {

        // Positions past the end, or an adapter with no rows, fall into header group 0.
        if (position >= getItemCount() || getTotalCount() <=0)
            return 0;
        // With the extra first row, position 0 gets its own id of -1, so it is kept apart from
        // item groups. Item rows ask getItemHeaderId with the data index, so adapter position 3
        // asks about data index 2.
        if (headerPosition != -1) {
            if (position == 0)
                return -1;
            else {
                if (getItemViewType(position) == TYPE_ITEM) {
                    return getItemHeaderId(position - 1);
                } else if (getItemViewType(position) == TYPE_HEADER) {

                }
            }
        } else {
            return getItemHeaderId(position);
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return this.createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHeaderViewHolder((CommentHolder) holder, position);
    }

    /**
     * The default puts every item in group 0, so all rows share one sticky header; override it to
     * return a distinct id per group.
     */
    public long getItemHeaderId(int position) {
        return 0;
    }

    /**
     *
     * 头布局绑定数据
     *
     * @param holder
     * @param position
     */
    public void bindHeaderViewHolder(CommentHolder holder, int position) {
        // The sticky header bound for position 0 is hidden because that row exists even when the
        // list holds no data. Other positions are set visible again because a recycled holder may
        // still be GONE.
        if (headerPosition != -1) {
            if (position == 0) {
                // 头布局当list没数据时依然在第一项显示，需要GONE掉
                holder.getRootView().setVisibility(View.GONE);
            } else {
                holder.getRootView().setVisibility(View.VISIBLE);
                if (getItemViewType(position) == TYPE_ITEM) {
                    onBindHeaderView(holder, position - 1);
                } else if (getItemViewType(position) == TYPE_HEADER) {

                }
            }

        } else {
            onBindHeaderView(holder, position);
        }
    }


    /**
     * Inflates TYPE_HEADER rows from headerPosition, so any value set there is used as a layout
     * resource id; any other view type yields null.
     */
    public CommentHolder createItemViewHolder(ViewGroup parent, int viewType) {

        CommentHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View itemView = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
            holder = new CommentHolder(context, itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(context).inflate(headerPosition, parent, false);
            holder = new CommentHolder(context, itemView);
        }
        return holder;
    }

    /**
     *
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    public void bindItemViewHolder(CommentHolder holder, int position) {
        // The extra first row carries no data, so binding it only hands the holder to the header
        // listener, which can set up its views. Item rows are shifted back by one to reach their
        // data index.
        if (headerPosition != -1) {
            if (getItemViewType(position) == TYPE_ITEM) {
                onBindItem(holder, position - 1);
            } else if (getItemViewType(position) == TYPE_HEADER) {
                onHeaderClicked(holder);
            }
        } else {
            onBindItem(holder, position);
        }
    }

    /**
     * Hooks for subclasses; the position passed here is already the data index into items.
     */
    public void onBindItem(CommentHolder holder, int position) { }

    public void onBindHeaderView(CommentHolder holder, int position){};

    /**
     * Any value other than -1 turns on the extra first row and is also its layout resource. No
     * notification is sent here, so counts and view types change only at the next refresh.
     */
    public void setHeaderPosition(int headerPosition){
        this.headerPosition = headerPosition;
    }

    /**
     * Sets the extra first row's layout and the listener that receives that row's holder each time
     * it is bound.
     */
    public void setHeader(int position, final OnHeaderClickListener listener){
        this.setHeaderPosition(position);
        this.headerClickListener = listener;
    }

    public void onHeaderClicked(CommentHolder holder) {
        if (headerClickListener != null) {
            headerClickListener.onHeaderClick(holder);
        }
    }

    public CommentHolder createHeaderViewHolder(ViewGroup parent){
        CommentHolder holder = null;
        // 0 means no header layout was given, so no holder is made.
        if (headerLayoutRes == 0 ) {
            return null;
        } else {
            View itemView = LayoutInflater.from(context).inflate(headerLayoutRes, parent, false);
            holder = new CommentHolder(context, itemView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerPosition != -1 && position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }

    }

    /**
     * Each mutator below refreshes the whole list with notifyDataSetChanged, which also reaches
     * registered data observers through onChanged.
     */
    public void addItem(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addItemAt(int position, M item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addItemsAt(int position, Collection<? extends M> items) {
        this.items.addAll(position, items);
        notifyDataSetChanged();
    }

    /**
     * A null collection is ignored and no refresh is sent.
     */
    public void addItems(Collection<? extends M> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


    public void addItemsArray(M... items) {
        addItems(Arrays.asList(items));
    }

    /**
     * Builds entry animators for a row. SlideInBottom moves translationY from the view's measured
     * height, say 120, down to 0, and SlideInLeft starts one root-view width to the left; a null
     * type returns null.
     */
    protected Animator[] createAnimators(View view, AnimationType animationType) {
        Animator[] animators = null;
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

    /**
     * Clears the list in place and then appends, so any holder of the same list sees the change; a
     * null collection leaves the list empty and sends no refresh.
     */
    public void replaceItems(Collection<? extends M> items) {
        this.items.clear();
        addItems(items);
    }

    /**
     * Takes a data index, not an adapter position, and returns null outside 0 to size - 1.
     */
    public M getItem(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Ids are positions, so they shift on inserts and removals.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<M> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {

            return getTotalCount();
    }

    /**
     * Counts the extra first row when present, so 5 items with a header give 6.
     */
    public int getTotalCount() {

        if (headerPosition != -1) {
            return this.items.size() + 1;
        } else {
            return this.items.size();
        }
    }

    /**
     * Swaps in place and sends no notification.
     */
    public void swapItems(List<?> myList, int current, int target) {
        Collections.swap(myList, current, target);
    }

    /**
     * These two send a single-position notification, using the given list index as the adapter
     * position.
     */
    public <T> void insertItem(List<T> myList, T item, int index) {
        myList.add(index, item);
        notifyItemInserted(index);
    }

    public void removeListItemAt(List<?> myList, int index) {
        myList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Removes by index, unlike removeItem, which removes the first element equal to item.
     */
    public void removeItemAt(int index) {
        items.remove(index);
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
}
