package cn.lanvelio.lyr.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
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
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.business.news.NewsActivity;
import cn.lanvelio.lyr.business.news.NewsFragment;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.PageDataParcel;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** The news tab (NewsFragment in HomeActivity) and a news page (NewsActivity, page_flag 1). */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void listShowsRowsLoadsMorePagesAndRefreshesTheUnreadDot() {
        HomeActivity home = home("13800000001");
        View tab = newsTab(home);
        LYRecyclerView list = tab.findViewById(R.id.news_list);
        String first = AppTesting.visibleTexts(row(list, 0));
        assertTrue(first, first.startsWith("Pediatrics Rash and fever in a toddler\nMa Jun\nHealth Daily\n"));
        assertTrue(first, first.endsWith("0\n阅读\n290\n"));
        TextView title = row(list, 0).findViewById(R.id.title);
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, 10, ForegroundColorSpan.class).length);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.unread_flag).getVisibility());

        list.getRecyclerView().scrollBy(0, 20000);
        AppTesting.await(() -> count(list) == 12);
        list.getRecyclerView().scrollBy(0, 20000);
        AppTesting.idleFor(500);
        assertEquals(12, count(list));

        List<JSONObject> unread = new ArrayList<>();
        for (JSONObject m : AppTesting.server().state().messages) {
            if ("u1001".equals(m.getString("userOpenId")) && !m.getBooleanValue("readed")) unread.add(m);
        }
        try {
            for (JSONObject m : unread) m.put("readed", true);
            list.getRecyclerView().scrollToPosition(0);
            pullDown(list);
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
        tapTab(groups, 0, 1);
        popup().getContentView().findViewById(R.id.confirm).performClick();
        AppTesting.await(() -> count(list) == 0);
        String empty = home.getString(R.string.event_data_empty_message);
        assertTrue(AppTesting.visibleTexts(list).contains(empty));

        groups = openFilter(tab);
        popup().getContentView().findViewById(R.id.clear).performClick();
        AppTesting.idleFor(300);
        assertEquals(color(R.color.color_333333), tabText(groups, 0, 0).getCurrentTextColor());
        assertEquals(0, count(list));
        popup().getContentView().findViewById(R.id.confirm).performClick();
        AppTesting.await(() -> count(list) == 10);
        assertFalse(AppTesting.visibleTexts(list).contains(empty));
    }

    private HomeActivity home(String mobile) {
        AppTesting.server();
        AppTesting.loginAs(mobile);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LYRecyclerView list = newsTab(home).findViewById(R.id.news_list);
        AppTesting.await(() -> count(list) > 0);
        return home;
    }

    private static View newsTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) return f.getView();
        }
        throw new AssertionError("no news tab");
    }

    private static ListView openFilter(View tab) {
        tab.findViewById(R.id.filter).performClick();
        AppTesting.idleFor(100);
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.list);
    }

    private static TextView tabText(ListView groups, int group, int tab) {
        GridView grid = groups.getChildAt(group).findViewById(R.id.grid);
        return grid.getChildAt(tab).findViewById(R.id.content);
    }

    private static void tapTab(ListView groups, int group, int tab) {
        GridView grid = groups.getChildAt(group).findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(tab), tab, tab);
        AppTesting.idleFor(50);
    }

    /** Pulls the list down as far as the refresh starts (ultra-ptr's animation never ends here). */
    static void pullDown(LYRecyclerView list) {
        AppTesting.idleFor(100);
        PtrFrameLayout frame = list.findViewById(R.id.swipe_layout);
        try {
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
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int count(LYRecyclerView list) {
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    private static View row(LYRecyclerView list, int position) {
        return list.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static int color(int id) {
        return AppTesting.context().getResources().getColor(id);
    }
}
