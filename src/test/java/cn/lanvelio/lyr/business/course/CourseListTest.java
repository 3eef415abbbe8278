/*
 * Robolectric tests drive the course tab of HomeActivity against the server from AppTesting:
 * paging and pull-to-refresh of the course list, the filter popup, and a row's comment count after
 * a round trip through the course page. Every test starts with home(), which prepares the server,
 * builds the activity and keeps its controller for close() to tear down. openCourseTab then
 * selects the tab and returns the inner RecyclerView only once the first page of 20 rows is bound.
 * Waits go through AppTesting.await and idleFor, or through runFrames when an animation needs the
 * clock to move frame by frame.
 */
package cn.lanvelio.lyr.business.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

    /**
     * Assigned only by home(); close() uses it without a null check, so every test has to call
     * home() first.
     */
    private ActivityController<HomeActivity> controller;

    private HomeActivity home() {
        // Called before the activity is built so the server is there when the activity's first
        // requests go out.
        AppTesting.server();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private RecyclerView openCourseTab(HomeActivity home) {
        home.findViewById(R.id.home_tab_college).performClick();
        RecyclerView rv = ((LYRecyclerView) home.findViewById(R.id.courese_list_main)).getRecyclerView();
        // The first page holds 20 rows; the load-more test relies on this, expecting 25 once the
        // second page arrives.
        AppTesting.await(() -> rv.getAdapter().getItemCount() == 20);
        // Lets the list lay out its children so getChildAt returns bound rows.
        AppTesting.idleFor(100);
        return rv;
    }

    @Test
    public void courseTabListsRowsLoadsMoreUntilTheLastPageAndRefreshesFromTheStart() throws Exception {
        HomeActivity home = home();
        RecyclerView rv = openCourseTab(home);
        View row = rv.getChildAt(0);
        String texts = AppTesting.visibleTexts(row);
        assertTrue(texts, texts.startsWith("[Lecture] Parkinson disease basics\nDr. Wu Jie\nNeurology\n"));
        // The top row is checked against the 25th course the server holds (index 24), so the rows
        // come in the reverse of the server's list order.
        JSONObject c25 = AppTesting.server().state().courses.get(24);
        assertEquals(c25.getString("browseNum"), ((TextView) row.findViewById(R.id.read_count)).getText().toString());
        ImageView banner = row.findViewById(R.id.imgeview_text_img);
        // The banner is a third of the screen wide with a 9:16 height; on a 1080-pixel-wide screen
        // that is 360 px wide and Math.round(3240 / 16f) = Math.round(202.5f) = 203 px high.
        int width = home.getResources().getDisplayMetrics().widthPixels / 3;
        assertEquals(Math.round(width * 9 / 16f), banner.getMaxHeight());
        assertEquals(Math.round(width * 9 / 16f), banner.getHeight());

        // Scrolling far past the end triggers load-more; 20 + 5 = 25 rows means the second page
        // holds the remaining 5 courses.
        rv.scrollBy(0, 100000);
        AppTesting.await(() -> rv.getAdapter().getItemCount() == 25);
        // Scrolling back and then to the end again would trigger another load-more; a count still
        // at 25 after a second of idling shows that no further page is appended after the last
        // one.
        rv.scrollBy(0, -10);
        rv.scrollBy(0, 100000);
        AppTesting.idleFor(1000);
        assertEquals(25, rv.getAdapter().getItemCount());

        rv.scrollToPosition(0);
        AppTesting.idleFor(100);
        // Drags the swipe layout down from the top of the list; the refresh has to replace the
        // list with the first page rather than append to it, so the count drops back from 25 to
        // 20.
        pullDown(home.findViewById(R.id.courese_list_main).findViewById(R.id.swipe_layout));
        // runFrames instead of await, because the refresh animation only finishes while the fake
        // clock moves forward.
        runFrames(() -> rv.getAdapter().getItemCount() == 20);
    }

    @Test
    public void filterPopupSelectsClearsAndConfirmsAndOnlyMatchingCoursesComeBack() {
        HomeActivity home = home();
        RecyclerView rv = openCourseTab(home);
        // The filter opens from the child tagged 3 inside the course title bar.
        home.findViewById(R.id.course_title).findViewWithTag(3).performClick();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        AppTesting.idleFor(100);
        View content = popup.getContentView();
        ListView groups = content.findViewById(R.id.list);
        // The first group's visible texts are its header followed by its options, so grid child 0
        // is Cardiology and child 1 is Oncology.
        assertEquals("Department\nCardiology\nOncology\nPediatrics\nNeurology\n",
                AppTesting.visibleTexts(groups.getChildAt(0)));
        GridView dept = groups.getChildAt(0).findViewById(R.id.grid);
        GridView kind = groups.getChildAt(1).findViewById(R.id.grid);
        int selected = home.getResources().getColor(R.color.color_main);
        dept.performItemClick(dept.getChildAt(0), 0, 0);
        AppTesting.idleFor(100);
        assertEquals(selected, ((TextView) dept.getChildAt(0)).getCurrentTextColor());
        // Clear has to restore the unselected colour on an item picked a moment before.
        content.findViewById(R.id.clear).performClick();
        AppTesting.idleFor(100);
        assertTrue(selected != ((TextView) dept.getChildAt(0)).getCurrentTextColor());

        // Department index 1 is Oncology and kind index 0 is the kind every result must show as
        // "[Lecture]"; the server returns 4 courses for that pair.
        dept.performItemClick(dept.getChildAt(1), 1, 1);
        kind.performItemClick(kind.getChildAt(0), 0, 0);
        AppTesting.idleFor(100);
        content.findViewById(R.id.confirm).performClick();
        assertFalse(popup.isShowing());
        AppTesting.await(() -> rv.getAdapter().getItemCount() == 4);
        // The course fragment is the third fragment in the manager, matching page 2 of the home
        // pager.
        CourseMainFragment fragment = (CourseMainFragment) home.getSupportFragmentManager().getFragments().get(2);
        for (cn.lanvelio.lyr.business.model.course.CourseItem3 course : fragment.courses) {
            assertEquals("Oncology", course.getLecComDept());
            assertEquals("[Lecture]", course.getKey());
        }
    }

    /**
     * Waits like AppTesting.await, but runs the main looper one message at a time while the clock
     * moves on as frames would: the pull-down animation reposts itself until its time is up.
     */
    private static void runFrames(Callable<Boolean> condition) throws Exception {
        // Wall-clock limit of 15 seconds, independent of the fake clock, which only moves forward
        // here.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!condition.call()) {
            assertTrue("timed out waiting", System.nanoTime() < end);
            // 16 ms per step is about one frame at 60 frames per second, so each reposted
            // animation step sees time pass.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // With nothing queued, the real sleep gives background threads time to post their
            // replies; otherwise exactly one task runs so the condition is re-checked after every
            // message.
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
    }

    /** A finger dragging the list down from its top. */
    private static void pullDown(View layout) {
        // Every event shares downTime t; event times are t + y, so the drag runs from 20 ms to 600
        // ms and the release comes at 700 ms.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Thirty moves in 20-pixel steps take the finger from y = 10 to y = 600 at the horizontal
        // centre.
        for (int y = 20; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
    }

    /** The rows of the course page's comments tab once a page of it arrived (rows or its empty message), else -1. */
    private static int comments(CourseActivity page) {
        // The list is looked up each time because the comments tab creates it only when shown;
        // until then rows is 0.
        LYRecyclerView list = page.findViewById(R.id.course_recycle_list_main);
        int rows = list == null ? 0 : list.getRecyclerView().getAdapter().getItemCount();
        boolean empty = list != null && AppTesting.visibleTexts(list).contains(page.getString(R.string.event_data_empty_message));
        // A page counts as arrived once it has rows or shows the empty message: 3 rows give 3, an
        // empty tab showing the message gives 0, and no list or no message yet gives -1, so a wait
        // for 0 cannot pass before the reply.
        return rows > 0 || empty ? rows : -1;
    }

    @Test
    public void backFromACourseAddsItsNewCommentsToItsRow() {
        // Logged in before the home page is built, so posting a comment on the course page does
        // not redirect to login.
        AppTesting.loginAs("13800000001");
        HomeActivity home = home();
        RecyclerView rv = openCourseTab(home);
        TextView count = rv.getChildAt(1).findViewById(R.id.comment_count);
        int before = Integer.parseInt(count.getText().toString());
        rv.getChildAt(1).performClick();
        // Robolectric only records the started intent; the test builds CourseActivity from it by
        // hand, pausing home before and stopping it after, the order a real switch uses.
        Intent request = shadowOf(home).getNextStartedActivity();
        controller.pause();
        ActivityController<CourseActivity> opened = Robolectric.buildActivity(CourseActivity.class, request).setup();
        CourseActivity page = opened.get();
        controller.stop();

        page.findViewById(R.id.tab3).performClick();
        // the comments listed first, so that only the reply to the post adds a row
        AppTesting.await(() -> comments(page) == before);
        ((EditText) page.findViewById(R.id.edit_comment)).setText("Noted.");
        page.findViewById(R.id.comment_button).performClick();
        AppTesting.await(() -> comments(page) == before + 1);
        // Going back finishes the page and leaves a result for the caller.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
        opened.pause().stop().destroy();
        // The result is delivered to home by hand, then home restarts and resumes as it would on
        // returning; the row then has to show one more comment than before.
        shadowOf(home).receiveResult(request, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        controller.restart().resume();
        AppTesting.idleFor(100);
        assertEquals(String.valueOf(before + 1), ((TextView) rv.getChildAt(1).findViewById(R.id.comment_count)).getText().toString());
    }
}
