/*
 * FrameLayout that inflates its own layout holding an EditText and a hint view, listens to the
 * EditText's changes, and shows the hint only while the text is empty; callers reach the field
 * through getEditText and may swap the hint's left icon.
 */
package cn.lanvelio.lyr.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.R;

/**
 * 带hint的EditText <br>
 */
public class HintEditText extends FrameLayout implements TextWatcher{
    private EditText editText;
    private View hintParent;
    private TextView hintTextView;
    public HintEditText(Context context) {
        super(context);
        initView();
    }

    public HintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HintEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflated into this view, so the findViewById calls below need the layout to contain
        // these three ids.
        LayoutInflater.from(getContext()).inflate(R.layout.edit_text_center_hint_layout, this);
        editText = (EditText) findViewById(R.id.edit_text_view);
        editText.addTextChangedListener(this);
        hintParent = findViewById(R.id.edit_hint_parent);
        hintTextView = (TextView) findViewById(R.id.edit_hint_textview);
        setDrawableLeft(R.drawable.ic_comment);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The hint's visibility changes only on text changes, so its initial state comes from the
        // layout.
        if(TextUtils.isEmpty(s)) {
            hintParent.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the hint view's space in the layout.
            hintParent.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setDrawableLeft(int resId) {
        hintTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);

    }

    public EditText getEditText() {
        return editText;
    }
}
