/*
 * Shows ResponseCallback progress over this FrameLayout's content: onStart hides any message and
 * shows the loading view, onSuccess hides both and forwards the response, and onFailed hides
 * loading, shows a message chosen by its code and forwards the error. The loading view is inflated
 * once and kept, while the message view is removed and re-inflated on each show call. A one-shot
 * flag lets the next onStart skip showing the loading view.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.DeviceUtils2;

import org.json.JSONObject;

/**
 * Container that puts a loading view or a message view in front of its content, following
 * ResponseCallback events. Layout resources, context and the loading view are set by the
 * attribute constructor, which the context-only one calls.
 */
public class ViewLoadingCallBack extends FrameLayout implements ResponseCallback {

    private View loadingView;
    /**
     * At most one message view is attached at a time; each show call removes the previous one
     * before replacing it.
     */
    private View messageView;

    private int loadingLayoutRes;
    private int errorLayoutRes;
    private int networkErrorLayoutRes;
    private int emptyLayoutRes;
    private int textLayoutRes;

    /**
     * When true, code 3 (empty) puts up no message view at all.
     */
    private boolean hideOnEmpty = false;
    private boolean showLoadingOnStart = false;

    /**
     * One-shot: the next showLoadingView keeps the loading view hidden and resets this to false,
     * so only that single start is silent.
     */
    private boolean hideLoadingProcess;

    private Context context;

    OnLoadingLayoutCallBack callback;

    /**
     * Passes a null AttributeSet, so every layout takes its default and both flags stay false.
     */
    public ViewLoadingCallBack(Context context) {
        this(context, null);
    }

    public ViewLoadingCallBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(context, attrs);
    }


    private void loadAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index: 0 loading, 1 empty, 2 error, 3 network error, 4 text
        // layout, 5 hideOnEmpty, 6 showLoadingOnStart; these must follow the attribute order of
        // the ViewLoadingCallBack styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewLoadingCallBack);
        if (a != null) {
            loadingLayoutRes = a.getResourceId(0, R.layout.view_progress);//progress
            errorLayoutRes = a.getResourceId(2, R.layout.view_message);//message
            emptyLayoutRes = a.getResourceId(1, R.layout.view_message);
            networkErrorLayoutRes = a.getResourceId(3, R.layout.view_message);
            textLayoutRes = a.getResourceId(4, R.layout.view_message);
            hideOnEmpty = a.getBoolean(5, false);
            showLoadingOnStart = a.getBoolean(6, false);
            setupLoadingView(context);
            a.recycle();
        }
    }

    private void setupLoadingView(Context context) {
        // Inflating against this with attachToRoot false gives the root FrameLayout layout params;
        // the view is then added hidden.
        loadingView = LayoutInflater
                .from(context).inflate(loadingLayoutRes, this, false);

        if (loadingView != null) {
            loadingView.setVisibility(GONE);
            this.addView(loadingView);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        hideLoadingView();
        hideMessageView();
        if (callback != null) {
            callback.onSuccessData(response);
        }
    }

    @Override
    public void onFailed(int code, String text) {
        hideLoadingView();
        showMessage(code, text);
        if (callback != null) {
            callback.onError(code, text);
        }
    }

    public void showMessage(int code, String text) {
        if (messageView != null) {
            removeView(messageView);
        }
        // Codes map to layouts: 1 network error, 2 error, 3 empty, 5 plain text. Any other code
        // leaves messageView unchanged, so a view removed above is re-added as it was, and with
        // none yet nothing appears.
        switch (code) {
            case 1:
                messageView = LayoutInflater.from(context).inflate(networkErrorLayoutRes, this, false);
                break;
            case 2:
                messageView = LayoutInflater.from(context).inflate(errorLayoutRes, this, false);
                break;
            case 3:
                if (!hideOnEmpty) {
                    messageView = LayoutInflater.from(context).inflate(emptyLayoutRes, this, false);
                    break;
                }
                return;
            case 5:
                // The text layout's root must be a TextView for the cast that follows.
                messageView = LayoutInflater.from(context).inflate(textLayoutRes, this, false);
                ((TextView) messageView).setText(text);
                break;
            default:
                break;
        }
        if (messageView != null) {
            // Every code except 5 makes the whole message view a retry target through
            // RetryClickListener.
            if (code != 5) {//文本提示不响应点击
                messageView.setOnClickListener(new RetryClickListener(this));
            }
            messageView.setVisibility(VISIBLE);
            addView(messageView, new LayoutParams(-1, -1, Gravity.CENTER));
        }
    }

    /**
     * Only code 5 inflates a new view here: the text layout with the icon above the text, 10dp
     * between them and 40dp bottom padding. Unlike showMessage it attaches no retry listener and
     * uses -2 (WRAP_CONTENT) instead of filling the container, so the message sits centered at its
     * own size.
     */
    public void showMessageWithIcon(int code, String text, int textDrawableTop) {
        if (messageView != null) {
            removeView(messageView);
        }
        switch (code) {
            case 5:
                messageView = LayoutInflater.from(context).inflate(textLayoutRes, this, false);
                if (messageView instanceof TextView) {
                    TextView textView = (TextView) messageView;
                    textView.setText(text);
                    textView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0F));
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, textDrawableTop, 0, 0);
                    textView.setPadding(0, 0, 0, DeviceUtils2.dipToPixelsForApp(40.0F));
                }
                break;
            default:
                break;
        }
        if (messageView != null) {
            messageView.setVisibility(VISIBLE);
            addView(messageView, new LayoutParams(-2, -2, Gravity.CENTER));
        }
    }

    @Override
    public void onStart() {
        if (messageView != null) {
            messageView.setVisibility(GONE);
        }
        showLoadingView();
    }

    public void hideMessageView() {
        if (messageView != null) {
            messageView.setVisibility(GONE);
        }
    }

    /**
     * bringToFront moves the view to the end of the child list, so the FrameLayout draws it above
     * the content and the loading view.
     */
    public void showMessageView() {
        if (messageView != null) {
            messageView.setVisibility(VISIBLE);
            messageView.bringToFront();
        }
    }

    public void showLoadingView() {
        hideMessageView();
        if (loadingView != null) {
            loadingView.bringToFront();
            if (hideLoadingProcess) {
                loadingView.setVisibility(GONE);
                hideLoadingProcess = false;
            } else {
                loadingView.setVisibility(VISIBLE);
            }
        }
    }

    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }

    }

    public void setOnLoadingLayoutCallBack(OnLoadingLayoutCallBack callback) {
        this.callback = callback;
    }

    public void setHideProcess(boolean hideProcess) {
        hideLoadingProcess = hideProcess;
    }

    /**
     * Checks only the loading view's own visibility flag, not whether this container or its
     * parents are shown.
     */
    public boolean isLoadingVisible() {
        return (loadingView != null && loadingView.getVisibility() == VISIBLE);
    }

    /**
     * onSuccessData and onError are called after the views have been updated, so a handler already
     * sees the loading view hidden.
     */
    public interface OnLoadingLayoutCallBack {
        void onSuccessData(JSONObject response);

        void onError(int code, String text);

        void onContentReady();

        void onRetry();
    }
}
