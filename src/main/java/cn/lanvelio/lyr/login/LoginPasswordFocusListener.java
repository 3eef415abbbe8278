/*
 * Shows the login password field's clear button only while the field is focused and has text, and
 * hides it on blur or when the field is empty.
 */
package cn.lanvelio.lyr.login;

import android.view.View;

import cn.lanvelio.lyr.R;

/**
 * 登录密码输入框焦点监听。
 */
class LoginPasswordFocusListener implements View.OnFocusChangeListener {

    final LoginFragment fragment;

    LoginPasswordFocusListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && fragment.passwordEdit.getText().length() > 0){
            fragment.stateView.setVisibility(R.id.password_clear, View.VISIBLE);
        }else{
            fragment.stateView.setVisibility(R.id.password_clear, View.GONE);
        }
    }
}
