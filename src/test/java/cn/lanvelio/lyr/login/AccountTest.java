/*
 * Drives the login screens end to end against the server from AppTesting.server(). Every test
 * types into the fields of whichever fragment LoginActivity shows on top, clicks its buttons and
 * lets the main looper run. It then checks toasts, started activities, stored preferences and the
 * server's own records. A successful login counts only when four stores agree on one user: the
 * server's token table, the saved user id, the in-memory user info and the push alias. Tests that
 * change shared server records put them back in finally blocks, so later tests see the original
 * data.
 */
package cn.lanvelio.lyr.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.StartPageActivity;
import cn.lanvelio.lyr.WebActivity;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.center.CenterActivity;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.PageDataParcel;
import cn.lanvelio.lyr.util.Preferences;

import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Log in, register, find back the password and log out, through the screens the app shows. */
@RunWith(RobolectricTestRunner.class)
// Instrumented so that the resend countdown's System.currentTimeMillis follows the looper's clock.
@Config(instrumentedPackages = "cn.lanvelio.lyr.login")
public class AccountTest {
    /**
     * Rebuilt before every test. The find-back test replaces it after logging out, because the
     * first one has finished by then.
     */
    private LoginActivity login;
    private State state;

    @Before
    public void openLogin() {
        // Kept for reading users and tokens straight from the server, so assertions compare
        // against what the server recorded rather than what the app displays.
        state = AppTesting.server().state();
        // Clears any push alias an earlier test left bound, since assertSessionOf and the logout
        // test both check the alias.
        PushManager.getInstance().unBindAlias(AppTesting.context(), PushManager.getInstance().getAlias(), true);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTesting.idleFor(10);
    }

