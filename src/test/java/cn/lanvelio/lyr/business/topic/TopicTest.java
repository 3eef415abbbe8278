/*
 * Exercises Home's topic feed, the publish page, the my-topics list and a topic's detail page
 * under Robolectric against the AppTesting server. Tests edit the server's state lists (topics,
 * reports) directly, and the finally blocks trim the topics list back to its earlier size.
 * openFeed logs in or stays logged out, starts HomeActivity through start(), which records the
 * controller in the static started list, switches to the topic tab and waits for the first page.
 * publishMenu picks an entry from the title popup, and follow turns the next started intent into a
 * running activity. row and the position overloads locate bound rows, and stopActivities destroys
 * every recorded controller after each test.
 */
package cn.lanvelio.lyr.business.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.WebActivity;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.business.model.center.TopicModel;
import cn.lanvelio.lyr.business.model.topic.TopicMain;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The topic feed (Home's topic tab), publishing, my topics and a topic's page. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    /** Activities started here; stopped after each test so their pages leave the EventBus. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * started is static, so it is emptied here; otherwise the next test would destroy this test's
     * controllers again.
     */
    @After
    public void stopActivities() {
        for (ActivityController<?> c : started) {
            // Moves each controller through pause, stop and destroy in lifecycle order.
            c.pause().stop().destroy();
        }
        started.clear();
    }

    @Test
    public void feedShowsTopicsPagesRefreshesAndFoldsReplies() {
        List<JSONObject> topics = AppTesting.server().state().topics;
        // The starting size is recorded so the finally block can drop every entry added after it.
        int before = topics.size();
        // ids above the stand-in's own, as the feed pages by id, newest first
        for (int i = 0; i < 20; i++) {
            // Adds twenty fillers with ids from 900000 to 900019, above the server's seed ids, so
            // they come first in a feed ordered by id.
            topics.add(topic(900000 + i, "u1003", "Filler " + i));
        }
        topics.add(topic(900100, "u1003", "Guide at http://example.org/guide here"));
        // Counts the topics of type 0 or 1, which are the ones this test expects the feed to list.
        // If the seed holds N of them, the 21 added here make N + 21.
        int feedSize = (int) topics.stream().filter(t -> t.getIntValue("type") <= 1).count();
        try {
            HomeActivity home = openFeed("13800000001");
            RecyclerView rv = feedList(home).getRecyclerView();
            // The first page holds 20 topics.
            assertEquals(20, rv.getAdapter().getItemCount());
            View first = row(rv, 0);
            String texts = AppTesting.visibleTexts(first);
            assertTrue(texts, texts.contains("Dr. Wang") && texts.contains("Guide at"));

            TextView content = first.findViewById(R.id.topic_content);
            // Clicks every ClickableSpan in the content that is not a URLSpan, which must start
            // WebActivity with the address from the text in "h5_url".
            for (ClickableSpan link : ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)) {
                if (!(link instanceof URLSpan)) {
                    link.onClick(content);
                }
            }
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://example.org/guide", web.getStringExtra("h5_url"));

            // load more: the second page ends the feed (nextId -1)
            scrollToEnd(rv);
            // The first load-more fills the feed; the second scroll, followed by a 1000 ms idle,
            // must not change the count.
            AppTesting.await(() -> rv.getAdapter().getItemCount() == feedSize);
            scrollToEnd(rv);
            AppTesting.idleFor(1000);
            assertEquals(feedSize, rv.getAdapter().getItemCount());

            // more replies on topic 1 (7 comments or more, 5 shown), then fold them back
            View topic1 = row(rv, position(rv, 1));
            // all is the full number of comments the server holds for topic 1; the wait below
            // expects the row to show every one of them.
            int all = serverTopic(1).getJSONArray("discuss").size();
            assertEquals(5, ((ViewGroup) topic1.findViewById(R.id.topic_item_list)).getChildCount());
            topic1.findViewById(R.id.more_comment_layout).performClick();
            AppTesting.await(() -> ((ViewGroup) topic1.findViewById(R.id.topic_item_list)).getChildCount() == all);
            assertTrue(AppTesting.visibleTexts(topic1).contains("Thanks for sharing."));
            View retract = topic1.findViewById(R.id.retract_comment_layout);
            assertEquals(View.VISIBLE, retract.getVisibility());
            // Folding back leaves 5 comment rows and hides the fold control again.
            retract.performClick();
            assertEquals(5, ((ViewGroup) topic1.findViewById(R.id.topic_item_list)).getChildCount());
            assertEquals(View.GONE, retract.getVisibility());

            // pull to refresh: back to the first page, with a topic posted meanwhile on top
            topics.add(topic(900200, "u1001", "Posted meanwhile"));
            // Returns to the first row before the drag, so the pull starts with the list at its
            // top.
            rv.scrollToPosition(0);
            AppTesting.idleFor(100);
            pullDown(feedList(home).findViewById(R.id.swipe_layout));
            // awaitFrames, not AppTesting.await, because the header's scroller keeps reposting
            // while the clock stands still; the wait also needs the main looper idle, not just 20
            // items.
            awaitFrames(() -> rv.getAdapter().getItemCount() == 20 && shadowOf(Looper.getMainLooper()).isIdle());
            assertTrue(AppTesting.visibleTexts(row(rv, 0)).contains("Posted meanwhile"));
        } finally {
            // Trims from the end back to the recorded size, removing entries added by this test or
            // by the app.
            while (topics.size() > before) {
                topics.remove(topics.size() - 1);
            }
        }
    }

    @Test
    public void commentAndReplyFromTheFeed() {
        HomeActivity home = openFeed("13800000001");
        RecyclerView rv = feedList(home).getRecyclerView();
        JSONArray discuss = serverTopic(4).getJSONArray("discuss");
        int before = discuss.size();

        View topic4 = row(rv, position(rv, 4));
        topic4.findViewById(R.id.comment_layout).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.comment_layout).getVisibility());
        // The logged-in user's comment must reach the server as u1001, and toUserOpenId stays null
        // because no comment was tapped.
        send(home, "Welcome aboard");
        AppTesting.await(() -> discuss.size() == before + 1
                && AppTesting.visibleTexts(row(rv, position(rv, 4))).contains("Welcome aboard"));
        JSONObject comment = discuss.getJSONObject(before);
        assertEquals("u1001", comment.getString("userOpenId"));
        assertEquals(null, comment.getString("toUserOpenId"));

        // a reply to Dr. Wang's comment under topic 2
        JSONArray discuss2 = serverTopic(2).getJSONArray("discuss");
        int before2 = discuss2.size();
        ViewGroup comments = row(rv, position(rv, 2)).findViewById(R.id.topic_item_list);
        // Tapping the first comment under topic 2 turns the comment box into a reply, with hint
        // "@Dr. Wang".
        comments.getChildAt(0).performClick();
        assertEquals("@Dr. Wang", ((EditText) home.findViewById(R.id.edit_comment)).getHint().toString());
        // the bar is placed by the tapped row's height, not by that of the last row bound
        TopicMainFragment page = (TopicMainFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicMainFragment).findFirst().get();
        assertEquals(row(rv, position(rv, 2)).getMeasuredHeight(), page.replyItemHeight);
        send(home, "Same here");
        AppTesting.await(() -> discuss2.size() == before2 + 1);
        // The reply is stored with toUserOpenId u1003, the author of the tapped comment.
        assertEquals("u1003", discuss2.getJSONObject(before2).getString("toUserOpenId"));
        assertEquals("Same here", discuss2.getJSONObject(before2).getString("content"));
    }

    @Test
    public void feedCommentNeedsTextLoginAndVerification() {
        HomeActivity home = openFeed("13800000001");
        RecyclerView rv = feedList(home).getRecyclerView();
        JSONArray discuss = serverTopic(4).getJSONArray("discuss");
        int before = discuss.size();
        row(rv, position(rv, 4)).findViewById(R.id.comment_layout).performClick();
        // Text made only of spaces counts as empty: a toast is shown and the server's comment list
        // keeps its size.
        send(home, "   ");
        AppTesting.idleFor(500);
        assertEquals(home.getString(R.string.topic_publish_comment_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, discuss.size());

        // This account gets the verification dialog, and the comment bar stays hidden.
        HomeActivity unverified = openFeed("13800000002");
        row(feedList(unverified).getRecyclerView(), 0).findViewById(R.id.comment_layout).performClick();
        AppTesting.idleFor(100);
        View dialog = ((DialogFragment) unverified.getSupportFragmentManager().findFragmentByTag("Dialog")).getView();
        assertTrue(AppTesting.visibleTexts(dialog).contains(home.getString(R.string.verify_dialog_title)));
        assertEquals(View.GONE, unverified.findViewById(R.id.comment_layout).getVisibility());

        // This account gets the "verifying" variant of the dialog, and its single button removes
        // it.
        HomeActivity pending = openFeed("13900000004");
        row(feedList(pending).getRecyclerView(), 0).findViewById(R.id.comment_layout).performClick();
        AppTesting.idleFor(100);
        dialog = ((DialogFragment) pending.getSupportFragmentManager().findFragmentByTag("Dialog")).getView();
        assertTrue(AppTesting.visibleTexts(dialog).contains(home.getString(R.string.verify_dialog_title_verifying)));
        dialog.findViewById(R.id.dialog_one_button_click).performClick();
        AppTesting.idleFor(100);
        assertNull(pending.getSupportFragmentManager().findFragmentByTag("Dialog"));
        // Publishing: the page's own verification notice (BaseFragment) says OK and closes too.
        assertNull(publishMenu(pending, 0));
        AppTesting.idleFor(100);
        dialog = ((DialogFragment) pending.getSupportFragmentManager().findFragmentByTag("Dialog")).getView();
        TextView ok = dialog.findViewById(R.id.dialog_one_button_click);
        assertEquals(home.getString(R.string.ok), ok.getText().toString());
        ok.performClick();
        AppTesting.idleFor(100);
        assertNull(pending.getSupportFragmentManager().findFragmentByTag("Dialog"));
        // A rotation re-creates the page with the notice on it; Back closes the restored one.
        row(feedList(pending).getRecyclerView(), 0).findViewById(R.id.comment_layout).performClick();
        AppTesting.idleFor(100);
        // Recreates the last recorded controller, whose activity is this account's Home, and takes
        // the new activity it returns; cancelling the restored dialog must remove it.
        pending = (HomeActivity) started.get(started.size() - 1).recreate().get();
        ((DialogFragment) pending.getSupportFragmentManager().findFragmentByTag("Dialog")).getDialog().cancel();
        AppTesting.idleFor(100);
        assertNull(pending.getSupportFragmentManager().findFragmentByTag("Dialog"));

        // After logout, openFeed(null) skips the login step, and a comment tap must lead to
        // LoginActivity.
        LyrApplication.getInstance().logout();
        HomeActivity guest = openFeed(null);
        row(feedList(guest).getRecyclerView(), 0).findViewById(R.id.comment_layout).performClick();
        follow(guest, LoginActivity.class);
    }

    @Test
    public void likeAndReportFromTheFeed() {
        HomeActivity home = openFeed("13900000003");
        RecyclerView rv = feedList(home).getRecyclerView();
        JSONArray praisedBy = serverTopic(4).getJSONArray("praisedBy");
        // Removes u1003 from praisedBy first, so the tap below adds a like. The count rises in the
        // view before the server has answered.
        praisedBy.remove("u1003");
        View topic4 = row(rv, position(rv, 4));
        TextView likes = topic4.findViewById(R.id.like_num);
        int count = Integer.parseInt(likes.getText().toString());
        topic4.findViewById(R.id.like_layout).performClick();
        assertEquals(String.valueOf(count + 1), likes.getText().toString());
        AppTesting.await(() -> praisedBy.contains("u1003"));

        List<JSONObject> reports = AppTesting.server().state().reports;
        int before = reports.size();
        // The row's down arrow opens a popup, and entry 0 files a report whose refId is the topic
        // id "2".
        row(rv, position(rv, 2)).findViewById(R.id.topic_list_down_arrow).performClick();
        ListView menu = popup().getContentView().findViewById(R.id.lv_pop);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        AppTesting.await(() -> reports.size() == before + 1);
        assertEquals("2", reports.get(before).getString("refId"));
        AppTesting.await(() -> home.getString(R.string.report_sucess).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishATopicWithImages() throws Exception {
        HomeActivity home = openFeed("13800000001");
        // The intent is kept, so the feed can receive the publish page's result later.
        Intent open = publishMenu(home, 0);
        TopicActivity page = follow(home, TopicActivity.class);
        // started.get(0) is the controller of Home; pausing and stopping it matches the feed being
        // covered by the publish page.
        ActivityController<?> feed = started.get(0).pause().stop();
        EditText text = page.findViewById(R.id.topic_edittext);
        text.setText("Ward round photos");
        // "Ward round photos" is 17 characters, so the counter reads 17/1000.
        assertEquals("17/1000", ((TextView) page.findViewById(R.id.inputed_number)).getText().toString());

        GridView grid = page.findViewById(R.id.grid);
        // Cell 0 of the grid opens the image selector, which is asked for at most 9 pictures.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent selector = shadowOf(page).getNextStartedActivity();
        assertEquals(9, selector.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            picked.add(image("pick" + i + ".png"));
        }
        shadowOf(page).receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, picked));
        AppTesting.idleFor(100);
        // Three picked pictures plus one more cell give a count of 4.
        assertEquals(4, grid.getAdapter().getCount());

        // remove the second picked image after its confirm dialog
        grid.getChildAt(1).findViewById(R.id.image_delete).performClick();
        AppTesting.idleFor(100);
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("Dialog")).getView()
                .findViewById(R.id.dialog_two_button_right_click).performClick();
        AppTesting.idleFor(100);
        // Three cells remain after the confirmed delete.
        assertEquals(3, grid.getAdapter().getCount());

        page.findViewById(R.id.who_can_see_layout).performClick();
        popup().getContentView().findViewById(R.id.company_layout).performClick();
        assertEquals(page.getString(R.string.visiable_type_company),
                ((TextView) page.findViewById(R.id.displayNameText)).getText().toString());

        List<JSONObject> topics = AppTesting.server().state().topics;
        int before = topics.size();
        // The publish button is the title-bar view tagged 3, and the page finishes once the server
        // has stored the topic.
        page.findViewById(R.id.title).findViewWithTag(3).performClick();
        AppTesting.await(page::isFinishing);
        JSONObject added = topics.get(before);
        assertEquals("Ward round photos", added.getString("content"));
        // Choosing company visibility stores isOpen as 1.
        assertEquals(1, added.getIntValue("isOpen"));
        assertEquals(2, added.getJSONArray("imgs").size());
        // The first image address must end with "?w=40&h=30&s=0"; 40 and 30 are the width and
        // height image() writes.
        assertTrue(added.getJSONArray("imgs").getString(0).endsWith("?w=40&h=30&s=0"));

        // back on the feed as Android returns to it: restart, the result, resume
        feed.restart();
        shadowOf(home).receiveResult(open, shadowOf(page).getResultCode(), null);
        feed.resume();
        RecyclerView rv = feedList(home).getRecyclerView();
        AppTesting.await(() -> rv.getAdapter().getItemCount() > 0
                && AppTesting.visibleTexts(row(rv, 0)).contains("Ward round photos"));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.multiImagView).getVisibility());
        // The real-time pause and the idle let any reply still in flight land before the lists are
        // compared.
        Thread.sleep(500); // for any later reply
        shadowOf(Looper.getMainLooper()).idle();
        // each of the stand-in's feed topics once, newest first
        List<Long> feedIds = new ArrayList<>();
        // Walks the server list from its end and keeps ids of type 0 or 1, so the expected order
        // is the reverse of the order they were added.
        for (int i = topics.size() - 1; i >= 0; i--) {
            if (topics.get(i).getIntValue("type") <= 1) {
                feedIds.add(topics.get(i).getLong("id"));
            }
        }
        List<Long> shown = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            shown.add(((TopicMain) ((TopicListAdapter) rv.getAdapter()).getItem(i)).getId());
        }
        // Comparing whole lists fails on any topic that is missing, repeated or out of order.
        assertEquals(feedIds, shown);
    }

    @Test
    public void publishNeedsTextOrAnImage() {
        HomeActivity home = openFeed("13800000001");
        // Entry 1 opens the publish page in ask-question mode, which the title text confirms.
        publishMenu(home, 1);
        TopicActivity page = follow(home, TopicActivity.class);
        assertTrue(AppTesting.visibleTexts(page.findViewById(R.id.title)).contains(page.getString(R.string.list_ask_question)));
        List<JSONObject> topics = AppTesting.server().state().topics;
        int before = topics.size();
        ((EditText) page.findViewById(R.id.topic_edittext)).setText("  ");
        page.findViewById(R.id.title).findViewWithTag(3).performClick();
        AppTesting.idleFor(1000);
        assertEquals(page.getString(R.string.topic_publish_comment_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, topics.size());

        EditText text = page.findViewById(R.id.topic_edittext);
        // 1001 characters are cut to 1000, the counter reads 1000/1000, and a length toast is
        // shown.
        text.setText(new String(new char[1001]).replace('\0', 'a'));
        AppTesting.idleFor(100);
        assertEquals(1000, text.length());
        assertEquals("1000/1000", ((TextView) page.findViewById(R.id.inputed_number)).getText().toString());
        assertEquals(page.getString(R.string.topic_exception_content_length), ShadowToast.getTextOfLatestToast());
        // a long paste is cut to the limit at once, with one notice
        ShadowToast.reset();
        // A 3000-character paste is also cut to 1000, and exactly one toast appears after the
        // reset.
        text.setText(new String(new char[3000]).replace('\0', 'b'));
        AppTesting.idleFor(100);
        assertEquals(1000, text.length());
        assertEquals(1, ShadowToast.shownToastCount());

        // offline nothing is sent, and publish can be tapped again
        ConnectivityManager network = (ConnectivityManager) LyrApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Setting the active network to null makes the app see no connection; the finally block
        // restores the saved value.
        shadowOf(network).setActiveNetworkInfo(null);
        try {
            text.setText("Anyone on call tonight?");
            View publish = page.findViewById(R.id.title).findViewWithTag(3);
            publish.performClick();
            AppTesting.idleFor(100);
            assertEquals(page.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
            // After the no-network toast, the publish button is still clickable.
            assertTrue(publish.isClickable());
        } finally {
            shadowOf(network).setActiveNetworkInfo(online);
        }
        assertEquals(before, topics.size());
    }

    @Test
    public void myTopicsAreGroupedByDateAndOpenTheTopicPage() {
        List<JSONObject> topics = AppTesting.server().state().topics;
        int before = topics.size();
        // Both topics fall on 2016-05-02. The later one comes first and shows the day "02"; the
        // earlier one hides its day, because the row above has the same date.
        topics.add(topic(9300, "u1001", "Morning note", "2016-05-02 08:00:00"));
        topics.add(topic(9301, "u1001", "Evening note", "2016-05-02 21:00:00"));
        try {
            TopicActivity page = openMyTopics();
            RecyclerView rv = ((LYRecyclerView) page.findViewById(R.id.topic_list)).getRecyclerView();
            View evening = row(rv, 0);
            View morning = row(rv, 1);
            assertTrue(AppTesting.visibleTexts(evening).contains("Evening note"));
            assertEquals(View.VISIBLE, evening.findViewById(R.id.day).getVisibility());
            assertEquals("02", ((TextView) evening.findViewById(R.id.day)).getText().toString());
            assertTrue(AppTesting.visibleTexts(morning).contains("Morning note"));
            assertEquals(View.GONE, morning.findViewById(R.id.day).getVisibility());
            assertEquals(View.VISIBLE, row(rv, position(rv, "Night shift")).findViewById(R.id.day).getVisibility());

            // Tapping a row's topic_item opens TopicFragmentDetail in the same activity.
            row(rv, 1).findViewById(R.id.topic_item).performClick();
            AppTesting.idleFor(100);
            View detail = page.getSupportFragmentManager().findFragmentByTag("TopicFragmentDetail").getView();
            AppTesting.await(() -> AppTesting.visibleTexts(detail).contains("Morning note"));
        } finally {
            while (topics.size() > before) {
                topics.remove(topics.size() - 1);
            }
        }
    }

    @Test
    public void topicPageCommentsLikesAndDeletesOwnTopic() {
        List<JSONObject> topics = AppTesting.server().state().topics;
        int before = topics.size();
        // The topic has one image and twelve comments from u1003, to check paging on the detail
        // page.
        JSONObject mine = topic(9400, "u1001", "Topic to delete", "2016-05-03 08:00:00");
        mine.getJSONArray("imgs").add("http://img.backend.example/topic/9400.jpg?w=800&h=600&s=80");
        for (int i = 1; i <= 12; i++) {
            JSONObject d = new JSONObject();
            d.put("id", 9400 + i);
            d.put("userOpenId", "u1003");
            d.put("content", "Comment " + i);
            d.put("time", "2016-05-03 09:00:00");
            mine.getJSONArray("discuss").add(d);
        }
        topics.add(mine);
        try {
            TopicActivity page = openMyTopics();
            RecyclerView list = ((LYRecyclerView) page.findViewById(R.id.topic_list)).getRecyclerView();
            row(list, 0).findViewById(R.id.topic_item).performClick();
            AppTesting.idleFor(100);
            View detail = page.getSupportFragmentManager().findFragmentByTag("TopicFragmentDetail").getView();
            RecyclerView rv = ((LYRecyclerView) detail.findViewById(R.id.topic)).getRecyclerView();
            // 11 rows are the topic itself plus the first 10 comments.
            AppTesting.await(() -> rv.getAdapter().getItemCount() == 11);
            assertTrue(AppTesting.visibleTexts(row(rv, 0)).contains("Topic to delete"));
            assertEquals(1, ((GridView) row(rv, 0).findViewById(R.id.topic_image_gridview)).getAdapter().getCount());

            scrollToEnd(rv);
            // Scrolling to the end loads the other 2 comments, so there are 13 rows: 1 topic plus
            // 12 comments.
            AppTesting.await(() -> rv.getAdapter().getItemCount() == 13);
            assertTrue(AppTesting.visibleTexts(row(rv, 12)).contains("Dr. Wang:Comment 12"));

            JSONArray discuss = mine.getJSONArray("discuss");
            row(rv, 0).findViewById(R.id.comment_layout).performClick();
            ((EditText) detail.findViewById(R.id.edit_comment)).setText("Thanks all");
            detail.findViewById(R.id.comment_button).performClick();
            // The new comment makes 13 on the server and 14 rows on the page.
            AppTesting.await(() -> discuss.size() == 13 && rv.getAdapter().getItemCount() == 14);
            assertTrue(AppTesting.visibleTexts(row(rv, 13)).contains("Dr. Li:Thanks all"));

            // Row 1 is the first comment, by u1003, so tapping it turns the box into a reply to
            // "@Dr. Wang".
            row(rv, 1).performClick();
            assertEquals("@Dr. Wang", ((EditText) detail.findViewById(R.id.edit_comment)).getHint().toString());
            ((EditText) detail.findViewById(R.id.edit_comment)).setText("Noted");
            detail.findViewById(R.id.comment_button).performClick();
            AppTesting.await(() -> discuss.size() == 14);
            // Index 13 is the fourteenth comment, the reply just sent.
            assertEquals("u1003", discuss.getJSONObject(13).getString("toUserOpenId"));
            AppTesting.await(() -> rv.getAdapter().getItemCount() == 15);
            assertTrue(AppTesting.visibleTexts(row(rv, 14)).contains("Dr. Li@Dr. Wang:Noted"));

            row(rv, 0).findViewById(R.id.like_layout).performClick();
            // praisedBy started empty, so the count shows 1 after the tap.
            assertEquals("1", ((TextView) row(rv, 0).findViewById(R.id.like_num)).getText().toString());
            AppTesting.await(() -> mine.getJSONArray("praisedBy").contains("u1001"));

            // The detail title's view tagged 3 asks to delete; the dialog's right button confirms.
            detail.findViewById(R.id.view_title).findViewWithTag(3).performClick();
            AppTesting.idleFor(100);
            ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("Dialog")).getView()
                    .findViewById(R.id.dialog_two_button_right_click).performClick();
            // The wait needs the topic gone from the server and the detail fragment gone from the
            // activity.
            AppTesting.await(() -> !topics.contains(mine) && page.getSupportFragmentManager().findFragmentByTag("TopicFragmentDetail") == null);
            assertEquals(page.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
            // The my-topics list reloads and no longer has the deleted topic.
            AppTesting.await(() -> position(list, "Night shift") >= 0);
            assertEquals(-1, position(list, "Topic to delete"));
        } finally {
            while (topics.size() > before) {
                topics.remove(topics.size() - 1);
            }
        }
    }

    // ---- helpers

    /** My topics as the feed's publish menu opens it, once its first page has arrived. */
    static TopicActivity openMyTopics() {
        // Logs in as 13800000001, then entry 2 of the publish menu opens my topics; the method
        // returns once the list has rows.
        HomeActivity home = openFeed("13800000001");
        publishMenu(home, 2);
        TopicActivity page = follow(home, TopicActivity.class);
        RecyclerView rv = ((LYRecyclerView) page.findViewById(R.id.topic_list)).getRecyclerView();
        AppTesting.await(() -> rv.getAdapter().getItemCount() > 0);
        return page;
    }

    /** The adapter position of the my-topics row whose content starts so, or -1. */
    static int position(RecyclerView rv, String content) {
        // The unchecked cast expects the my-topics adapter; the scan stops at the first row whose
        // content starts with the given text.
        BaseRecyclerAdapter2<TopicModel> adapter = (BaseRecyclerAdapter2<TopicModel>) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getContent().startsWith(content)) {
                return i;
            }
        }
        return -1;
    }

    /** Opens the feed's publish menu and taps an entry; returns the intent it started. */
    static Intent publishMenu(HomeActivity home, int entry) {
        // The title-bar view tagged 3 opens the publish popup, and the chosen entry is clicked
        // through its list view.
        home.findViewById(R.id.topic_title).findViewWithTag(3).performClick();
        ListView menu = popup().getContentView().findViewById(R.id.lv_pop);
        menu.performItemClick(menu.getAdapter().getView(entry, null, menu), entry, entry);
        // peek leaves the intent in the queue, so follow can still take it; the result is null
        // when nothing started.
        return shadowOf(home).peekNextStartedActivity();
    }

    /** A small picture file on the device, as the image selector would return its path. */
    private static String image(String name) throws Exception {
        // Writes a 40 by 30 ARGB_8888 bitmap as PNG to the app's files directory and returns the
        // absolute path.
        File file = new File(AppTesting.context().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    static <T extends Activity> T start(ActivityController<T> controller) {
        // The controller is recorded before setup, so stopActivities destroys it even if setup
        // throws.
        started.add(controller);
        return controller.setup().get();
    }

    /** AppTesting.follow, keeping the controller to stop it later. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Takes the next started intent off the queue and fails unless it targets the expected
        // class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(Robolectric.buildActivity(expected, intent));
    }

    static PopupWindow popup() {
        // Returns the popup window most recently shown in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static JSONObject serverTopic(long id) {
        // Scans the server's topics for the id and returns the live JSONObject, so edits to it
        // change server state; null when no topic has that id.
        for (JSONObject t : AppTesting.server().state().topics) {
            if (t.getLongValue("id") == id) {
                return t;
            }
        }
        return null;
    }

    private static void send(HomeActivity home, String text) {
        ((EditText) home.findViewById(R.id.edit_comment)).setText(text);
        home.findViewById(R.id.comment_button).performClick();
    }

    private static JSONObject topic(long id, String owner, String content) {
        return topic(id, owner, content, "2016-05-01 08:00:00");
    }

    /**
     * Builds a topic with the fields the tests set: type 0, isOpen 0, an empty label, and empty
     * imgs, praisedBy and discuss arrays.
     */
    private static JSONObject topic(long id, String owner, String content, String time) {
        JSONObject t = new JSONObject();
        t.put("id", id);
        t.put("type", 0);
        t.put("userOpenId", owner);
        t.put("content", content);
        t.put("label", "");
        t.put("imgs", new JSONArray());
        t.put("isOpen", 0);
        t.put("time", time);
        t.put("praisedBy", new JSONArray());
        t.put("discuss", new JSONArray());
        return t;
    }

    /** Home as a logged-in user opens it, on the topic tab, once the first page has arrived. */
    static HomeActivity openFeed(String mobile) {
        // With a null mobile the login state is left as it is, which the guest test uses after
        // logout.
        AppTesting.server();
        if (mobile != null) {
            LyrApplication.getInstance().logout();
            AppTesting.loginAs(mobile);
            LyrApplication.getInstance().setUserInfo(null); // read again from the stored session
        }
        // Started through start(), so the controller is recorded for stopActivities.
        HomeActivity home = start(Robolectric.buildActivity(HomeActivity.class));
        home.findViewById(R.id.home_tab_topic).performClick();
        RecyclerView rv = feedList(home).getRecyclerView();
        AppTesting.await(() -> rv.getAdapter().getItemCount() > 0);
        return home;
    }

    static LYRecyclerView feedList(HomeActivity home) {
        return home.findViewById(R.id.topic_recycle_list_main);
    }

    /** The adapter position of the topic with that id. */
    static int position(RecyclerView rv, long topicId) {
        TopicListAdapter adapter = (TopicListAdapter) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((TopicMain) adapter.getItem(i)).getId() == topicId) {
                return i;
            }
        }
        throw new AssertionError("topic " + topicId + " not listed");
    }

    /** The row at that position, scrolled into view. */
    static View row(RecyclerView rv, int position) {
        // Scrolls first and idles 50 ms, so the view holder at that position is bound before it is
        // read.
        rv.scrollToPosition(position);
        AppTesting.idleFor(50);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger dragging the view down from its top. */
    private static void pullDown(View view) {
        // The touch goes down at y = 10, moves every 30 px to y = 600 with event times t + y ms,
        // and lifts at t + 700 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /**
     * AppTesting.await for while the pull-down header moves: its scroller reposts itself until the
     * clock has moved on, so here the clock runs 16 ms a step and only due tasks are run.
     */
    private static void awaitFrames(Callable<Boolean> condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        try {
            // Up to 1000 steps, each moving the clock 16 ms (16 s of simulated time in all),
            // running at most 200 due tasks, then sleeping 10 ms in real time.
            for (int i = 0; i < 1000 && !condition.call(); i++) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                for (int n = 0; n < 200 && !main.isIdle(); n++) {
                    main.runOneTask();
                }
                Thread.sleep(10);
            }
            assertTrue("timed out waiting", condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Jumps to the second-to-last row, then scrolls 200 px more, so the last row comes into
        // view.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 2);
        AppTesting.idleFor(50);
        rv.scrollBy(0, 200);
        AppTesting.idleFor(50);
    }
}
