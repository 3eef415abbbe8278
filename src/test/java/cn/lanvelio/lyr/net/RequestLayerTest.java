/*
 * Checks ApiRequest and HttpRequestManager against the server from AppTesting.server(). It covers
 * how build() arranges parameters, how a failure code reaches the callback, and how an expired
 * token clears the session. Requests are really sent, and each test waits on a recording callback
 * until one of its outcomes has fired.
 */
package cn.lanvelio.lyr.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.lanvelio.lyr.GuidePageActivity;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.Preferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The request layer's rules, against the stand-in server through the app's own URL. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    /**
     * Records whichever outcome arrives. failedCode is boxed so that null can mean no failure yet;
     * done() relies on that together with success.
     */
    static class Result implements ResponseCallback {
        JSONObject success;
        Integer failedCode;
        String failedMsg;

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(JSONObject json) {
            success = json;
        }

        @Override
        public void onFailed(int code, String msg) {
            failedCode = code;
            failedMsg = msg;
        }

        boolean done() {
            return success != null || failedCode != null;
        }
    }

    @Before
    public void startServer() {
        // Makes sure the server is running before a test sends anything.
        AppTesting.server();
    }

    @Test
    public void serviceParametersLandInParamlistBesideTheSignature() throws Exception {
        ApiRequest request = new ApiRequest("lyr.feedback.add");
        // build() moves the service parameters into one JSON string under paramlist, so they no
        // longer sit at the top level beside m and sig. A number keeps its type inside that
        // string.
        request.params.put("content", "hello").put("pageSize", 10).build();

        JSONObject paramlist = new JSONObject(request.params.getString("paramlist"));
        assertEquals("hello", paramlist.getString("content"));
        assertEquals(10, paramlist.getInt("pageSize"));
        assertFalse(request.params.has("content"));
        assertEquals("lyr.feedback.add", request.params.getString("m"));
        assertTrue(request.params.getString("sig").matches("[0-9A-F]{32}"));
    }

    @Test
    public void failureCodeReachesOnFailedWithTheServersMessage() {
        ApiRequest request = new ApiRequest("frame.account.login");
        request.params.put("mobile", "13800000001").put("password", "wrong1").build();
        final Result result = new Result();
        new HttpRequestManager().sendService(request, result);
        AppTesting.await(result::done);
        // Only the shape is checked: any non-zero code and a non-empty message from the server.
        assertTrue(result.failedCode != 0);
        assertFalse(result.failedMsg.isEmpty());
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() {
        AppTesting.loginAs("13800000001");
        LyrApplication.getInstance().getUserInfo(); // held in memory, as once a page has read it
        // A token the server does not know, set while the user info is already loaded, so the test
        // can see both the stored and the in-memory session cleared.
        Preferences.getDefault().setString("token", "stale", true);
        Preferences.getDefault().setString("user_id", "u1", true);
        // A started activity from which the app is expected to open Login.
        GuidePageActivity page = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ApiRequest request = new ApiRequest("frame.account.update");
        request.params.put("nick", "x").build();
        final Result result = new Result();
        new HttpRequestManager().sendService(request, result);
        AppTesting.await(result::done);

        // The expired token must arrive as failure code -2. The saved and in-memory tokens become
        // empty, the user info is dropped, and LoginActivity is the next activity started from the
        // page.
        assertEquals(-2, (int) result.failedCode);
        assertEquals("", LyrApplication.getInstance().getToken());
        assertEquals("", Preferences.getDefault().getString("token"));
        assertNull(LyrApplication.getInstance().getUserInfo());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
