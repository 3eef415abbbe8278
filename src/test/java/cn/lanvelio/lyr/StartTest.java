/*
 * Covers the launch path: the Application's device id and crash handler, the splash page's timed
 * hand-off, the three-page guide, and how the splash chooses between guide, login and home. Each
 * test gets a fresh application, so a launch with nothing stored behaves as a first install. Tests
 * that mean a later start write is_first_install, and optionally a token, into Preferences before
 * launching. Time is moved with AppTesting.idleFor. The next activity is read from the Robolectric
 * shadow of the launching activity.
 */
package cn.lanvelio.lyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.app.TestLyrApplication;
import cn.lanvelio.lyr.c.AppConstants;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.util.Preferences;

import com.igexin.sdk.PushManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The app's start: Application, splash, guide, and where the splash leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The MAIN action with the LAUNCHER category starts the splash as the home screen would;
     * setup() runs it through create, start and resume.
     */
    private StartPageActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(AppTesting.context(), StartPageActivity.class.getName());
        return Robolectric.buildActivity(StartPageActivity.class, intent).setup().get();
    }

    @Test
    public void firstStartSetsUpTheAppAndOpensTheGuideAfterTheSplash() {
        // The device id already exists before any activity starts, so it is made during
        // Application start-up and stored under device_id_uuid; the getter must return that stored
        // value.
        LyrApplication app = LyrApplication.getInstance();
        String deviceId = app.getSharedPreferences(LyrApplication.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("device_id_uuid", null);
        assertNotNull(deviceId);
        assertEquals(deviceId, app.getDeviceUuid());

        StartPageActivity splash = launch();
        assertTrue(PushManager.getInstance().isInitialized());
        // Nothing is started within 1000 ms, but by 1600 ms the guide has been started, so the
        // splash delay lies between the two.
        AppTesting.idleFor(1000);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        AppTesting.idleFor(600);
        AppTesting.follow(splash, GuidePageActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startKeepsAnUncaughtExceptionInTheCrashLog() throws Exception {
        // External storage is marked mounted first, so the crash handler finds it available when
        // it writes the log under ERROR_LOG_DIR.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // nanoTime makes the message unique, so finding it in the logs proves this crash was
        // written, not an earlier one.
        IllegalStateException crash = new IllegalStateException("crash at " + System.nanoTime());
        // Calls the current default handler directly, which the app installed on top of the one
        // TestLyrApplication set.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        StringBuilder logs = new StringBuilder();
        for (File log : new File(AppConstants.ERROR_LOG_DIR).listFiles()) {
            logs.append(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(logs.toString().contains(crash.getMessage()));
        // The app's handler must pass the very same exception on to the previous handler, which
        // records it in handedOn.
        assertSame(crash, TestLyrApplication.handedOn);
    }

    @Test
    public void guideHasThreePagesThatTurnByThemselvesAndItsLastPageButtonOpensLogin() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        // The pager reaches page 1 without any input, which shows the pages turn by themselves.
        AppTesting.await(() -> pager.getCurrentItem() == 1);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) guide.findViewById(R.id.indicatorContainer)).getChildCount());
        View enter = guide.findViewById(R.id.test_rightnow);
        // The enter button is hidden on pages before the last.
        assertFalse(enter.getVisibility() == View.VISIBLE);

        // Index 2 is the last of three pages, and only there must the button show.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        AppTesting.follow(guide, LoginActivity.class);
    }

    @Test
    public void laterStartWithoutTokenShowsLogin() {
        // is_first_install set to true marks the guide as already seen, so the splash skips it.
        Preferences.getDefault().setBoolean("is_first_install", true, true);
        StartPageActivity splash = launch();
        // 1600 ms covers the splash delay bounded in the first test.
        AppTesting.idleFor(1600);
        LoginActivity login = AppTesting.follow(splash, LoginActivity.class);
        assertNotNull(login.findViewById(R.id.phonenum));
    }

    @Test
    public void laterStartWithTokenGoesHome() {
        Preferences.getDefault().setBoolean("is_first_install", true, true);
        // With a stored token the splash opens home instead of login.
        Preferences.getDefault().setString("token", "t", true);
        StartPageActivity splash = launch();
        AppTesting.idleFor(1600);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsOnTheFirstStartOnly() {
        StartPageActivity first = launch();
        AppTesting.idleFor(1600);
        assertEquals(GuidePageActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Nothing is written between the two launches, so the first launch must have stored the
        // flag that makes the second go to login.
        StartPageActivity second = launch();
        AppTesting.idleFor(1600);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
