/*
 * Wraps one RecyclerView item view and gives chained setters that find a child by id and change
 * its text, image, size, margins, background or listeners. Most of them go through findView, which
 * keeps found children in a SparseArray so later calls for the same id skip the tree search. The
 * tag-based setters and setRootBackgroundResource work on rootView directly instead. Each holder
 * also builds its own CommentAdapter over a list of comments and exposes public fields for a
 * MultiImageView and a CommentListView.
 */
package cn.lanvelio.lyr.ui.listview.recyclerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.business.common.commentList.CommentAdapter;
import cn.lanvelio.lyr.business.common.commentList.CommentListView;
import cn.lanvelio.lyr.business.common.commentList.MultiImageView;
import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.image.ImageUtils;
import cn.lanvelio.lyr.image2.ImageLoader;

import java.util.ArrayList;

public class CommentHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View rootView;
    /**
     * Lookup cache keyed by view id. A failed lookup is stored as null, which reads back as a
     * miss, so a missing id is searched for again on every call.
     */
    private SparseArray<View> views;
    public MultiImageView multiImageView;
    public CommentListView commentListView;
    public CommentAdapter commentAdapter;
    /**
     * Starts empty and is handed to the CommentAdapter when the holder is built.
     */
    ArrayList<CommentModel> comments=new ArrayList<>();

    public CommentHolder(final Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.views = new SparseArray<>();
        // One adapter is made per holder, so each recycled item view keeps its adapter across
        // binds.
        commentAdapter=new CommentAdapter(context,comments);
    }

    public CommentAdapter getCommentAdapter(){
        return commentAdapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
    public View getRootView(){
        return rootView;
    }

    public CommentHolder setText(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }
    public CommentHolder setDrawablesWithBounds(int viewId,int left,int top,int right,int bottom){
        TextView textView=findView(viewId);
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        return this;
    }

    public void setRootBackgroundResource(int resid){
        if(rootView!=null) {
            rootView.setBackgroundResource(resid);
        }

    }

    public CommentHolder setSpannedText(int viewId, Spanned text) {
        ((TextView) findView(viewId)).setText(text);
        return this;
    }

    public CommentHolder setTextColor(int viewId, int color) {
        ((TextView) findView(viewId)).setTextColor(color);
        return this;
    }

    public CommentHolder setTextSize(int viewId, int unit, int size) {
        ((TextView) findView(viewId)).setTextSize(unit, size);
        return this;
    }

    public CommentHolder setImageResource(int viewId, int resId) {
        ((ImageView) findView(viewId)).setImageResource(resId);
        return this;
    }

    /**
     * Needs the view to already have layout params, or the width and height writes throw a
     * NullPointerException. The load uses the same width and height as the view. A null or empty
     * url shows placeholderRes through ImageLoader with an empty url.
     */
    public CommentHolder loadImage(int viewId, String url, int placeholderRes, int width, int height) {
        ImageView imageView = findView(viewId);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // Setting the params back asks for a new layout, so the size change shows up at once.
        imageView.setLayoutParams(layoutParams);
        if (url != null && !url.isEmpty()) {
            ImageUtils.displayResized(context, imageView, url, width, height);
        } else {
            ImageLoader.getInstance(context).display(imageView, "", placeholderRes);
        }
        return this;
    }

    /**
     * width and height only size the view here. The image is loaded at imageWidth x imageHeight,
     * the size its callers read from the url.
     */
    public CommentHolder loadImageSized(int viewId, String url, int placeholderRes, int imageWidth, int imageHeight, int width, int height) {
        ImageView imageView = findView(viewId);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        // Only null takes the placeholder here; an empty url still goes to displayResized, unlike
        // in loadImage.
        if (url == null) {
            ImageLoader.getInstance(context).display(imageView, "", placeholderRes, imageWidth, imageHeight);

        } else {
            ImageUtils.displayResized(context, imageView, url, imageWidth, imageHeight);
        }

        return this;
    }

    public CommentHolder setScaleType(int viewId, ImageView.ScaleType scaleType) {
        ((ImageView) findView(viewId)).setScaleType(scaleType);
        return this;
    }

    public CommentHolder setImageDrawable(int viewId, Drawable drawable) {
        ((ImageView) findView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public CommentHolder setViewBackgroundResource(int viewId, int resId) {
        findView(viewId).setBackgroundResource(resId);
        return this;
    }

    /**
     * must use with API LEVEL 16 or higher
     */
    @TargetApi(16)
    public CommentHolder setBackgroundDrawable(int viewId, Drawable background) {
        findView(viewId).setBackground(background);
        return this;
    }

    public CommentHolder setBackgroundColor(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
        return this;
    }

    public CommentHolder setBackgroundResource(int viewId, int resId) {
        findView(viewId).setBackgroundResource(resId);
        return this;
    }

    public CommentHolder setPadding(int viewId, int left, int top, int right, int bottom) {
        findView(viewId).setPadding(left, top, right, bottom);
        return this;
    }

    public CommentHolder setViewBackgroundColor(int viewId, int color) {
        findView(viewId).setBackgroundColor(color);
        return this;
    }

    public CommentHolder setOnClickListener(int viewId , View.OnClickListener listener){
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommentHolder setTypeface(int viewId,Typeface typeface) {
        ((TextView) findView(viewId)).setTypeface(typeface);
        return this;
    }

    /**
     * Changes the layout params in place without setLayoutParams, so the new height is applied on
     * the next layout pass. setWidth, setLayoutWidth and setLayoutHeight work the same way.
     */
    public CommentHolder setHeight(int viewId ,int  height){
        View view=findView(viewId);
        view.getLayoutParams().height=height;
        return this;
    }

    public CommentHolder setWidth(int viewId ,int  width){
        View view=findView(viewId);
        view.getLayoutParams().width=width;
        return this;
    }

    public CommentHolder setVisibility(int viewId, int visibale) {
        findView(viewId).setVisibility(visibale);
        return this;
    }

    public CommentHolder bringToFront(int viewId) {
        findView(viewId).bringToFront();
        return this;
    }

    /**
     * Sets the top margin and zeroes the other three. Only these four params types are handled,
     * checked in this order; for any other type the margins stay as they were. As with setHeight,
     * no new layout is requested.
     */
    public CommentHolder setTopMargin(int viewId, int topMargin) {
        View view = findView(viewId);
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(0, topMargin, 0, 0);
        } else if (view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).setMargins(0, topMargin, 0, 0);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).setMargins(0, topMargin, 0, 0);
        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).setMargins(0, topMargin, 0, 0);
        }
        return this;
    }

    /**
     * Same type checks as setTopMargin; views with other params types are left unchanged.
     */
    public CommentHolder setMargins(int viewId, int left, int top, int right, int bottom) {
        View view = findView(viewId);
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        } else if (view.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        } else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
        }
        return this;
    }

    public CommentHolder setOnLongClickListener(int viewId, View.OnLongClickListener onLongClickListener) {
        findView(viewId).setOnLongClickListener(onLongClickListener);
        return this;
    }

    /**
     * Returns nothing, so it can only end a chain; the view must be a CheckBox.
     */
    public void setChecked(int viewId, boolean bl) {
        ((CheckBox) findView(viewId)).setChecked(bl);
    }


    /**
     * Also returns nothing, so it cannot be chained.
     */
    public void setOnTouchListener(int viewId, View.OnTouchListener touchListener) {
        findView(viewId).setOnTouchListener(touchListener);
    }

    public CommentHolder setImageMatrix(int viewId, Matrix matrix) {
        ((ImageView) findView(viewId)).setImageMatrix(matrix);
        return this;
    }

    /**
     * Sets the view's layout height to the given height in pixels (callers pass width * 9 / 16),
     * rounded.
     */
    public CommentHolder setHeightRatio(int viewId, float height) {
        // Example: a width of 1080 gives 607.5, which Math.round turns into 608.
        setLayoutHeight(viewId, Math.round(height));
        return this;
    }

    public CommentHolder setLayoutWidth(int viewId, int layoutWidthWithPix) {
        View view = findView(viewId);
        view.getLayoutParams().width = layoutWidthWithPix;
        return this;
    }

    public CommentHolder setLayoutHeight(int viewId, int layoutHeightWithPix) {
        View view = findView(viewId);
        view.getLayoutParams().height = layoutHeightWithPix;
        return this;
    }

    public CommentHolder addChildView(int viewId, View childView) {
        ViewGroup viewGroup = findView(viewId);
        viewGroup.addView(childView);
        return this;
    }

    public CommentHolder removeAllChildViews(int viewId) {
        ViewGroup viewGroup = findView(viewId);
        viewGroup.removeAllViews();
        return this;
    }

    public CommentHolder setRating(int viewId, int rating) {
        RatingBar ratingBar = findView(viewId);
        ratingBar.setRating(rating);
        return this;
    }

    /**
     * The ImageView must already hold a drawable; with none, getDrawable gives null and this
     * throws.
     */
    public CommentHolder setColorFilter(int viewId, int color,PorterDuff.Mode mode) {
        ImageView imageView = findView(viewId);
        Drawable   drawable = imageView.getDrawable();
        drawable.setColorFilter(color, mode);
        return this;
    }

    /**
     * ImageView only applies a max width or height when adjustViewBounds is on.
     */
    public CommentHolder setMaxWidth(int viewId, int maxWidth) {
        ImageView imageView = findView(viewId);
        imageView.setMaxWidth(maxWidth);
        return this;
    }

    /**
     * Sets the image's max height to the given height in pixels, rounded.
     */
    public CommentHolder setMaxHeightRatio(int viewId, float height) {
        ImageView imageView = findView(viewId);
        // Example: 607.5 rounds to 608 pixels.
        imageView.setMaxHeight(Math.round(height));
        return this;
    }

    public CommentHolder setCompoundDrawablePadding(int viewId, int pixel) {
        TextView textView = findView(viewId);
        textView.setCompoundDrawablePadding(pixel);
        return this;
    }

    public CommentHolder setCheckMarkDrawable(int viewId, int checkMarkDrawableResId) {
        CheckedTextView textView = findView(viewId);
        textView.setCheckMarkDrawable(checkMarkDrawableResId);
        return this;
    }

    public void setTextByTag(String tag, Object obj){
        // Searches the tree by tag on every call with no caching. A missing tag throws a
        // NullPointerException, and obj must be a CharSequence or the cast throws.
        TextView textView=(TextView)rootView.findViewWithTag(tag);
        textView.setText((CharSequence)obj);
    }

    /**
     * A CharSequence is set as is and an Integer is turned into text, so 42 shows as "42". Any
     * other value, null included, leaves the text unchanged. The tag must exist, or setText
     * throws.
     */
    public void setValueByTag(String tag, Object obj){
        TextView textView = (TextView)rootView.findViewWithTag(tag);
        if(obj instanceof CharSequence) {
            textView.setText((CharSequence) obj);
        }
        else if(obj instanceof  Integer){
            textView.setText(String.valueOf(obj));
        }

    }

    public void startAnimation(int viewId,RotateAnimation aniObj){
        // The id must point to a TextView, or the assignment fails with a ClassCastException.
        TextView tv = findView(viewId);
        tv.startAnimation(aniObj);

    }
}
