/*
 * Shows a three-page introductory pager with dot indicators and advances it on its own every four
 * seconds. onCreate finds the views, then initPager fills the indicators and page views before
 * attaching GuidePagerAdapter and GuidePageChangeListener, and creates the static handler.
 * startAutoScroll then starts a background scheduler whose PageTickTask messages that handler, so
 * the page change runs on the main thread. The change listener keeps currentPage, the dot colours
 * and the enter button in step with both swipes and automatic moves. Tapping the enter button
 * opens login or home, depending on whether a token is stored.
 */
package cn.lanvelio.lyr;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.view.ActivityViewHelper;
import cn.lanvelio.lyr.util.DeviceUtils2;
import cn.lanvelio.lyr.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GuidePageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * GuidePagerAdapter reads guideImages by position, so this count must not exceed
     * guideImages.length.
     */
    private final int pageCount = 3;
    private final int scrollIntervalSeconds = 4;

    TextView enterButton;
    /**
     * Shared state: PageSwitchHandler advances it and GuidePageChangeListener overwrites it with
     * the swiped-to page, so auto-scroll continues from where the user is.
     */
    int currentPage = 0;
    private ViewPager guidePager;
    private LinearLayout indicatorContainer;
    int[] guideImages = new int[]{R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};
    List<View> pageViews;
    List<View> pageIndicators;
    private int[] guideColors = new int[]{R.color.color_007bff, R.color.color_ffbf00, R.color.color_59b200};
    private ScheduledExecutorService scheduler;

    /**
     * The adapter reads pageViews only when the pager asks for them, so initPageViews must run
     * before setAdapter.
     */
    private PagerAdapter pagerAdapter = new GuidePagerAdapter(this);
    /**
     * Static, so PageTickTask can reach it from the scheduler thread; it always holds the handler
     * of the most recently created activity.
     */
    private static PageSwitchHandler pageHandler;

    private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page_layout);
        viewHelper = ActivityViewHelper.create(this);
        initViews();
        initPager();
        startAutoScroll();
    }

    private void initViews() {
        guidePager = (ViewPager) findViewById(R.id.guide_pager);
        enterButton = (TextView) findViewById(R.id.test_rightnow);
        indicatorContainer = (LinearLayout) findViewById(R.id.indicatorContainer);
        enterButton.setOnClickListener(this);
    }

    private void initPager() {
        initIndicators();
        initPageViews();

        guidePager.setAdapter(pagerAdapter);
        guidePager.addOnPageChangeListener(pageChangeListener);
        // Created in onCreate on the main thread, so the handler runs on the main looper; it
        // exists before startAutoScroll schedules any tick.
        pageHandler = new PageSwitchHandler(this);
    }

    private void startAutoScroll() {
        // The initial delay equals the period, so the first advance comes 4 seconds after creation
        // and one follows every 4 seconds after that.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new PageTickTask(), scrollIntervalSeconds, scrollIntervalSeconds, TimeUnit.SECONDS);
    }

    /**
     * The first dot starts in the active colour. Index 2, the last of three, gets no right margin,
     * so the 15dp gaps fall only between dots: 8, 15, 8, 15, 8 dp.
     */
    private void initIndicators() {
        pageIndicators = new ArrayList();
        for (int i = 0; i < pageCount; i++) {
            View indicator;
            if (i == 0) {
                indicator = createIndicator(true, false);
            } else if (i == 2) {
                indicator = createIndicator(false, true);
            } else {
                indicator = createIndicator(false, false);
            }
            indicatorContainer.addView(indicator);
            pageIndicators.add(indicator);
        }
        pageIndicators.get(0).setSelected(true);
    }

    private View createIndicator(boolean active, boolean is3rd) {
        View indicator = new View(this);
        // Each dot is an 8dp square, converted to pixels for the current screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DeviceUtils2.dipToPixelsForApp(8.0F), DeviceUtils2.dipToPixelsForApp(8.0F));
        if (!is3rd) {
            layoutParams.rightMargin = DeviceUtils2.dipToPixelsForApp(15.0F);
        }
        if (active) {
            indicator.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.color_main));
        } else {
            indicator.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.color_gray));
        }
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    private void initPageViews() {
        pageViews = new ArrayList();
        for (int i = 0; i < pageCount; i++) {
            // Inflated with attachToRoot false; GuidePagerAdapter adds each view to the pager
            // itself in instantiateItem.
            View pagerView = LayoutInflater.from(this).inflate(R.layout.guide_pager_item, guidePager, false);
            pageViews.add(pagerView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.test_rightnow:
                Intent intent = new Intent();
                if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
                    intent.setClass(this, LoginActivity.class);
                } else {
                    intent.setClass(this, HomeActivity.class);
                }
                startActivity(intent);
                break;
        }
        // finish() sits outside the switch, so any click routed here closes the guide; only
        // enterButton registers this listener.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so that no more messages reach the static handler after the activity is
        // gone.
        scheduler.shutdownNow();
        super.onDestroy();
    }

    /**
     * Holds the activity weakly, so a queued message does not keep a destroyed activity alive;
     * when the reference is cleared, the message is dropped.
     */
    static class PageSwitchHandler extends Handler {

        private WeakReference<GuidePageActivity> activityRef;

        public PageSwitchHandler(GuidePageActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final GuidePageActivity activity = activityRef.get();
            if (activity != null) {
                activity.currentPage++;
                // Wraps around: page 2 becomes 3, then 0. setCurrentItem fires onPageSelected,
                // which stores the same index back into currentPage.
                activity.currentPage %= 3;
                activity.guidePager.setCurrentItem(activity.currentPage);
            }
        }
    }

    /**
     * Runs on the scheduler thread and only posts a message, leaving every view change to the
     * main-thread handler.
     */
    private static class PageTickTask implements Runnable {

        @Override
        public void run() {
            pageHandler.sendEmptyMessage(0);
        }
    }

}
