/*
 * Shows the login phone field's clear button only while the field is focused and has text, and
 * hides it on blur or when the field is empty.
 */
package cn.lanvelio.lyr.login;

import android.view.View;

import cn.lanvelio.lyr.R;

/**
 * 登录手机号输入框焦点监听。
 */
class LoginPhoneFocusListener implements View.OnFocusChangeListener {

    final LoginFragment fragment;

    LoginPhoneFocusListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && fragment.phoneEdit.getText().length() > 0){
            fragment.stateView.setVisibility(R.id.phonenum_clear, View.VISIBLE);
        }else{
            fragment.stateView.setVisibility(R.id.phonenum_clear, View.GONE);
        }
    }
}
