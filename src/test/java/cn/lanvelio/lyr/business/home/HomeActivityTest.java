/*
 * A Robolectric test of HomeActivity after login: it fetches and stores the user's QR code, holds
 * four fragments in a ViewPager, keeps pager, fragment visibility, tab selection and icon text in
 * step whether the page changes by tab or by swipe, and needs a second back press to close.
 * assertTabShown checks that the given index is the only one on in each of these views.
 */
package cn.lanvelio.lyr.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.center.CenterMainFragment;
import cn.lanvelio.lyr.business.course.CourseMainFragment;
import cn.lanvelio.lyr.business.news.NewsFragment;
import cn.lanvelio.lyr.business.topic.TopicMainFragment;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeShowsFourTabsStoresTheQrCodeAndLeavesOnTheSecondBack() throws Exception {
        // Login first, so the home page can fetch the card for this open id.
        String openId = AppTesting.loginAs("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(AppTesting.context(), HomeActivity.class)).setup().get();
        // The home page stores the card URL in the default preferences once the request returns.
        AppTesting.await(() -> !Preferences.getDefault().getString("qrcode").isEmpty());
        assertEquals("http://api.backend.example/card/" + openId, Preferences.getDefault().getString("qrcode"));

        ViewPager pager = home.findViewById(R.id.home_viewpager);
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof NewsFragment);
        assertTrue(adapter.getItem(1) instanceof TopicMainFragment);
        assertTrue(adapter.getItem(2) instanceof CourseMainFragment);
        assertTrue(adapter.getItem(3) instanceof CenterMainFragment);
        int[] tabs = {R.id.home_tab_case, R.id.home_tab_topic, R.id.home_tab_college, R.id.home_tab_me};
        int[] icons = {R.id.home_tab_icon_case, R.id.home_tab_icon_topic, R.id.home_tab_icon_college, R.id.home_tab_icon_me};
        int[] selected = {R.string.main_tab_icon_case_select, R.string.main_tab_icon_topic_select,
                R.string.main_tab_icon_college_select, R.string.main_tab_icon_me_select};
        // The app opens on page 0.
        assertTabShown(home, 0, tabs, icons, selected);

        home.findViewById(R.id.home_tab_me).performClick();
        assertTabShown(home, 3, tabs, icons, selected);
        home.findViewById(R.id.home_tab_topic).performClick();
        assertTabShown(home, 1, tabs, icons, selected);
        pager.setCurrentItem(2); // a swipe
        assertTabShown(home, 2, tabs, icons, selected);

        // The first back press only warns with a toast.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals(home.getString(R.string.home_exit_next_press), ShadowToast.getTextOfLatestToast());
        // Waiting 2100 ms puts the next press outside the window, so it warns again instead of
        // closing the page; the press right after it does close it.
        Thread.sleep(2100); // the app times presses with System.currentTimeMillis
        // Reset so the following assertion sees a toast shown by that press alone.
        ShadowToast.reset();
        home.dispatchKeyEvent(back);
        assertEquals(home.getString(R.string.home_exit_next_press), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }

    private static void assertTabShown(HomeActivity home, int index, int[] tabs, int[] icons, int[] selected) {
        ViewPager pager = home.findViewById(R.id.home_viewpager);
        assertEquals(index, pager.getCurrentItem());
        for (int i = 0; i < tabs.length; i++) {
            // Only the current page's fragment may report itself visible to the user.
            assertEquals("page " + i, i == index, ((TabPagerAdapter) pager.getAdapter()).getItem(i).getUserVisibleHint());
            assertEquals("tab " + i, i == index, home.findViewById(tabs[i]).isSelected());
            String icon = ((TextView) home.findViewById(icons[i])).getText().toString();
            // A tab's icon shows its selected glyph only while that tab is current.
            assertEquals("icon " + i, i == index, icon.equals(home.getString(selected[i])));
        }
    }
}
