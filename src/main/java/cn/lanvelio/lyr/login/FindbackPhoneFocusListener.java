/*
 * Shows the phone field's clear button only while the field is focused and non-empty, and hides it
 * on blur. It reads the field and view helper directly from the fragment, which is why they have
 * package access.
 */
package cn.lanvelio.lyr.login;

import android.view.View;

import cn.lanvelio.lyr.R;

/**
 * 找回密码手机号输入框焦点监听。
 */
class FindbackPhoneFocusListener implements View.OnFocusChangeListener {

    final FindbackPasswordFragment fragment;

    FindbackPhoneFocusListener(FindbackPasswordFragment fragment) {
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
