/*
 * Hosts the four-tab home screen: a ViewPager fed by a TabPagerAdapter holding news, topic, course
 * and center fragments, with four tab views kept in step with the pager. Tab clicks move the pager
 * without animation. onPageSelected is called by the pager or directly from onNewIntent; it clears
 * every tab's selected state and icon text, then marks the current tab. Launch intents and new
 * intents are checked for push payloads, which mark the message read, lower the stored unread
 * count and open the matching screen. The activity is registered on the default EventBus only
 * between onStart and onStop, and while registered, events show or hide the tab bar.
 */
package cn.lanvelio.lyr.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.WebActivity;
import cn.lanvelio.lyr.business.center.CenterMainFragment;
import cn.lanvelio.lyr.business.center.message.MessageListCallback;
import cn.lanvelio.lyr.business.course.CourseActivity;
import cn.lanvelio.lyr.business.course.CourseMainFragment;
import cn.lanvelio.lyr.business.model.message.MessageContent;
import cn.lanvelio.lyr.business.model.message.MessageResult;
import cn.lanvelio.lyr.business.news.NewsFragment;
import cn.lanvelio.lyr.business.topic.TopicMainFragment;
import cn.lanvelio.lyr.image.ImageUtils;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.view.ActivityViewHelper;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;
import cn.lanvelio.lyr.push.PushActivity;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

/**
 * 大首页，内含案例，话题和个人中心
 */
