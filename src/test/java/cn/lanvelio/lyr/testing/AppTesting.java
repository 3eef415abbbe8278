/*
 * Static helpers shared by the Robolectric tests. server() lazily starts one StubServer per JVM
 * and routes plain HTTP through it by setting the JVM-wide proxy properties. loginAs calls
 * server() first, so the proxy is set before any app request is made. await and idleFor drive the
 * paused main looper, follow turns the next started intent into a resumed activity, and
 * visibleTexts flattens a view tree's shown text.
 */
package cn.lanvelio.lyr.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in server (started once, reached through the JVM's proxy settings so
 * the app's own URL stays), waiting on replies, and reading what a screen shows.
 */
public final class AppTesting {
    /**
     * Static and never stopped, so every test class in the JVM sees the same server and whatever
     * state earlier tests left in it.
     */
    private static StubServer server;

    private AppTesting() {
    }

    /** The stand-in server, started once per JVM. */
    public static synchronized StubServer server() {
        // The synchronized null check makes only the first caller start the server. The actual
        // port is read back from port() for the proxy setting.
        if (server == null) {
            server = StubServer.start(0);
            // http.proxyHost and http.proxyPort apply JVM-wide and only to http: URLs. Requests
            // keep the app's own hosts but connect to the local server, while https traffic is not
            // routed this way.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
        return server;
    }

    /**
     * Stores a session of the stand-in's user with that mobile as the app stores one after log
     * in (token, user id, user), and returns the user's open id.
     */
    public static String loginAs(String mobile) {
        // The server builds the session for the user it holds under that mobile. Its token and
        // openId are then written under the keys the app reads, and the whole session is stored as
        // the user JSON.
        com.alibaba.fastjson.JSONObject session = server().state().session(server().state().userByMobile(mobile));
        cn.lanvelio.lyr.util.Preferences prefs = cn.lanvelio.lyr.util.Preferences.getDefault();
        prefs.setString("token", session.getString("token"), true);
        prefs.setString("user_id", session.getString("openId"), true);
        prefs.setString("user_info", session.toJSONString(), true);
        return session.getString("openId");
    }

    /** Runs the main looper until the condition holds (replies arrive on Volley's threads). */
    public static void await(Callable<Boolean> condition) {
        // A 15-second deadline, measured with nanoTime so wall-clock changes do not affect it.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        try {
            // The condition is tested before any idling, so one that already holds returns at
            // once. Each round runs the tasks posted to the main looper, then sleeps 20 ms so
            // background threads can deliver.
            while (!condition.call()) {
                if (System.nanoTime() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets time pass on the main looper, running what was posted for it. */
    public static void idleFor(long millis) {
        // Advances the main looper's clock by the given time and runs tasks that fall due within
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so successive calls on the same
        // activity walk through its starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The null check comes first so a missing start reports "started null" instead of failing
        // on getComponent.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        // setup() takes the new activity through create, start and resume, as a real launch would.
        return controller.setup().get();
    }

    /** The visible texts of a view tree, one per line. */
    public static String visibleTexts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no line. Subclasses such as buttons count as text. Children are
        // walked depth-first in child order, so a visible "a" above a hidden "b" gives "a\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
