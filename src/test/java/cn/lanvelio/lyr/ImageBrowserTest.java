/*
 * Drives the image browser end to end. It writes a 120×90 PNG into the cache directory and starts
 * the browser from a plain activity, passing a list of an HTTP URL and that file path with start
 * index 1. It then checks the pager's pages, their drawables and the page indicator's dots. A tap
 * on the local page must finish the browser. The looper clock is paused, so the test moves it by
 * hand to let asynchronous loads and delayed work run.
 */
package cn.lanvelio.lyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.view.Indicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBrowserTest {

    @Test
    public void browserShowsLocalAndHttpImagesWithItsIndicatorAndATapClosesIt() throws Exception {
        // Called only for its side effect before any image is requested; its return value is not
        // used.
        AppTesting.server();
        File file = new File(AppTesting.context().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 120-pixel width is the value the local page's intrinsic width is checked against
            // below.
            Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ImageBrowserActivity.start(from, new ArrayList<>(Arrays.asList(
                "http://img.backend.example/head/u1001.jpg?w=200&h=160&s=12", file.getPath())), 1);
        ImageBrowserActivity browser = AppTesting.follow(from, ImageBrowserActivity.class);

        ViewPager pager = browser.findViewById(R.id.viewpager);
        // Start index 1 points at the file path, so the local image must be the current page.
        assertEquals(1, pager.getCurrentItem());
        ImageView local = (ImageView) pager.getChildAt(0); // the pager adds the current page first
        ImageView remote = (ImageView) pager.getChildAt(1);
        assertEquals(120, local.getDrawable().getIntrinsicWidth());
        // Picasso hands results over in batches after 200 ms of the (paused) clock
        AppTesting.await(() -> {
            // Each poll moves the clock 50 ms, so a batch due after 200 ms arrives within a few
            // polls.
            AppTesting.idleFor(50);
            return remote.getDrawable() != null;
        });
        // The expected 200 and 160 are the w and h values in the requested URL.
        assertEquals(200, remote.getDrawable().getIntrinsicWidth());
        assertEquals(160, remote.getDrawable().getIntrinsicHeight());

        // two dots, the second filled
        final StringBuilder dots = new StringBuilder();
        ((CirclePageIndicator) browser.findViewById(R.id.indicator)).draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots.append(paint.getStyle() == Paint.Style.FILL ? 'o' : '.');
            }
        });
        assertEquals(".o", dots.toString());

        long now = SystemClock.uptimeMillis();
        // The touch lands in the middle of the local page, wherever its layout placed it.
        float x = local.getWidth() / 2f, y = local.getHeight() / 2f;
        // DOWN and UP at the same point 50 ms apart make a tap, not a drag.
        local.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        local.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 500 ms of idle time lets any delayed tap handling and the finish run.
        AppTesting.idleFor(500);
        assertTrue(browser.isFinishing());
    }
}
