/*
 * Checks the in-app web page. Opened with the h5_url and title extras, it must load that URL into
 * its WebView and show the title in its title bar. It must close either from the title bar's left
 * button or from the back key.
 */
package cn.lanvelio.lyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.lanvelio.lyr.testing.AppTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Each call builds a new activity, so the back-key case runs on a fresh page after the first
     * one has finished.
     */
    private static WebActivity open() {
        Intent intent = new Intent(AppTesting.context(), WebActivity.class)
                .putExtra("h5_url", "http://www.backend.example/notice.html").putExtra("title", "Service notice");
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void webPageLoadsUnderItsTitleAndTheLeftButtonOrBackClosesIt() {
        WebActivity web = open();
        assertEquals("http://www.backend.example/notice.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(AppTesting.visibleTexts(web.findViewById(R.id.title)).contains("Service notice\n"));
        assertFalse(web.isFinishing());
        // findViewWithTag(1) matches the Integer 1, the tag that marks the left button inside the
        // title bar.
        web.findViewById(R.id.title).findViewWithTag(1).performClick();
        assertTrue(web.isFinishing());

        web = open();
        // Only an ACTION_DOWN of BACK is sent, and that alone must finish the page.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }
}
