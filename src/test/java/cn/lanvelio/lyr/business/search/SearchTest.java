/*
 * Drives SearchActivity under Robolectric against the AppTesting server, with a user logged in
 * before each test. open() starts the page with a search type and records its controller, and
 * closePages destroys every recorded page after the test. search() types a keyword, taps search,
 * waits for results or the empty view, then lays the list out so rows exist. tap() finds a row in
 * the fragment's results by refId and clicks it. The tests cover topic results with the keyword
 * highlighted, an empty search, the news, topic and course rows opening their pages, and the back
 * button.
 */
package cn.lanvelio.lyr.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.course.CourseActivity;
import cn.lanvelio.lyr.business.news.NewsDetailFragment;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.base.PageDataParcel;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The search page as the news, topic and course tabs open it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Runs before every test: it reaches the server through AppTesting, then logs in with the
     * given mobile number, so each page opens for a logged-in user.
     */
    @Before
    public void setUp() {
        AppTesting.server();
        AppTesting.loginAs("13800000001");
    }

    /**
     * Holds the controller of every page open() built during one test; closePages empties it, so
     * each test starts with none.
     */
    private final List<ActivityController<SearchActivity>> opened = new ArrayList<>();

    /** Stops the pages opened so far, so their fragments leave EventBus. */
    @After
    public void closePages() {
        for (ActivityController<SearchActivity> page : opened) {
            // Moves each page through pause, stop and destroy, in the order Android uses.
            page.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Opens SearchActivity with the extras a tab's search button puts (BaseActivity.openPage). */
    private SearchActivity open(String searchType) {
        Bundle extra = new Bundle();
        // The search type goes under the key "SEARCH_TPYE" in the extra bundle of a
        // PageDataParcel, and the parcel goes into the intent under BaseActivity.KEY_PAGE_BEAN.
        extra.putString("SEARCH_TPYE", searchType);
        PageDataParcel pageData = new PageDataParcel();
        pageData.setExtraData(extra);
        Intent intent = new Intent(AppTesting.context(), SearchActivity.class)
                .putExtra(BaseActivity.KEY_PAGE_BEAN, pageData);
        // setup() takes the activity through create, start and resume; the controller is kept for
        // closePages, and the activity is read back from the entry just added.
        opened.add(Robolectric.buildActivity(SearchActivity.class, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    /** Types the keyword, taps search and waits for the reply; returns the result list. */
    private static LYRecyclerView search(SearchActivity page, String keyword) {
        ((EditText) page.findViewById(R.id.search_text)).setText(keyword);
        page.findViewById(R.id.search_title_button).performClick();
        // The fragment is looked up by its tag, and its results list is what the wait below
        // watches.
        SearchFragment fragment = (SearchFragment) page.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        View noData = page.findViewById(R.id.search_no_data_layout);
        // The wait ends on either outcome, some results or the no-data layout shown, so a search
        // with no match also returns.
        AppTesting.await(() -> !fragment.results.isEmpty() || noData.getVisibility() == View.VISIBLE);
        LYRecyclerView list = page.findViewById(R.id.search_list);
        // Measures and lays out the list at exactly 1080 by 4000 pixels, so the RecyclerView binds
        // row views that findViewByPosition can then return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps the result row whose refId is given. */
    private static void tap(SearchActivity page, LYRecyclerView list, String refId) {
        SearchFragment fragment = (SearchFragment) page.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        // Scans the results from position 0 until a row's refId matches. For example, if refId
        // "1004" is the third result, the loop stops at position 2.
        int position = 0;
        while (!fragment.results.get(position).getRefId().equals(refId)) {
            position++;
        }
        // The click goes to the row's inner search_list_item_layout view, not to the row's root
        // view.
        list.getRecyclerView().getLayoutManager().findViewByPosition(position)
                .findViewById(R.id.search_list_item_layout).performClick();
        // Gives the click's navigation 500 ms to run before the caller looks for the opened page.
        AppTesting.idleFor(500);
    }

    @Test
    public void topicSearchShowsSeedAndCreatedTopicsWithTheKeywordHighlighted() {
        // Adds a topic to the server's state before the page opens, so the search can return it;
        // the finally block removes it again.
        JSONObject created = new JSONObject();
        created.put("id", 90001);
        created.put("type", 0);
        created.put("userOpenId", "u1003");
        created.put("content", "A stroke quiz for the night shift");
        created.put("time", "2024-05-01 10:00:00");
        created.put("imgs", new JSONArray());
        AppTesting.server().state().topics.add(created);
        try {
            SearchActivity page = open("dynamic");
            // A page opened with "dynamic" shows its topic tab label in color_main.
            int main = ContextCompat.getColor(page, R.color.color_main);
            assertEquals(main, ((TextView) page.findViewById(R.id.search_icon_topic_text)).getCurrentTextColor());

            LYRecyclerView list = search(page, "stroke");
            String texts = AppTesting.visibleTexts(list.getRecyclerView());
            assertTrue(texts, texts.contains("Sharing my notes from the stroke workshop"));
            assertTrue(texts, texts.contains("A stroke quiz for the night shift\n"));
            assertTrue(texts, texts.contains("Dr. Wang"));
            // Reads the content text of the second row, which must carry exactly one
            // ForegroundColorSpan, and that span must cover the word "stroke".
            Spanned content = (Spanned) ((TextView) list.getRecyclerView().getLayoutManager().findViewByPosition(1)
                    .findViewById(R.id.content_d)).getText();
            ForegroundColorSpan[] spans = content.getSpans(0, content.length(), ForegroundColorSpan.class);
            assertEquals(1, spans.length);
            assertEquals("stroke", content.subSequence(content.getSpanStart(spans[0]), content.getSpanEnd(spans[0])).toString());
            assertEquals(View.GONE, page.findViewById(R.id.search_no_data_layout).getVisibility());

            // searching again drops the shown rows before the reply, so none of them can be tapped
            page.findViewById(R.id.search_title_button).performClick();
            // Lays the list out again, so it shows the emptied adapter and has no child views
            // while the reply is still pending.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            assertEquals(0, list.getRecyclerView().getChildCount());
            // Waits for the repeated search to fill the adapter before the next search starts.
            AppTesting.await(() -> list.getRecyclerView().getAdapter().getItemCount() > 0);

            // "xylophone" matches nothing, so search() returns when the no-data layout appears,
            // and the adapter stays empty.
            search(page, "xylophone");
            assertEquals(0, list.getRecyclerView().getAdapter().getItemCount());
            assertEquals(View.VISIBLE, page.findViewById(R.id.search_no_data_layout).getVisibility());
        } finally {
            // Runs even when an assertion fails, so later tests see the server's topics without
            // the added one.
            AppTesting.server().state().topics.remove(created);
        }
    }

    @Test
    public void newsRowOpensItsArticle() {
        SearchActivity page = open("news");
        // Tapping the news row with refId "1004" opens NewsDetailFragment inside the same
        // activity, under the tag "NewsFragmentDetail".
        tap(page, search(page, "stroke"), "1004");
        View detail = ((NewsDetailFragment) page.getSupportFragmentManager().findFragmentByTag("NewsFragmentDetail")).rootView;
        // the title is in the list's header, which the article's reply adds
        AppTesting.await(() -> detail.findViewById(R.id.course_title) != null && ((TextView) detail.findViewById(R.id.course_title))
                .getText().toString().equals("A stroke patient back at work in six weeks"));
    }

    @Test
    public void topicAndCourseRowsOpenTheirPages() {
        SearchActivity topics = open("dynamic");
        // The topic row with refId "3" opens TopicFragmentDetail inside the search activity, not
        // as a new activity.
        tap(topics, search(topics, "ECG reading"), "3");
        View topic = ((BaseFragment) topics.getSupportFragmentManager().findFragmentByTag("TopicFragmentDetail")).rootView;
        AppTesting.await(() -> AppTesting.visibleTexts(topic).contains("Our department starts a new ECG reading course"));
        // Destroys the topic search page before the course search opens; the list is also emptied,
        // so the @After method does not destroy it a second time.
        closePages();

        SearchActivity courses = open("college");
        LYRecyclerView list = search(courses, "guideline");
        // The course row "c09" starts CourseActivity through an intent, while "c04" below opens
        // CourseFragmentNewsDetail inside the search activity.
        tap(courses, list, "c09");
        Intent started = shadowOf(courses).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), started.getComponent().getClassName());
        Bundle extra = ((PageDataParcel) started.getParcelableExtra(BaseActivity.KEY_PAGE_BEAN)).getExtraData();
        assertEquals("c09", extra.getString("OPEN_ID"));
        // The expected page_flag value is compared as given.
        assertEquals(4354, extra.getInt("page_flag"));

        tap(courses, list, "c04");
        View detail = ((BaseFragment) courses.getSupportFragmentManager().findFragmentByTag("CourseFragmentNewsDetail")).rootView;
        AppTesting.await(() -> detail.findViewById(R.id.course_title) != null
                && ((TextView) detail.findViewById(R.id.course_title)).getText().toString().equals("High blood pressure guideline update"));
    }

    @Test
    public void backLeavesTheSearchPage() {
        SearchActivity page = open("college");
        // The title bar's back view finishes the activity.
        page.findViewById(R.id.search_title_back).performClick();
        assertTrue(page.isFinishing());
    }
}