    private void type(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    /**
     * Every click is followed by a short looper run, so work the click posted has happened before
     * the next step.
     */
    private void click(int id) {
        top().getView().findViewById(id).performClick();
        AppTesting.idleFor(10);
    }

    /**
     * The last fragment the manager lists is taken as the visible one. Since type and click both
     * go through it, they act on whichever login step is showing.
     */
    private Fragment top() {
        java.util.List<Fragment> fs = login.getSupportFragmentManager().getFragments();
        return fs.get(fs.size() - 1);
    }

    /** The code the stand-in sent, typed in and sent for checking. */
    private void enterSmsCode(String mobile) {
        // The verification fragment appears only after the code request returns, so the code is
        // read from the server only once it exists.
        AppTesting.await(() -> top() instanceof VerifyCodeFragment);
        type(R.id.verifycode, AppTesting.server().lastSmsCode(mobile));
        click(R.id.junmp_button);
    }

    private void assertSessionOf(String mobile) {
        // The token saved in preferences must map, in the server's token table, to the openId that
        // the user record holds. The saved user id and the push alias must equal it too.
        String openId = state.userByMobile(mobile).getString("openId");
        assertEquals(openId, state.tokens.get(Preferences.getDefault().getString("token")));
        assertEquals(openId, Preferences.getDefault().getString("user_id"));
        assertEquals(mobile, LyrApplication.getInstance().getUserInfo().getMobile());
        assertEquals(openId, PushManager.getInstance().getAlias());
    }

    private void awaitHome() {
        // Waits until some activity has been started, passes it with HomeActivity to
        // AppTesting.follow, and requires the login screen to be finishing so it is not left
        // behind.
        AppTesting.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        AppTesting.follow(login, HomeActivity.class);
        assertTrue(login.isFinishing());
    }

    /** Logs in through the form; true when Home opened. */
    private boolean logIn(String mobile, String password) {
        type(R.id.phonenum, mobile);
        type(R.id.password, password);
        // Reset so a toast from an earlier attempt cannot end the wait below. The wait then ends
        // on whichever comes first: a started activity or a new toast.
        ShadowToast.reset();
        click(R.id.junmp_button);
        AppTesting.await(() -> shadowOf(login).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null);
        // A refused login starts no activity, so the result is false and only a toast was shown.
        return shadowOf(login).peekNextStartedActivity() != null;
    }

    @Test
    public void logInStoresTheSessionAndOpensHomeWrongPasswordShowsTheServersMessage() {
        // The failed attempt must leave the token preference empty. The correct password then
        // succeeds on the same screen.
        assertFalse(logIn("13800000001", "wrong12"));
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
        assertEquals("", Preferences.getDefault().getString("token"));

        assertTrue(logIn("13800000001", "test123"));
        awaitHome();
        assertSessionOf("13800000001");
    }

    @Test
    public void loginButtonAppliesThePhoneAndPasswordRules() {
        // Each row holds the mobile, the password and the expected message's resource id as text,
        // because the array holds only strings; the id is parsed back when comparing. In order,
        // the rows test an empty number, ten digits, a number starting with 12, an empty password,
        // a five-character password and a twenty-character password.
        String[][] cases = {
                {"", "test123", R.string.exception_phonenum_empty + ""},
                {"1380000000", "test123", R.string.exception_phonenum_length + ""},
                {"12800000001", "test123", R.string.exception_phonenum_format + ""},
                {"13800000001", "", R.string.exception_password_empty + ""},
                {"13800000001", "test1", R.string.exception_password_length_little + ""},
                {"13800000001", "test1234567890123456", R.string.exception_password_length_much + ""},
        };
        for (String[] c : cases) {
            type(R.id.phonenum, c[0]);
            type(R.id.password, c[1]);
            click(R.id.junmp_button);
            assertEquals(login.getString(Integer.parseInt(c[2])), ShadowToast.getTextOfLatestToast());
        }
        // Gives any request that slipped past the checks time to finish before asserting that
        // nothing opened and no token was stored.
        AppTesting.idleFor(500);
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", Preferences.getDefault().getString("token"));
    }

    @Test
    public void showingThePasswordKeepsItATextField() {
        TextView password = top().getView().findViewById(R.id.password);
        click(R.id.password_show);
        // Toggling must only swap the variation flag; TYPE_CLASS_TEXT stays set both ways.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        click(R.id.password_show);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void registerSendsACodeChecksItAndLogsTheNewUserIn() {
        String mobile = "15712345678";
        click(R.id.register);
        // The agreement link on the register step must open WebActivity on a page loaded from the
        // app's assets.
        click(R.id.protocol_luye);
        WebActivity web = AppTesting.follow(login, WebActivity.class);
        assertEquals("file:///android_asset/agreement.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        type(R.id.phonenum, mobile);
        type(R.id.password, "newpass1");
        click(R.id.junmp_button);
        AppTesting.await(() -> top() instanceof VerifyCodeFragment);
        TextView resend = top().getView().findViewById(R.id.verifycode_hint);
        // Remembered so the wait after resending can tell when a new code has reached the server.
        String first = AppTesting.server().lastSmsCode(mobile);
        // The label counts 60 seconds down, showing 60 minus the elapsed whole seconds. After 2000
        // ms it reads 58 and the button stays disabled.
        AppTesting.idleFor(2000);
        assertEquals(login.getString(R.string.virify_code_get) + "(58)", resend.getText().toString());
        assertFalse(resend.isEnabled());
        // 59 more seconds makes 61 in all, past the countdown, so the label loses its number and
        // the button is enabled again.
        AppTesting.idleFor(59000);
        assertTrue(resend.isEnabled());
        assertEquals(login.getString(R.string.virify_code_get), resend.getText().toString());
        click(R.id.verifycode_hint);
        // Waiting for a different code proves the resend reached the server. One second later the
        // restarted count reads 59.
        AppTesting.await(() -> !first.equals(AppTesting.server().lastSmsCode(mobile)));
        AppTesting.idleFor(1000);
        assertEquals(login.getString(R.string.virify_code_get) + "(59)", resend.getText().toString());

        enterSmsCode(mobile);
        awaitHome();
        // The server's new user record must carry the password typed at registration, and the new
        // session must belong to that user.
        assertEquals("newpass1", state.userByMobile(mobile).getString("password"));
        assertSessionOf(mobile);
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessageAndRegistersNobody() {
        String mobile = "15712345679";
        click(R.id.register);
        type(R.id.phonenum, mobile);
        type(R.id.password, "newpass1");
        click(R.id.junmp_button);
        AppTesting.await(() -> top() instanceof VerifyCodeFragment);
        String code = AppTesting.server().lastSmsCode(mobile);
        // Picks a six-digit code that surely differs from the one sent, whichever of the two that
        // is.
        type(R.id.verifycode, code.equals("000000") ? "111111" : "000000");
        click(R.id.junmp_button);
        AppTesting.await(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code creates no user and keeps the verification step on screen.
        assertNull(state.userByMobile(mobile));
        assertTrue(top() instanceof VerifyCodeFragment);
    }

    @Test
    public void findBackSetsANewPasswordThatLogsInWhileTheOldOneNoLongerDoes() {
        String mobile = "13900000003";
        // Fetched before the flow, so the finally block restores the password on the same record
        // even if an assertion fails midway.
        JSONObject user = state.userByMobile(mobile);
        try {
            click(R.id.forget_password);
            type(R.id.phonenum, mobile);
            click(R.id.junmp_button);
            enterSmsCode(mobile);
            AppTesting.await(() -> top() instanceof SettingPasswordFragment);
            type(R.id.password, "fresh456");
            click(R.id.junmp_button);
            awaitHome();
            assertSessionOf(mobile);

            // After logout the old LoginActivity has finished, so a new one is built to try both
            // passwords.
            LyrApplication.getInstance().logout();
            login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            AppTesting.idleFor(10);
            assertFalse(logIn(mobile, "pass123"));
            assertTrue(logIn(mobile, "fresh456"));
        } finally {
            user.put("password", "pass123");
        }
    }

    @Test
    public void logoutClearsTheSessionUnbindsTheAliasAndTheNextStartShowsLogin() {
        String openId = AppTesting.loginAs("13800000001");
        // Bound here so that logout has an alias to remove.
        PushManager.getInstance().bindAlias(AppTesting.context(), openId);
        Bundle extras = new Bundle();
        // CenterActivity reads its page flag from the extras of a PageDataParcel. The personal
        // info page is the one holding the logout button.
        extras.putInt(CenterActivity.PAGE_FLAG_KEY, CenterActivity.PERSONAL_INFO_PAGE);
        PageDataParcel page = new PageDataParcel();
        page.setExtraData(extras);
        Intent intent = new Intent(AppTesting.context(), CenterActivity.class)
                .putExtra(BaseActivity.KEY_PAGE_BEAN, page);
        CenterActivity center = Robolectric.buildActivity(CenterActivity.class, intent).setup().get();
        AppTesting.idleFor(10);

        center.findViewById(R.id.logout).performClick();
        AppTesting.idleFor(10);
        // Logout asks for confirmation in a DialogFragment tagged Dialog, and its right button
        // confirms.
        View dialog = ((android.support.v4.app.DialogFragment) center.getSupportFragmentManager()
                .findFragmentByTag("Dialog")).getView();
        dialog.findViewById(R.id.dialog_two_button_right_click).performClick();
        AppTesting.idleFor(10);

        assertEquals("", Preferences.getDefault().getString("token"));
        assertEquals("", Preferences.getDefault().getString("user_id"));
        assertEquals("", Preferences.getDefault().getString("user_info"));
        assertNull(PushManager.getInstance().getAlias());
        assertTrue(center.isFinishing());
        AppTesting.follow(center, LoginActivity.class);

        // With no session left, the start page must lead to Login again after 1600 ms of looper
        // time.
        Preferences.getDefault().setBoolean("is_first_install", true, true);
        StartPageActivity splash = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        AppTesting.idleFor(1600);
        AppTesting.follow(splash, LoginActivity.class);
    }
}
