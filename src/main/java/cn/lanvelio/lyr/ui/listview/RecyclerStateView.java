/*
 * FrameLayout that inflates recyclerview_simple and switches between its RecyclerView and a
 * TextView used for empty, message and error states. Each show method makes one of the two visible
 * and the other INVISIBLE, so the hidden view keeps its space in the layout. The empty message
 * comes from the SimpleRecyclerView styleable read at construction. Callers reach the list through
 * getRecycleView and addItemDecoration.
 */
package cn.lanvelio.lyr.ui.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.util.DeviceUtils2;

/**
 * RecyclerView 状态视图.
 */
public class RecyclerStateView extends FrameLayout {
    private RecyclerView recyclerView;

    private TextView emptyView;
    /**
     * Replaced in readAttributes; TypedArray.getString returns null when the attribute is not set,
     * which leaves showEmptyMessage with no text to show.
     */
    private String emptyMessage = "";

    public RecyclerStateView(Context context) {
        this(context, null, 0);
    }

    public RecyclerStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation comes first so recyclerView and emptyView are set before any caller can use
        // the show methods.
        initView();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Index 0 of the SimpleRecyclerView styleable is read as the empty message; recycle
        // returns the TypedArray for reuse.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleRecyclerView);
        emptyMessage = a.getString(0);
        a.recycle();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_simple, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerlist);
        emptyView = (TextView) findViewById(R.id.recyclerlist_emptyview);
    }

    /**
     * 显示配置默认消息.
     */
    public void showEmptyMessage() {
        showMessage(emptyMessage);
    }

    public void showMessage(String text) {
        // Only the text and visibility change, so an icon set earlier by showMessageWithIcon or
        // showErrorState stays on the view.
        emptyView.setText(text);
        emptyView.setVisibility(VISIBLE);
        recyclerView.setVisibility(INVISIBLE);
    }

    /**
     * 传入消息，带个icon的消息视图.
     *
     * @param message message
     * @param res     icon
     */
    public void showMessageWithIcon(String message, int res) {
        emptyView.setText(message);
        emptyView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0F));
        // res goes in the top slot, so the icon sits above the text at its intrinsic size; a res
        // of 0 shows no icon.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        emptyView.setVisibility(VISIBLE);
        recyclerView.setVisibility(INVISIBLE);
    }

    /**
     * show error state.
     *
     * @param state error state (1, 2 or 3; other values only show the message view).
     */
    public void showErrorState(int state) {
        // Visibility switches before the switch statement, so an unknown state such as 0 shows the
        // message view with whatever text and icon it last had.
        emptyView.setVisibility(VISIBLE);
        recyclerView.setVisibility(INVISIBLE);
        switch (state) {
            case 1:
                emptyView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0F));
                emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.network_fail, 0, 0);
                emptyView.setText(R.string.error_message_network_connecting);
                break;
            case 2:
                emptyView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0F));
                emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.network_fail, 0, 0);
                emptyView.setText(R.string.error_message_click_to_refresh);
                break;
            case 3:
                emptyView.setCompoundDrawablePadding(DeviceUtils2.dipToPixelsForApp(10.0F));
                emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.network_fail, 0, 0);
                emptyView.setText(R.string.error_message_network_disconnected);
                break;
            default:
                break;
        }
    }

    public void showContent() {
        recyclerView.setVisibility(VISIBLE);
        emptyView.setVisibility(INVISIBLE);
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void setMessageViewClickListener(OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

}
