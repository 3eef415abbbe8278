/*
 * Robolectric tests of CourseActivity, opened the way the course list opens it, checked against
 * the server state from AppTesting. open(pageFlag, openId) builds the intent with a PageDataParcel
 * holding the page flag and the course open id, and keeps the controller that close() tears down.
 * Flag 4354 with c01 gives the video course page (details, catalogue, player, related tab, likes,
 * comments tab); flag 4371 with c04 gives the page whose body is a WebView followed by its comment
 * list. Expected values come from AppTesting.server().state(), which the tests read directly and
 * in one case change before the page asks for it. row() and openComments wrap the scroll-and-idle
 * steps needed before a row's views exist.
 */
package cn.lanvelio.lyr.business.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.PageDataParcel;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The course page (CourseActivity) as the course list opens it. */
@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {
    /**
     * Stays null if a test fails before open(), so close() checks it.
     */
    private ActivityController<CourseActivity> controller;

    /** Opens the page with the extras CourseItemClickListener puts, as BaseActivity.openPage wraps them. */
    private CourseActivity open(int pageFlag, String openId) {
        // Prepares the server before the activity is built so its first requests are answered.
        AppTesting.server();
        Bundle extras = new Bundle();
        extras.putInt(CourseActivity.PAGE_FLAG_KEY, pageFlag);
        extras.putString(CourseActivity.OPEN_ID_KEY, openId);
        PageDataParcel data = new PageDataParcel();
        data.setExtraData(extras);
        Intent intent = new Intent(AppTesting.context(), CourseActivity.class)
                .putExtra(BaseActivity.KEY_PAGE_BEAN, data);
        controller = Robolectric.buildActivity(CourseActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Text of the view with the given id anywhere under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Text of the child at the given index, for reply lists and similar containers.
     */
    private static String text(ViewGroup parent, int index) {
        return ((TextView) parent.getChildAt(index)).getText().toString();
    }

    @Test
    public void videoCourseShowsItsInfoAndCataloguePlaysOnceAndSeeksAndFollowsThePlayer() {
        CourseActivity page = open(4354, "c01");
        JSONObject course = AppTesting.server().state().courses.get(0);
        // Read before playing, so the later checks can show that playing counts exactly one watch.
        int watched = course.getIntValue("watchNum");
        // The detail time fills in only once the course details have arrived, so it serves as the
        // load signal.
        AppTesting.await(() -> text(page.getWindow().getDecorView(), R.id.course_detail_time).length() > 0);
        View root = page.getWindow().getDecorView();
        assertEquals("2016-01-01 09:30", text(root, R.id.course_detail_time));
        assertEquals(String.valueOf(course.getJSONArray("praisedBy").size()), text(root, R.id.like_num));

        RecyclerView catalogue = ((LYRecyclerView) root.findViewById(R.id.part_list_normal)).getRecyclerView();
        AppTesting.await(() -> catalogue.getAdapter().getItemCount() == 4);
        AppTesting.idleFor(100);
        assertEquals("播放\nIntroduction\n04:10\n", AppTesting.visibleTexts(catalogue.getChildAt(0)));
        // The sticky headers are the decoration at index 1; rows 0 and 3 fall under different
        // section headers.
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) catalogue.getItemDecorationAt(1);
        assertEquals("Reading the ECG: the basics", text(headers.getHeaderView(catalogue, 0), R.id.header_pre_name));
        assertEquals("答疑", text(headers.getHeaderView(catalogue, 3), R.id.header_pre_name));

        VideoRootFrame player = root.findViewById(R.id.video_player);
        // Play has to both start the player and report a watch to the server.
        root.findViewById(R.id.demand_play_center).performClick();
        AppTesting.await(() -> course.getIntValue("watchNum") == watched + 1);
        AppTesting.idleFor(100);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(1, player.getCurrentStatus());
        assertEquals("http://video.backend.example/course/c01.f0.mp4", player.getVideoList().get(0).url);

        // Row 0 lasts 04:10, i.e. 250 s, so tapping row 1 has to seek to its start at 250 s.
        catalogue.getChildAt(1).performClick();
        AppTesting.idleFor(100);
        assertEquals(250, player.getCurrentTime());
        // After 1300 s of idle time the player has moved into the part of row 2, which must then
        // be highlighted; the watch count is still one higher than before, so seeking and playing
        // on add no further watches.
        AppTesting.idleFor(1300 * 1000);
        int selected = page.getResources().getColor(R.color.color_main);
        AppTesting.await(() -> color(catalogue, 2) == selected);
        assertEquals(watched + 1, course.getIntValue("watchNum"));

        // Back from another screen, the highlight still follows the player.
        controller.pause().stop().start().resume();
        catalogue.getChildAt(0).performClick();
        AppTesting.idleFor(260 * 1000);
        AppTesting.await(() -> color(catalogue, 1) == selected);
    }

    /**
     * Highlighted rows use color_main for the part name; comparing the colour is how the tests see
     * which row is current.
     */
    private static int color(RecyclerView catalogue, int row) {
        return ((TextView) catalogue.getChildAt(row).findViewById(R.id.part_name)).getCurrentTextColor();
    }

    @Test
    public void relatedCoursesTabListsThemAndATapShowsThatCourseInPlace() {
        CourseActivity page = open(4354, "c01");
        View root = page.getWindow().getDecorView();
        // The related courses live on the second tab.
        root.findViewById(R.id.tab2).performClick();
        RecyclerView related = ((LYRecyclerView) root.findViewById(R.id.college_list)).getRecyclerView();
        AppTesting.await(() -> related.getAdapter().getItemCount() == 4);
        AppTesting.idleFor(100);
        assertTrue(AppTesting.visibleTexts(related.getChildAt(0)).startsWith("[Lecture]Heart failure drugs in daily practice\nDr. Chen Hua\n"));

        // Tapping a related course reloads the same page with that course: the detail time and
        // catalogue change while the test keeps using the same activity.
        related.getChildAt(0).performClick();
        AppTesting.await(() -> text(page.getWindow().getDecorView(), R.id.course_detail_time).equals("2016-01-06 09:30"));
        View root2 = page.getWindow().getDecorView();
        RecyclerView catalogue = ((LYRecyclerView) root2.findViewById(R.id.part_list_normal)).getRecyclerView();
        AppTesting.await(() -> catalogue.getAdapter().getItemCount() == 4);
        AppTesting.idleFor(100);
        assertEquals("播放\nIntroduction\n04:20\n", AppTesting.visibleTexts(catalogue.getChildAt(0)));
    }

    @Test
    public void likingACourseChangesCountAndColourAndTheServerKeepsIt() {
        String me = AppTesting.loginAs("13800000001");
        CourseActivity page = open(4354, "c01");
        View root = page.getWindow().getDecorView();
        AppTesting.await(() -> text(root, R.id.course_detail_time).length() > 0);
        JSONObject course = AppTesting.server().state().courses.get(0);
        int likes = course.getJSONArray("praisedBy").size();

        // Count and colour are asserted straight after the click, before the server has answered,
        // so the page updates them itself; the await that follows checks the server recorded the
        // like.
        root.findViewById(R.id.like_layout).performClick();
        assertEquals(String.valueOf(likes + 1), text(root, R.id.like_num));
        assertEquals(page.getResources().getColor(R.color.color_main), ((TextView) root.findViewById(R.id.like_num)).getCurrentTextColor());
        AppTesting.await(() -> course.getJSONArray("praisedBy").contains(me));

        // A second tap undoes the like: count back, colour back to color_999999, and the user
        // removed from praisedBy.
        root.findViewById(R.id.like_layout).performClick();
        assertEquals(String.valueOf(likes), text(root, R.id.like_num));
        assertEquals(page.getResources().getColor(R.color.color_999999), ((TextView) root.findViewById(R.id.like_num)).getCurrentTextColor());
        AppTesting.await(() -> !course.getJSONArray("praisedBy").contains(me));
    }

    /** Shows the comments tab and waits for its rows. */
    private RecyclerView openComments(CourseActivity page, int count) {
        page.findViewById(R.id.tab3).performClick();
        RecyclerView list = ((LYRecyclerView) page.findViewById(R.id.course_recycle_list_main)).getRecyclerView();
        // Waits for exactly count rows, the number of comments the server holds for the course.
        AppTesting.await(() -> list.getAdapter().getItemCount() == count);
        AppTesting.idleFor(100);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first so a view holder exists for the position, then idles so it is bound.
        list.scrollToPosition(position);
        AppTesting.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Comments on a course are the topics of type 2 whose refOpenId is that course's open id.
     */
    private static int comments(String openId) {
        return (int) AppTesting.server().state().topics.stream()
                .filter(t -> t.getIntValue("type") == 2 && openId.equals(t.getString("refOpenId"))).count();
    }

    private static JSONObject topic(long id) {
        // get() throws NoSuchElementException when no topic has the id, so the callers' ids must
        // exist in the server state.
        return AppTesting.server().state().topics.stream().filter(t -> t.getLongValue("id") == id).findFirst().get();
    }

    @Test
    public void commentsTabListsCommentsPostsOneAndRepliesToACommentAndToAReply() {
        String me = AppTesting.loginAs("13800000001");
        CourseActivity page = open(4354, "c01");
        int before = comments("c01");
        RecyclerView list = openComments(page, before);
        assertEquals(View.VISIBLE, page.findViewById(R.id.comment_layout).getVisibility());
        // Before posting, the last row is the oldest comment, by 138****0002.
        assertTrue(AppTesting.visibleTexts(row(list, before - 1)).startsWith("138****0002\n更多\nClear explanation, thanks.\n"));

        EditText input = page.findViewById(R.id.edit_comment);
        input.setText("Very useful.");
        page.findViewById(R.id.comment_button).performClick();
        AppTesting.await(() -> list.getAdapter().getItemCount() == before + 1);
        // The new comment is the last topic in the server's list, carrying the text, course id and
        // logged-in user.
        JSONObject posted = AppTesting.server().state().topics.get(AppTesting.server().state().topics.size() - 1);
        assertEquals("Very useful.", posted.getString("content"));
        assertEquals("c01", posted.getString("refOpenId"));
        assertEquals(me, posted.getString("userOpenId"));
        // A new comment appears at the top of the list under the logged-in user's name, Dr. Li.
        assertTrue(AppTesting.visibleTexts(row(list, 0)).contains("Dr. Li\n"));

        // The post pushed every row down by one, so the comment that was last at before - 1 is now
        // at position before; it is topic 7.
        View seventh = row(list, before);
        seventh.findViewById(R.id.comment_layout).performClick();
        // Tapping a comment turns the next post into a reply, announced by the hint; topic 7's
        // discuss list goes from 1 to 2 entries.
        assertEquals("@138****0002", input.getHint().toString());
        input.setText("Glad it helped.");
        page.findViewById(R.id.comment_button).performClick();
        JSONObject topic7 = topic(7);
        AppTesting.await(() -> topic7.getJSONArray("discuss").size() == 2);
        assertEquals("Glad it helped.", topic7.getJSONArray("discuss").getJSONObject(1).getString("content"));
        // The row is looked up again on each check because the list may rebind it with a new view.
        AppTesting.await(() -> ((ViewGroup) row(list, before).findViewById(R.id.topic_item_list)).getChildCount() == 2);
        ViewGroup replies = row(list, before).findViewById(R.id.topic_item_list);
        assertEquals("Dr. Li: Glad it helped.", ((TextView) replies.getChildAt(1)).getText().toString());

        // Tapping an existing reply addresses the next reply to that reply's author: the hint
        // names Dr. Wang and the stored reply carries u1003 as toUserOpenId.
        replies.getChildAt(0).performClick();
        assertEquals("@Dr. Wang", input.getHint().toString());
        input.setText("Thanks, Dr. Wang.");
        page.findViewById(R.id.comment_button).performClick();
        AppTesting.await(() -> topic7.getJSONArray("discuss").size() == 3);
        assertEquals("u1003", topic7.getJSONArray("discuss").getJSONObject(2).getString("toUserOpenId"));
        AppTesting.await(() -> ((ViewGroup) row(list, before).findViewById(R.id.topic_item_list)).getChildCount() == 3);
        replies = row(list, before).findViewById(R.id.topic_item_list);
        assertEquals("Dr. Li 回复 Dr. Wang: Thanks, Dr. Wang.", ((TextView) replies.getChildAt(2)).getText().toString());
    }

    @Test
    public void aCommentCanBeLikedAndReportedAndShowsMoreReplies() {
        String me = AppTesting.loginAs("13800000001");
        CourseActivity page = open(4354, "c01");
        int count = comments("c01");
        RecyclerView list = openComments(page, count);
        // A reply is added straight to topic 8 on the server; the row cannot show it until more
        // replies are requested.
        JSONObject topic8 = topic(8), reply = new JSONObject();
        reply.put("id", 99001);
        reply.put("userOpenId", "u1002");
        reply.put("content", "Me too.");
        reply.put("time", "2016-04-08 10:00:00");
        topic8.getJSONArray("discuss").add(reply);

        // No comment is posted in this test, so topic 8 sits second-last at count - 2 and topic 7
        // last at count - 1.
        View eighth = row(list, count - 2);
        eighth.findViewById(R.id.like_layout).performClick();
        // The count reads 1 at once after the tap, before the server confirms the like.
        assertEquals("1", text(eighth, R.id.like_num));
        assertEquals(page.getResources().getColor(R.color.color_main), ((TextView) eighth.findViewById(R.id.like_num)).getCurrentTextColor());
        AppTesting.await(() -> topic8.getJSONArray("praisedBy").contains(me));

        // More replies fetches topic 8's discuss list again, so the reply added above becomes the
        // row's only reply line.
        eighth.findViewById(R.id.more_comment_layout).performClick();
        AppTesting.await(() -> ((ViewGroup) row(list, count - 2).findViewById(R.id.topic_item_list)).getChildCount() == 1);
        assertEquals("138****0002: Me too.", text(((ViewGroup) row(list, count - 2).findViewById(R.id.topic_item_list)), 0));

        // The arrow opens the row's popup menu; its first item reports the comment, and the last
        // report on the server must point at topic 7.
        row(list, count - 1).findViewById(R.id.topic_list_down_arrow).performClick();
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        ListView items = popup.getContentView().findViewById(R.id.lv_pop);
        AppTesting.idleFor(100);
        items.performItemClick(items.getChildAt(0), 0, 0);
        AppTesting.await(() -> page.getString(R.string.report_sucess).equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> reports = AppTesting.server().state().reports;
        assertEquals("7", reports.get(reports.size() - 1).getString("refId"));
    }

    @Test
    public void postingNeedsALoginAndTextAndEmptyTextSendsNothing() {
        CourseActivity page = open(4354, "c01");
        openComments(page, comments("c01"));
        EditText input = page.findViewById(R.id.edit_comment);
        input.setText("Hello");
        // Without a login, posting opens LoginActivity instead of sending.
        page.findViewById(R.id.comment_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The login happens after the page is open, so the check is made when the button is
        // pressed.
        AppTesting.loginAs("13800000001");
        int before = AppTesting.server().state().topics.size();
        // Text of only spaces counts as empty: a toast, no new topic, and the text stays in the
        // box.
        input.setText("   ");
        page.findViewById(R.id.comment_button).performClick();
        AppTesting.idleFor(1000);
        assertEquals(page.getString(R.string.topic_publish_comment_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppTesting.server().state().topics.size());
        assertEquals("   ", input.getText().toString());
    }

    @Test
    public void newsTypeCourseShowsItsPageWithCommentsAndTakesACommentAReplyAndALike() {
        String me = AppTesting.loginAs("13800000001");
        CourseActivity page = open(4371, "c04");
        int count = comments("c04");
        // On this page the comments sit in comment_list, whose first row is a header, hence count
        // + 1 rows.
        LYRecyclerView box = page.findViewById(R.id.comment_list);
        RecyclerView list = box.getRecyclerView();
        AppTesting.await(() -> list.getAdapter().getItemCount() == count + 1 && page.findViewById(R.id.webview) != null);
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>High blood pressure guideline update</h3>"));
        // onPageFinished is called by hand since the WebView loads nothing under Robolectric; the
        // comment box is shown only after it.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        AppTesting.idleFor(200);
        assertEquals(View.VISIBLE, box.getVisibility());
        View header = row(list, 0);
        assertTrue(AppTesting.visibleTexts(header).startsWith("High blood pressure guideline update\nDr. Chen Hua\nCardiology\n2016-01-16\n"));
        // The header row shows the course's comment count.
        assertEquals(String.valueOf(count), text(header, R.id.comment_num));

        EditText input = page.findViewById(R.id.edit_comment);
        input.setText("Good page.");
        page.findViewById(R.id.comment_button).performClick();
        // Here a new comment is added at the end, so it sits at position count + 1 after the
        // header and the older comments.
        AppTesting.await(() -> list.getAdapter().getItemCount() == count + 2);
        assertEquals(count + 1, comments("c04"));

        // The new comment is the logged-in user's own; replying to it addresses Dr. Li, and it is
        // stored as topic 9.
        row(list, count + 1).findViewById(R.id.comment_layout).performClick();
        assertEquals("@Dr. Li", input.getHint().toString());
        input.setText("Thanks.");
        page.findViewById(R.id.comment_button).performClick();
        JSONObject topic9 = topic(9);
        AppTesting.await(() -> topic9.getJSONArray("discuss").size() == 1);
        AppTesting.await(() -> ((ViewGroup) row(list, count + 1).findViewById(R.id.topic_item_list)).getChildCount() == 1);
        assertEquals("Dr. Li: Thanks.", text((ViewGroup) row(list, count + 1).findViewById(R.id.topic_item_list), 0));

        // The header row is fetched again because the list rebound after the post.
        header = row(list, 0);
        header.findViewById(R.id.like_layout).performClick();
        assertEquals(page.getResources().getColor(R.color.color_main), ((TextView) header.findViewById(R.id.like_num)).getCurrentTextColor());
        JSONObject course = AppTesting.server().state().courses.get(3);
        AppTesting.await(() -> course.getJSONArray("praisedBy").contains(me));
        // The count is checked only after the server stored the like.
        assertEquals("1", text(header, R.id.like_num));
    }
}
