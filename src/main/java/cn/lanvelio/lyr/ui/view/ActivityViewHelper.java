/*
 * Wraps either an activity or a root view and works only through view ids. Every call looks up the
 * id, casts the view to the widget type the operation needs and acts on it. If the id is not in
 * the tree the lookup yields null, so every operation except findView and getView then throws. If
 * the id belongs to a different widget type, the call throws ClassCastException.
 */
package cn.lanvelio.lyr.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelio.lyr.image.ImageUtils;

/**
 * Finds and sets views of an activity or of a view tree. Views are looked up at each call, so a
 * helper made before setContentView finds them later. Several operations have two names, as the
 * callers use both.
 */
public class ActivityViewHelper {
    private final Activity activity;
    private final View root;

    /**
     * The factories set exactly one of activity and root, and findView prefers root when it is
     * set.
     */
    private ActivityViewHelper(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public static ActivityViewHelper create(Activity activity) {
        return new ActivityViewHelper(activity, null);
    }

    public static ActivityViewHelper from(Activity activity) {
        return create(activity);
    }

    public static ActivityViewHelper attach(View root) {
        return new ActivityViewHelper(null, root);
    }

    public static ActivityViewHelper from(View root) {
        return attach(root);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast to T is unchecked, so a wrong T shows up as a ClassCastException where the
        // caller assigns the result.
        return (T) (root != null ? root.findViewById(id) : activity.findViewById(id));
    }

    public View getView(int id) {
        return findView(id);
    }

    public String getText(int id) {
        // toString returns a snapshot, so later edits to the view do not change the returned text.
        return ((TextView) findView(id)).getText().toString();
    }

    public String findText(int id) {
        return getText(id);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
    }

    public void setTextColor(int id, int color) {
        ((TextView) findView(id)).setTextColor(color);
    }

    public void setVisibility(int id, int visibility) {
        findView(id).setVisibility(visibility);
    }

    public void setViewVisibility(int id, int visibility) {
        setVisibility(id, visibility);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
    }

    public void setClickListener(int id, View.OnClickListener listener) {
        setOnClickListener(id, listener);
    }

    public void setEnabled(int id, boolean enabled) {
        findView(id).setEnabled(enabled);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) findView(id)).setImageResource(resId);
    }

    public void setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView) findView(id)).setImageBitmap(bitmap);
    }

    /**
     * Both loadImage overloads only look up the ImageView and pass it, together with the address
     * and sizes, on to ImageUtils.
     */
    public void loadImage(Context context, int id, String url, int width, int height) {
        ImageUtils.displayResized(context, (ImageView) findView(id), url, width, height);
    }

    public void loadImage(Context context, int id, String url, int width, int height, int placeholder, int error) {
        ImageUtils.displayWithPlaceholder(context, (ImageView) findView(id), url, width, height, placeholder, error);
    }
}