public class HomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * never closes the screen.
     */
    private long lastBackPressTime;
    private ViewPager viewPager;
    private TabPagerAdapter tabAdapter;
    /**
     * Page indices; they must match the order of the addTab calls in initViews.
     */
    private static final int TAB_CASE = 0;
    private static final int TAB_TOPIC = 1;
    private static final int TAB_COLLEGE = 2;
    private static final int TAB_ME = 3;
    /**
     * Last pager position, saved in onPause and onResume and used by onNewIntent when the intent
     * carries no tab index.
     */
    private int currentTab = TAB_CASE;
    private View caseTab, topicTab, collegeTab, meTab;

    /**
     * Static flag set only when a new intent selects index 3; nothing in this class resets it.
     */
    public static boolean showMeTab = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Assigned before initViews because every view lookup there goes through it.
        viewHelper = ActivityViewHelper.from(this);
        initViews();
        initData();
        bindListeners();
        // A start from a notification is handled here; intents delivered to an existing instance
        // arrive in onNewIntent instead.
        if (getIntent() != null) {
            handlePushIntent(getIntent());
        }
    }

    private void initViews() {
        viewPager = (ViewPager) viewHelper.findView(R.id.home_viewpager);
        caseTab = viewHelper.findView(R.id.home_tab_case);
        topicTab = viewHelper.findView(R.id.home_tab_topic);
        collegeTab = viewHelper.findView(R.id.home_tab_college);
        meTab = viewHelper.findView(R.id.home_tab_me);

        tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Adapter order defines the page index: news is 0 (TAB_CASE), topic 1, course 2, center 3.
        tabAdapter.addTab(getString(R.string.home_tab_news), new NewsFragment())
                .addTab(getString(R.string.home_tab_topic), new TopicMainFragment())
                .addTab(getString(R.string.home_tab_college), new CourseMainFragment())
                .addTab(getString(R.string.home_tab_me), new CenterMainFragment());
        viewPager.setAdapter(tabAdapter);
        // A limit equal to the page count (4) keeps every fragment alive, so switching tabs never
        // recreates one.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        viewPager.addOnPageChangeListener(this);

        // The first tab's selected state and icon text are set directly here rather than through
        // onPageSelected.
        viewPager.setCurrentItem(0);
        caseTab.setSelected(true);
        viewHelper.setText(R.id.home_tab_icon_case, getResources().getString(R.string.main_tab_icon_case_select));
    }

    private void initData() {
        ImageUtils.clearCache();
        checkUpgrade();
        // Fire-and-forget request; the callback stores the QR code URL in preferences and shows
        // nothing.
        new QrCodeCallback().requestQrCode();
    }

    private void bindListeners() {
        caseTab.setOnClickListener(this);
        topicTab.setOnClickListener(this);
        collegeTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four icons are reset to their plain text first, so only the clicked tab ends up with
        // the selected icon.
        viewHelper.setText(R.id.home_tab_icon_case, getResources().getString(R.string.main_tab_icon_case));
        viewHelper.setText(R.id.home_tab_icon_topic, getResources().getString(R.string.main_tab_icon_topic));
        viewHelper.setText(R.id.home_tab_icon_college, getResources().getString(R.string.main_tab_icon_college));
        viewHelper.setText(R.id.home_tab_icon_me, getResources().getString(R.string.main_tab_icon_me));
        switch (v.getId()) {
            case R.id.home_tab_case:
                viewHelper.setText(R.id.home_tab_icon_case, getResources().getString(R.string.main_tab_icon_case_select));
                // Passing false skips the scroll animation. When the page changes, the pager also
                // calls onPageSelected, which updates the tabs' selected state.
                viewPager.setCurrentItem(TAB_CASE, false);
                break;
            case R.id.home_tab_topic:
                viewHelper.setText(R.id.home_tab_icon_topic, getResources().getString(R.string.main_tab_icon_topic_select));
                viewPager.setCurrentItem(TAB_TOPIC, false);
                break;
            case R.id.home_tab_college:
                viewHelper.setText(R.id.home_tab_icon_college, getResources().getString(R.string.main_tab_icon_college_select));
                viewPager.setCurrentItem(TAB_COLLEGE, false);
                break;
            case R.id.home_tab_me:
                viewHelper.setText(R.id.home_tab_icon_me, getResources().getString(R.string.main_tab_icon_me_select));
                viewPager.setCurrentItem(TAB_ME, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs both as the pager listener and from onNewIntent. Any position outside 0 to 3 falls
        // to the default branch and leaves every tab unselected with plain icons.
        caseTab.setSelected(false);
        topicTab.setSelected(false);
        collegeTab.setSelected(false);
        meTab.setSelected(false);
        viewHelper.setText(R.id.home_tab_icon_case, getResources().getString(R.string.main_tab_icon_case));
        viewHelper.setText(R.id.home_tab_icon_topic, getResources().getString(R.string.main_tab_icon_topic));
        viewHelper.setText(R.id.home_tab_icon_college, getResources().getString(R.string.main_tab_icon_college));
        viewHelper.setText(R.id.home_tab_icon_me, getResources().getString(R.string.main_tab_icon_me));
        switch (position) {
            case TAB_CASE:
                viewHelper.setText(R.id.home_tab_icon_case, getResources().getString(R.string.main_tab_icon_case_select));
                caseTab.setSelected(true);
                break;
            case TAB_TOPIC:
                viewHelper.setText(R.id.home_tab_icon_topic, getResources().getString(R.string.main_tab_icon_topic_select));
                topicTab.setSelected(true);
                break;
            case TAB_COLLEGE:
                viewHelper.setText(R.id.home_tab_icon_college, getResources().getString(R.string.main_tab_icon_college_select));
                collegeTab.setSelected(true);
                break;
            case TAB_ME:
                viewHelper.setText(R.id.home_tab_icon_me, getResources().getString(R.string.main_tab_icon_me_select));
                meTab.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentTab = viewPager.getCurrentItem();
        refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void refresh() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentTab = viewPager.getCurrentItem();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Example: an intent with home_indx 2 jumps to the course page; with no extra, the
            // pager returns to currentTab as saved at the last pause.
            int index = intent.getIntExtra("home_indx", currentTab);
            viewPager.setCurrentItem(index, false);
            // Called directly so the tab highlight is refreshed even when the index equals the
            // page already shown, since the pager dispatches no selection for an unchanged item.
            onPageSelected(index);
            if (index == 3) {
                showMeTab = true;
            }
            handlePushIntent(intent);
        }
    }

    private void handlePushIntent(Intent intent) {
        // Only intents flagged push_notification that carry a non-empty push_data string are
        // processed.
        if (intent.getBooleanExtra("push_notification", false)) {
            String data = intent.getStringExtra("push_data");
            if (!StringUtils.isNullOrEmpty(data)) {
                try {
                    // Any exception from parsing or routing is caught below and ignored, so a bad
                    // payload opens nothing. This includes a null sub type reaching the string
                    // switch.
                    MessageResult msg = JSON.parseObject(data, MessageResult.class);
                    if (msg != null && msg.getContent() != null) {
                        MessageContent content = msg.getContent();
                        // The message is marked read and the counter lowered before routing, so
                        // both happen even for sub types that open no screen.
                        new MessageListCallback().markRead(content.getId());
                        int noReadMessageNum = Preferences.getDefault().getInt("noread_message_num");
                        // The check keeps the count from going negative: 2 becomes 1, while 0
                        // stays 0.
                        if (noReadMessageNum > 0) {
                            Preferences.getDefault().setInt("noread_message_num", --noReadMessageNum, Boolean.valueOf(false));
                        }
                        Bundle bundle = new Bundle();
                        switch (content.getSubType()) {
                            // These five sub types share one route: PushActivity receives the sub
                            // type as page_flag plus the ref open id. Nothing opens when that id
                            // is empty.
                            case "msg_sub_topic_dynamic":
                            case "msg_sub_topic_question":
                            case "msg_sub_topic_news":
                            case "msg_sub_topic_course":
                            case "sub_inner_news":// 资讯
                                if (!StringUtils.isNullOrEmpty(content.getRefOpenId())) {
                                    bundle.putString("page_flag", content.getSubType());
                                    bundle.putString("openid", content.getRefOpenId());
                                    openPage(PushActivity.class, bundle);
                                }
                                break;
                            case "sub_inner_course":// 课程
                                // Course pushes open CourseActivity with their own key names,
                                // using OPEN_ID rather than openid.
                                if (!StringUtils.isNullOrEmpty(content.getRefOpenId())) {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putInt("page_flag", 4354);
                                    bundle1.putString("OPEN_ID", content.getRefOpenId());
                                    openPage(CourseActivity.class, bundle1);
                                }
                                break;
                            case "sub_inner_default":// 默认跳转外网
                                // Opens the message URL in WebActivity under the message title; an
                                // empty URL opens nothing.
                                if (!StringUtils.isNullOrEmpty(content.getMsgUrl())) {
                                    Intent webIntent = new Intent(this, WebActivity.class);
                                    webIntent.putExtra("h5_url", content.getMsgUrl());
                                    webIntent.putExtra("title", content.getTitle());
                                    startActivity(webIntent);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms stores the time and shows the toast. A second press at
            // 11500 ms (gap 1500) finishes the activity, but one at 12500 ms (gap 2500) shows the
            // toast again and restarts the window.
            long currentTime = System.currentTimeMillis();
            // a second back press within two seconds closes the home screen
            if (currentTime - lastBackPressTime < 2000L) {
                finish();
            } else {
                lastBackPressTime = currentTime;
                showShortToast(StringUtils.getResourceString(R.string.home_exit_next_press));
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventServiceResultHome while the
     * activity is registered. Hiding uses GONE, so the tab bar also gives up its layout space.
     */
    public void onEventMainThread(EventServiceResultHome event) {
        if (event.isVisible()) {
            viewHelper.setVisibility(R.id.home_tabbar, View.VISIBLE);
        } else {
            viewHelper.setVisibility(R.id.home_tabbar, View.GONE);
        }
    }

}
