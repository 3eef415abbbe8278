/*
 * Shows or hides the verify-code clear button as the code input gains or loses focus, reading the
 * fragment's codeInput and stateView.
 */
package cn.lanvelio.lyr.login;

import android.view.View;

import cn.lanvelio.lyr.R;

/**
 * Shows the clear button only while the focused input has text.
 */
class VerifyCodeFocusListener implements View.OnFocusChangeListener {

    final VerifyCodeFragment fragment;

    VerifyCodeFocusListener(VerifyCodeFragment verifycodefragment) {
        fragment = verifycodefragment;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        // 0 and 8 are View.VISIBLE and View.GONE; losing focus hides the button even when text is
        // present.
        if(flag && fragment.codeInput.getText().length() > 0) {
            fragment.stateView.setVisibility(R.id.verifycode_clear, 0);
        } else {
            fragment.stateView.setVisibility(R.id.verifycode_clear, 8);
        }
    }
}
