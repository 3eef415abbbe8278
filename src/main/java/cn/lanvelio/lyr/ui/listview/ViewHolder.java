/*
 * Holds one inflated list row and caches lookups of its child views by id, so adapters fill rows
 * through typed setters without repeated findViewById. obtain either inflates a new row and tags
 * its root with the holder, or recovers the holder from a recycled convertView and updates its
 * position. Setters that return this can be chained; the rest return nothing. Image setters pass
 * urls and placeholder resources to ImageLoader or ImageUtils, in some cases resizing the
 * ImageView first.
 */
package cn.lanvelio.lyr.ui.listview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelio.lyr.image.ImageUtils;
import cn.lanvelio.lyr.image2.ImageLoader;

public class ViewHolder {
    private SparseArray<View> views;
    private View itemView;
    private int position;
    private Context context;
    private Typeface iconTypeface;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        this.context = context;
        // The icon font asset is loaded each time a holder is constructed, which is once per newly
        // inflated row.
        iconTypeface = Typeface.createFromAsset(context.getAssets(),
                "iconfont/iconfont.ttf");
        // Inflating with parent but attachToRoot false gives the root layout params from parent
        // without adding it; the ListView attaches the row itself.
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent,
                             int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // convertView must be a row this class inflated, since its tag is cast to ViewHolder.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public <T extends View> T findView(int viewId) {
        // A missing id is looked up again on each call, because a cached null reads the same as an
        // absent entry.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public View getRootView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImage(final int viewId, final String url, final int res) {
        ImageView imageView = findView(viewId);
        // A null url is replaced by an empty string before it reaches ImageLoader, with res as the
        // placeholder.
        if (url == null) {
            ImageLoader.getInstance(context).display(imageView, "", res);
        } else {
            ImageLoader.getInstance(context).display(imageView, url, res);
        }
        return this;
    }

    public ViewHolder setImageWithSize(final int viewId, final String url, final int res,final int width, final int height) {
        ImageView imageView = findView(viewId);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = height;
        lp.width = width;
        imageView.setLayoutParams(lp);
        // Layout params are set first so the view box has the requested size; a null url goes to
        // ImageLoader with res and that size, and any other url goes to ImageUtils.displayResized.
        if (url == null) {
             ImageLoader.getInstance(context).display(imageView, "", res, width, height);
        } else {
            ImageUtils.displayResized(context, imageView, url, width, height);
        }
        return this;
    }

    /**
     * 设置图片显示框大小（ImageView），与展示内容大小(ImageLoader)不同.
     * @param viewId , 显示图片ImageView id
     * @param url , 图片地址
     * @param res , 默认图片
     * @param reqWidth , 图片缩放后宽
     * @param reqHeight , 图片缩放后高
     * @param width , ImageView 宽
     * @param height , ImageView 高
     * @return this
     */
    public ViewHolder setImageWithSizeAndRes(final int viewId, final String url, final int res, final int reqWidth, final int reqHeight, final int width, final int height) {
        ImageView imageView = findView(viewId);
        // The view box takes width and height while the image is requested at reqWidth and
        // reqHeight, so a 200x200 view can show a picture requested at 100x100.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = height;
        lp.width = width;
        imageView.setLayoutParams(lp);

        if (url == null) {
             ImageLoader.getInstance(context).display(imageView, "", res, reqWidth, reqHeight);
        } else {
            ImageUtils.displayResized(context, imageView, url, reqWidth, reqHeight);
        }
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    @TargetApi(16)
    public ViewHolder setBackground(int viewId, Drawable background) {
        View view = findView(viewId);
        // View.setBackground exists only from API 16; the annotation silences the lint check, so
        // callers must not reach this on older devices.
        view.setBackground(background);
        return this;
    }

    public ViewHolder setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public void setVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
    }

    public void setTypeface(int viewId, Typeface typeface) {
        TextView view = findView(viewId);
        view.setTypeface(typeface);
    }

    public void setIconTypeface(int viewId) {
        TextView view = findView(viewId);
        // Uses the icon font loaded in the constructor.
        view.setTypeface(iconTypeface);
    }

    public ViewHolder setCheckMarkDrawable(int viewId, int res) {
        CheckedTextView view = findView(viewId);
        view.setCheckMarkDrawable(res);
        return this;
    }

    public int getPosition() {
        return position;
    }

}
