/*
 * Hosts the login flow. On creation it adds LoginFragment as the first fragment, and the other
 * login screens are stacked on top by the fragments themselves.
 */
package cn.lanvelio.lyr.login;

import android.os.Bundle;

import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.FragmentUtils;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(),new LoginFragment(),"LoginFragment");
    }



}
