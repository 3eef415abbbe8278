/*
 * Text watcher on the verification code input. After each edit it shows or hides the clear button
 * through the owning fragment's stateView; the two other callbacks do nothing.
 */
package cn.lanvelio.lyr.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.lanvelio.lyr.R;

/**
 * Shows the clear button while the code input has text.
 */
class VerifyCodeTextWatcher implements TextWatcher {

    /**
     * afterTextChanged reads the fragment's stateView on every edit, so it must be set before the
     * first edit.
     */
    final VerifyCodeFragment fragment;

    VerifyCodeTextWatcher(VerifyCodeFragment verifycodefragment) {
        fragment = verifycodefragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            fragment.stateView.setVisibility(R.id.verifycode_clear, View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the button gives its space back while the input is
            // empty.
            fragment.stateView.setVisibility(R.id.verifycode_clear, View.GONE);
        }
    }
}
