/*
 * Tests the news list tab and a single news page against the server from AppTesting.server(). It
 * reads and changes that server's live JSON records, both to set up each case and to check what
 * the app sent. Every activity is started through start, so the After method can tear it down.
 * Helpers wait on the main looper for lists to fill, the article to load and popups to appear.
 * Records a test changes are restored in finally blocks, and lists are checked through adapter
 * counts and the texts of bound rows.
 */
package cn.lanvelio.lyr.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvelio.lyr.ImageBrowserActivity;
import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.center.message.MessageListFragment;
import cn.lanvelio.lyr.business.common.JavascriptInterface;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.business.news.NewsActivity;
import cn.lanvelio.lyr.business.news.NewsFragment;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.PageDataParcel;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The news tab (NewsFragment in HomeActivity) and a news page (NewsActivity, page_flag 1). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /** Activities started here; stopped after each test, so that they leave the event bus. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void stopActivities() {
        // Each controller goes through pause, stop and destroy in that order, the normal lifecycle
        // teardown.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Test
    public void listShowsRowsLoadsMorePagesAndRefreshesTheUnreadDot() {
        HomeActivity home = home("13800000001");
        View tab = newsTab(home);
        LYRecyclerView list = tab.findViewById(R.id.news_list);
        String first = AppTesting.visibleTexts(row(list, 0));
        assertTrue(first, first.startsWith("Pediatrics Rash and fever in a toddler\nMa Jun\nHealth Daily\n"));
        // The row ends with the item's comment count and read count, both taken from the server
        // records, so the expected values follow the data.
        assertTrue(first, first.endsWith("\n" + comments(1011).size() + "\n阅读\n" + news(1011).getIntValue("browsingNum") + "\n"));
        TextView title = row(list, 0).findViewById(R.id.title);
        // Exactly one coloured span must fall within the first ten title characters.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 10, ForegroundColorSpan.class).length);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.unread_flag).getVisibility());

        // Scrolling far past the end loads the next page. Ten rows become twelve, so the second
        // page carried two, and a further scroll finds nothing more.
        list.getRecyclerView().scrollBy(0, 20000);
        AppTesting.await(() -> count(list) == 12);
        list.getRecyclerView().scrollBy(0, 20000);
        AppTesting.idleFor(500);
        assertEquals(12, count(list));

        // Marks every unread message for u1001 as read so the refresh can hide the dot, then marks
        // them unread again so later tests still see it.
        List<JSONObject> unread = new ArrayList<>();
        for (JSONObject m : AppTesting.server().state().messages) {
            if ("u1001".equals(m.getString("userOpenId")) && !m.getBooleanValue("readed")) unread.add(m);
        }
        try {
            for (JSONObject m : unread) m.put("readed", true);
            pullDown(list);
            // The refresh replaces the list with the first page, so the count falls back from
            // twelve to ten.
            AppTesting.await(() -> count(list) == 10);
            assertEquals(View.GONE, tab.findViewById(R.id.unread_flag).getVisibility());
        } finally {
            for (JSONObject m : unread) m.put("readed", false);
        }
    }

    @Test
    public void filterAsksForMatchingNewsOnlyAndAnEmptyResultSaysSo() {
        HomeActivity home = home("13800000001");
        View tab = newsTab(home);
        LYRecyclerView list = tab.findViewById(R.id.news_list);

        ListView groups = openFilter(tab);
        assertEquals(3, groups.getAdapter().getCount());
        assertEquals("Department", ((TextView) groups.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // In group 0, tabs 0, 1 and 2 are tapped, then tab 2 again, which unselects it. Tab 1
        // therefore keeps the main colour and tab 2 is back to the plain one. Tab 0 of group 2 is
        // tapped last.
        tapTab(groups, 0, 0);
        tapTab(groups, 0, 1);
        tapTab(groups, 0, 2);
        tapTab(groups, 0, 2);
        tapTab(groups, 2, 0);
        assertEquals(color(R.color.color_main), tabText(groups, 0, 1).getCurrentTextColor());
        assertEquals(color(R.color.color_333333), tabText(groups, 0, 2).getCurrentTextColor());
        popup().getContentView().findViewById(R.id.confirm).performClick();
        // Department Cardiology or Oncology, and Level Basic: every Cardiology item is advanced.
        AppTesting.await(() -> count(list) == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(((TextView) row(list, i).findViewById(R.id.title)).getText().toString().startsWith("Oncology "));
        }

        groups = openFilter(tab);
        // One more tap on department tab 1 leaves a filter that nothing matches, and the list then
        // shows the empty message instead of rows.
        tapTab(groups, 0, 1);
        popup().getContentView().findViewById(R.id.confirm).performClick();
        AppTesting.await(() -> count(list) == 0);
        String empty = home.getString(R.string.event_data_empty_message);
        assertTrue(AppTesting.visibleTexts(list).contains(empty));

        groups = openFilter(tab);
        // Clear resets the tab colours at once but reloads nothing. The list stays empty until
        // confirm asks again without a filter and ten rows return.
        popup().getContentView().findViewById(R.id.clear).performClick();
        AppTesting.idleFor(300);
        assertEquals(color(R.color.color_333333), tabText(groups, 0, 0).getCurrentTextColor());
        assertEquals(0, count(list));
        popup().getContentView().findViewById(R.id.confirm).performClick();
        AppTesting.await(() -> count(list) == 10);
        assertFalse(AppTesting.visibleTexts(list).contains(empty));
    }

    @Test
    public void openingAnItemCountsTheReadShowsTheArticleOpensItsImagesAndReturnsNewComments() {
        HomeActivity home = home("13800000001");
        LYRecyclerView list = newsTab(home).findViewById(R.id.news_list);
        // The server's live record. A second image is appended to its content so the page has two
        // images, and the finally block restores the text.
        JSONObject item = news(1010);
        String content = item.getString("content");
        item.put("content", content + "<p><img src=\"http://img.backend.example/news/1010-2.jpg\"></p>");
        try {
            int reads = item.getIntValue("browsingNum");
            row(list, 1).performClick();
            // The row click only records an intent on Home, so the news page is started by hand
            // from that same intent.
            Intent open = shadowOf(home).getNextStartedActivity();
            NewsActivity page = start(NewsActivity.class, open);
            WebView web = pageLoaded(page);
            // Opening the page must raise the server's read count by one.
            assertEquals(reads + 1, item.getIntValue("browsingNum"));
            String header = AppTesting.visibleTexts(((View) web.getParent()));
            assertTrue(header, header.startsWith("Living with a long-term cancer diagnosis\nLiu Yan\nHealth reporter\n2016/05/16\n赞\n0\n评论\n0\n"));
            // The article body goes to the WebView as data exactly as stored. A script loaded
            // afterwards wires each image's click to openImage on the imagelistner interface.
            assertEquals(item.getString("content"), shadowOf(web).getLastLoadDataWithBaseURL().data);
            assertTrue(shadowOf(web).getLastLoadedUrl().contains("window.imagelistner.openImage(this.src)"));

            ((JavascriptInterface) shadowOf(web).getJavascriptInterface("imagelistner"))
                    .openImage("http://img.backend.example/news/1010-2.jpg");
            // Calling the interface as the page script would must open the image browser with both
            // image addresses and position 1, the index of the tapped image.
            Intent image = shadowOf(page).getNextStartedActivity();
            assertEquals(ImageBrowserActivity.class.getName(), image.getComponent().getClassName());
            assertEquals(2, image.getStringArrayListExtra("image_browser").size());
            assertEquals(1, image.getIntExtra("position", -1));

            // Posting a comment raises the page's comment list from one row to two.
            send(page, "Useful for our ward.");
            LYRecyclerView comments = page.findViewById(R.id.comment_list);
            AppTesting.await(() -> count(comments) == 2);
            // Back finishes the page with a result. Robolectric does not deliver it, so it is
            // handed to Home by hand, and the row then shows one comment and the raised read
            // count.
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(home).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            AppTesting.idleFor(100);
            assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.comment_count)).getText().toString());
            assertEquals(String.valueOf(reads + 1), ((TextView) row(list, 1).findViewById(R.id.read_count)).getText().toString());
        } finally {
            item.put("content", content);
        }
    }

    @Test
    public void commentsArePostedRepliedToRefreshedAndPaged() {
        AppTesting.server();
        AppTesting.loginAs("13800000001");
        NewsActivity page = newsPage(1004);
        pageLoaded(page);
        LYRecyclerView list = page.findViewById(R.id.comment_list);
        // Item 1004 starts with one row in its comment list.
        assertEquals(1, count(list));

        send(page, "Six weeks is fast.");
        AppTesting.await(() -> count(list) == 2);
        assertTrue(AppTesting.visibleTexts(row(list, 1)).contains("Dr. Li\n"));
        assertTrue(AppTesting.visibleTexts(row(list, 1)).contains("Six weeks is fast.\n"));
        // comments returns newest first, so index 0 is the comment just posted.
        JSONObject mine = comments(1004).get(0);

        // Clicking a comment makes the next send a reply to it. The text lands in that comment's
        // discuss array on the server, and the row shows it once reloaded.
        row(list, 1).findViewById(R.id.comment_layout).performClick();
        send(page, "He went back part time.");
        AppTesting.await(() -> mine.getJSONArray("discuss").size() == 1);
        assertEquals("He went back part time.", mine.getJSONArray("discuss").getJSONObject(0).getString("content"));
        AppTesting.await(() -> AppTesting.visibleTexts(row(list, 1)).contains("He went back part time."));

        // Twenty comments by another user on item 1004, added straight to the server and removed
        // again in finally.
        List<JSONObject> others = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            JSONObject t = JSON.parseObject("{\"type\":3,\"refOpenId\":\"1004\",\"userOpenId\":\"u1003\",\"label\":\"\",\"imgs\":[],"
                    + "\"isOpen\":1,\"time\":\"2016-06-01 08:00:00\",\"praisedBy\":[],\"discuss\":[]}");
            t.put("id", 5_000_000 + i);
            t.put("content", "Comment " + i);
            others.add(t);
        }
        List<JSONObject> topics = AppTesting.server().state().topics;
        topics.addAll(others);
        try {
            // After the refresh 21 rows show, with the newest added comment at row 1. Scrolling
            // far loads one more row, and the test's own comment, older than the twenty, ends up
            // at row 21.
            pullDown(list);
            AppTesting.await(() -> count(list) == 21);
            assertTrue(AppTesting.visibleTexts(row(list, 1)).contains("Comment 20\n"));
            list.getRecyclerView().scrollBy(0, 50000);
            AppTesting.await(() -> count(list) == 22);
            // row needs a bound view holder, so the list is scrolled there first and given time to
            // lay out.
            list.getRecyclerView().scrollToPosition(21);
            AppTesting.idleFor(100);
            assertTrue(AppTesting.visibleTexts(row(list, 21)).contains("Six weeks is fast.\n"));
        } finally {
            topics.removeAll(others);
        }
    }

    @Test
    public void anEmptyCommentIsNotSentAndWithoutTokenLoginOpens() {
        AppTesting.server();
        NewsActivity page = newsPage(1001);
        pageLoaded(page);
        int before = comments(1001).size();
        // With no login yet, sending must open Login instead of posting.
        send(page, "Nice");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        AppTesting.loginAs("13800000001");
        // Whitespace alone counts as empty. A toast explains it, and half a second later the
        // server still has the same number of comments.
        send(page, "   ");
        assertEquals(page.getString(R.string.topic_publish_comment_is_empty), ShadowToast.getTextOfLatestToast());
        AppTesting.idleFor(500);
        assertEquals(before, comments(1001).size());
    }

    @Test
    public void likeChangesCountAndColourAndIsStored() {
        AppTesting.server();
        AppTesting.loginAs("13800000001");
        NewsActivity page = newsPage(1002);
        pageLoaded(page);
        TextView likes = page.findViewById(R.id.like_num);
        assertEquals("0", likes.getText().toString());
        // The server's live array of users who liked the item; awaiting on it shows when the app's
        // request has landed.
        JSONArray by = news(1002).getJSONArray("praisedBy");

        // The count and colours change at once, before the server has answered, and the second tap
        // undoes all of it.
        page.findViewById(R.id.like_layout).performClick();
        assertEquals("1", likes.getText().toString());
        assertEquals(color(R.color.color_main), likes.getCurrentTextColor());
        assertEquals(color(R.color.color_main), ((TextView) page.findViewById(R.id.like_flag)).getCurrentTextColor());
        AppTesting.await(() -> by.contains("u1001"));

        page.findViewById(R.id.like_layout).performClick();
        assertEquals("0", likes.getText().toString());
        assertEquals(color(R.color.color_999999), likes.getCurrentTextColor());
        AppTesting.await(() -> by.isEmpty());
    }

    @Test
    public void plusMenuOpensMessagesAndHintsForTheOtherEntries() {
        HomeActivity home = home("13800000001");
        View tab = newsTab(home);
        // The performance and plan entries close the menu and only show a hint dialog, which is
        // dismissed before the next entry.
        for (int entry : new int[]{R.id.performance_layout, R.id.plan_layout}) {
            tab.findViewById(R.id.add).performClick();
            popup().getContentView().findViewById(entry).performClick();
            AppTesting.idleFor(100);
            assertFalse(popup().isShowing());
            DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Dialog");
            assertTrue(AppTesting.visibleTexts(dialog.getDialog().getWindow().getDecorView()).contains(home.getString(R.string.dialog_hint)));
            dialog.dismiss();
            AppTesting.idleFor(100);
        }

        tab.findViewById(R.id.add).performClick();
        View menu = popup().getContentView();
        // The message entry carries the unread dot and opens NewsActivity hosting
        // MessageListFragment.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.unread_flag).getVisibility());
        menu.findViewById(R.id.message_layout).performClick();
        assertFalse(popup().isShowing());
        NewsActivity messages = AppTesting.follow(home, NewsActivity.class);
        assertTrue(messages.getSupportFragmentManager().findFragmentByTag("MessageListFragment") instanceof MessageListFragment);
    }

    private HomeActivity home(String mobile) {
        AppTesting.server();
        AppTesting.loginAs(mobile);
        HomeActivity home = start(HomeActivity.class, new Intent(AppTesting.context(), HomeActivity.class));
        LYRecyclerView list = newsTab(home).findViewById(R.id.news_list);
        // Waits for the first rows so every test starts from a filled list.
        AppTesting.await(() -> count(list) > 0);
        return home;
    }

    /** NewsActivity as a news row opens it: page_flag 1 and the id, in a PageDataParcel. */
    private NewsActivity newsPage(long id) {
        Bundle extras = new Bundle();
        extras.putInt("page_flag", 1);
        extras.putLong("id", id);
        PageDataParcel data = new PageDataParcel();
        data.setExtraData(extras);
        Intent intent = new Intent(AppTesting.context(), NewsActivity.class).putExtra(BaseActivity.KEY_PAGE_BEAN, data);
        return start(NewsActivity.class, intent);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Each controller is kept so stopActivities can tear it down.
        started.add(controller);
        return controller.get();
    }

    /** Waits for the article, then finishes its page as the WebView would; returns the WebView. */
    private static WebView pageLoaded(NewsActivity page) {
        AppTesting.await(() -> page.findViewById(R.id.webview) != null);
        WebView web = page.findViewById(R.id.webview);
        // The comment list stays hidden until the article reports that it has finished loading.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.comment_list).getVisibility());
        // Robolectric's WebView never loads a page, so the client's finish callback is called by
        // hand. The wait then runs the looper in 200 ms steps until the list is shown.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        AppTesting.await(() -> {
            AppTesting.idleFor(200);
            return page.findViewById(R.id.comment_list).getVisibility() == View.VISIBLE;
        });
        return web;
    }

    private static void send(NewsActivity page, String text) {
        ((EditText) page.findViewById(R.id.edit_comment)).setText(text);
        page.findViewById(R.id.comment_button).performClick();
        // Gives the work posted by the click a moment to run; callers that need the server's
        // answer wait further themselves.
        AppTesting.idleFor(100);
    }

    private static JSONObject news(long id) {
        for (JSONObject n : AppTesting.server().state().news) {
            // Returns the server's own object, so changing it changes what the app is served.
            if (n.getLongValue("id") == id) return n;
        }
        throw new AssertionError("no news " + id);
    }

    /** The news item's comments on the stand-in, newest first. */
    private static List<JSONObject> comments(long id) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : AppTesting.server().state().topics) {
            // Only type 3 topics whose refOpenId is the item id count. Adding each one at index 0
            // reverses the server list's order.
            if (t.getIntValue("type") == 3 && String.valueOf(id).equals(t.getString("refOpenId"))) out.add(0, t);
        }
        return out;
    }

    private static View newsTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The tab's view is found through its fragment, because Home holds several fragments.
            if (f instanceof NewsFragment) return f.getView();
        }
        throw new AssertionError("no news tab");
    }

    private static ListView openFilter(View tab) {
        tab.findViewById(R.id.filter).performClick();
        AppTesting.idleFor(100);
        PopupWindow popup = popup();
        // The filter opens as a PopupWindow whose list holds one row per group.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.list);
    }

    private static TextView tabText(ListView groups, int group, int tab) {
        // getChildAt counts laid-out children, so these indexes equal adapter positions only while
        // both lists show from their first item.
        GridView grid = groups.getChildAt(group).findViewById(R.id.grid);
        return grid.getChildAt(tab).findViewById(R.id.content);
    }

    private static void tapTab(ListView groups, int group, int tab) {
        GridView grid = groups.getChildAt(group).findViewById(R.id.grid);
        // The tab index serves as both the position and the id for the click.
        grid.performItemClick(grid.getChildAt(tab), tab, tab);
        AppTesting.idleFor(50);
    }

    /** Pulls the list down as far as the refresh starts (ultra-ptr's animation never ends here). */
    static void pullDown(LYRecyclerView list) {
        // The handler allows a refresh only from the top, so the list is scrolled there first and
        // the check is asserted before the refresh begins.
        list.getRecyclerView().scrollToPosition(0);
        AppTesting.idleFor(100);
        PtrFrameLayout frame = list.findViewById(R.id.swipe_layout);
        try {
            // The handler sits in a private field of PtrFrameLayout and is read by reflection. If
            // that field cannot be found, the test fails with an AssertionError.
            Field handler = PtrFrameLayout.class.getDeclaredField("mPtrHandler");
            handler.setAccessible(true);
            PtrHandler ptr = (PtrHandler) handler.get(frame);
            assertTrue(ptr.checkCanDoRefresh(frame, frame.getContentView(), frame.getHeaderView()));
            ptr.onRefreshBegin(frame);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static PopupWindow popup() {
        // The latest popup the application showed, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int count(LYRecyclerView list) {
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    private static View row(LYRecyclerView list, int position) {
        // Throws NullPointerException when the position has no bound view holder, for example a
        // row scrolled far out of view.
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static int color(int id) {
        // Resolves a colour resource to the int that getCurrentTextColor returns, so the two can
        // be compared.
        return AppTesting.context().getResources().getColor(id);
    }
}
