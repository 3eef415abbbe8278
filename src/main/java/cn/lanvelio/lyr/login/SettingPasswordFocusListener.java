/*
 * Shows the new-password field's clear button only while the field is focused and has text, and
 * hides it on blur or when the field is empty, for SettingPasswordFragment.
 */
package cn.lanvelio.lyr.login;

import android.view.View;

import cn.lanvelio.lyr.R;

/**
 * 设置密码输入框焦点监听。
 */
class SettingPasswordFocusListener implements View.OnFocusChangeListener {

    final SettingPasswordFragment fragment;

    SettingPasswordFocusListener(SettingPasswordFragment fragment) {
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
