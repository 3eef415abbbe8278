/*
 * Hosts two to four child fragments in a ViewPager behind a row of tab headers, with optional left
 * and right header buttons. The constructors store titles, fragments and counts. initViews builds
 * the adapter and fills the headers from tabCount, onPageResume wires header clicks, and
 * onPageSelected keeps the selected header and its divider in step with the pager. Header taps and
 * selectTab move the pager, which in turn fires onPageSelected. selectedTabIndex is one-based,
 * while pager positions and the TAB_INDEX constants are zero-based.
 */
package cn.lanvelio.lyr.ui.tab;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.ui.base.BaseFragment;
import cn.lanvelio.lyr.ui.view.ActivityViewHelper;
import cn.lanvelio.lyr.util.StringUtils;

import java.util.ArrayList;

public class TabFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Zero-based pager positions; tab views and dividers are numbered from 1, so TAB_INDEX_0 maps
     * to tab1 and tab1_divider.
     */
    private static final int TAB_INDEX_0 = 0;
    private static final int TAB_INDEX_1 = 1;
    private static final int TAB_INDEX_2 = 2;
    private static final int TAB_INDEX_3 = 3;
    /**
     * String resource ids for header titles, read with getString in initViews for each tab that
     * tabCount includes.
     */
    protected int tab1TitleRes = 0;
    protected int tab2TitleRes = 0;
    protected int tab3TitleRes = 0;
    protected int tab4TitleRes = 0;
    protected TextView leftButton;
    protected TextView rightButton;

    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    private View tab1View;
    private View tab2View;
    private View tab3View;
    private View tab4View;
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;

    /**
     * Zero means no button: initViews shows the left or right button only when its id is non-zero.
     */
    protected int leftButtonTextRes = 0;
    protected int rightButtonTextRes = 0;
    /**
     * Written in onPause and onResume with the pager's current position.
     */
    private int savedTabIndex = 0;
    /**
     * Number of tabs; initViews and the other switches handle only 2, 3 and 4.
     */
    protected int tabCount = 2;
    /**
     * One-based index of the tab to open first and of the current tab; 1 means the first tab.
     */
    public int selectedTabIndex = 1;

    /**
     * Pages in tab order; a null fragment is dropped by TabPagerAdapter.addPage, which shifts
     * later pages down a position.
     */
    protected Fragment tab1Fragment;
    protected Fragment tab2Fragment;
    protected Fragment tab3Fragment;
    protected Fragment tab4Fragment;

    public TabFragment() {
        super();
    }

    /**
     * Each constructor with arguments chains here and then overwrites the defaults; fields it does
     * not take keep 0, null, tabCount 2 or selectedTabIndex 1.
     */
    @SuppressLint("ValidFragment")
    public TabFragment(int layoutId) {
        super(layoutId);
    }

    @SuppressLint("ValidFragment")
    public TabFragment(int layoutId, int tabCount, int tab1TitleRes, int tab2TitleRes, Fragment tab1, Fragment tab2) {
        this(layoutId);
        this.tabCount = tabCount;
        this.tab1TitleRes = tab1TitleRes;
        this.tab2TitleRes = tab2TitleRes;
        this.tab1Fragment = tab1;
        this.tab2Fragment = tab2;
    }

    /**
     * Left and right button ids are copied only when non-zero, so 0 keeps the default of no
     * button.
     */
    @SuppressLint("ValidFragment")
    public TabFragment(int layoutId, int tabCount, int leftButtonTextRes, int rightButtonTextRes, int tab1TitleRes, int tab2TitleRes, Fragment tab1, Fragment tab2) {
        this(layoutId);

        if (leftButtonTextRes != 0) {
            this.leftButtonTextRes = leftButtonTextRes;
        }
        if (rightButtonTextRes != 0) {
            this.rightButtonTextRes = rightButtonTextRes;
        }
        this.tabCount = tabCount;
        this.tab1TitleRes = tab1TitleRes;
        this.tab2TitleRes = tab2TitleRes;
        this.tab1Fragment = tab1;
        this.tab2Fragment = tab2;
    }

    @SuppressLint("ValidFragment")
    public TabFragment(int layoutId, int tabCount, int tab1TitleRes, int tab2TitleRes, int tab3TitleRes, Fragment tab1, Fragment tab2, Fragment tab3) {
        this(layoutId);
        this.tabCount = tabCount;
        this.tab1TitleRes = tab1TitleRes;
        this.tab2TitleRes = tab2TitleRes;
        this.tab3TitleRes = tab3TitleRes;
        this.tab1Fragment = tab1;
        this.tab2Fragment = tab2;
        this.tab3Fragment = tab3;
    }

    /**
     * selectedTabIndex here is one-based: pass 3 to open the third tab.
     */
    @SuppressLint("ValidFragment")
    public TabFragment(int layoutId, int tabCount, int selectedTabIndex, String tag, int tab1TitleRes, int tab2TitleRes, int tab3TitleRes, Fragment tab1, Fragment tab2, Fragment tab3) {
        this(layoutId);
        this.tabCount = tabCount;
        this.selectedTabIndex = selectedTabIndex;
        this.tab1TitleRes = tab1TitleRes;
        this.tab2TitleRes = tab2TitleRes;
        this.tab3TitleRes = tab3TitleRes;
        this.tab1Fragment = tab1;
        this.tab2Fragment = tab2;
        this.tab3Fragment = tab3;
    }

    @SuppressLint("ValidFragment")
    public TabFragment(int layoutId, int tabCount, int selectedTabIndex, String tag, int tab1TitleRes, int tab2TitleRes, int tab3TitleRes, int tab4TitleRes, Fragment tab1, Fragment tab2, Fragment tab3, Fragment tab4) {
        this(layoutId);
        this.tabCount = tabCount;
        this.selectedTabIndex = selectedTabIndex;
        this.tab1TitleRes = tab1TitleRes;
        this.tab2TitleRes = tab2TitleRes;
        this.tab3TitleRes = tab3TitleRes;
        this.tab4TitleRes = tab4TitleRes;
        this.tab1Fragment = tab1;
        this.tab2Fragment = tab2;
        this.tab3Fragment = tab3;
        this.tab4Fragment = tab4;
    }


    /**
     * Runs in this order: header buttons, then headers and pages per tabCount, then the adapter
     * and listener are attached, then the initial tab is selected. The tab views must be found
     * before the last switch calls setSelected on them.
     */
    @Override
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    public void initViews() {

        // stateView is assigned here and used by every later view lookup, so initViews must run
        // before the other methods that touch headers, dividers or the right button.
        stateView = ActivityViewHelper.create(getActivity());

        Typeface.createFromAsset(getActivity().getAssets(),
                "iconfont/iconfont.ttf");

        // The pager uses the child fragment manager, so its pages belong to this fragment rather
        // than to the activity.
        viewPager = stateView.findView(R.id.tab_viewpager);
        pagerAdapter = new TabPagerAdapter<Fragment>(getChildFragmentManager());

        // tab1_divider starts visible whatever selectedTabIndex is; it only moves once
        // onPageSelected calls updateDividers.
        stateView.setViewVisibility(R.id.tab1_divider, View.VISIBLE);
        if (leftButtonTextRes != 0) {
            stateView.setViewVisibility(R.id.left_button, View.VISIBLE);
            stateView.setText(R.id.left_button, StringUtils.getResourceString(leftButtonTextRes));
            stateView.setClickListener(R.id.left_button, this);
        }
        if (rightButtonTextRes != 0) {
            stateView.setViewVisibility(R.id.right_button_layout, View.VISIBLE);
            stateView.setText(R.id.right_button, StringUtils.getResourceString(rightButtonTextRes));
            stateView.setClickListener(R.id.right_button_layout, this);
        }
        // tab3 and tab4 are made visible only when tabCount reaches them; counts other than 2, 3
        // and 4 add no pages and find no tab views.
        switch (tabCount) {
            case 2:
                tab1View = stateView.findView(R.id.tab1);
                tab2View = stateView.findView(R.id.tab2);

                stateView.setText(R.id.tab1_text, getString(tab1TitleRes));
                stateView.setText(R.id.tab2_text, getString(tab2TitleRes));
                // Titles are read again as strings for the adapter; an empty title makes addPage
                // skip that page.
                pagerAdapter.addPage(getString(tab1TitleRes), (Fragment) tab1Fragment);
                pagerAdapter.addPage(getString(tab2TitleRes), (Fragment) tab2Fragment);
                break;
            case 3:
                stateView.setViewVisibility(R.id.tab3, View.VISIBLE);
                tab1View = stateView.findView(R.id.tab1);
                tab2View = stateView.findView(R.id.tab2);
                tab3View = stateView.findView(R.id.tab3);
                stateView.setText(R.id.tab1_text, getString(tab1TitleRes));
                stateView.setText(R.id.tab2_text, getString(tab2TitleRes));
                stateView.setText(R.id.tab3_text, getString(tab3TitleRes));
                pagerAdapter.addPage(getString(tab1TitleRes), (Fragment) tab1Fragment);
                pagerAdapter.addPage(getString(tab2TitleRes), (Fragment) tab2Fragment);
                pagerAdapter.addPage(getString(tab3TitleRes), (Fragment) tab3Fragment);
                break;
            case 4:
                stateView.setViewVisibility(R.id.tab3, View.VISIBLE);
                stateView.setViewVisibility(R.id.tab4, View.VISIBLE);
                tab1View = stateView.findView(R.id.tab1);
                tab2View = stateView.findView(R.id.tab2);
                tab3View = stateView.findView(R.id.tab3);
                tab4View = stateView.findView(R.id.tab4);
                stateView.setText(R.id.tab1_text, getString(tab1TitleRes));
                stateView.setText(R.id.tab2_text, getString(tab2TitleRes));
                stateView.setText(R.id.tab3_text, getString(tab3TitleRes));
                stateView.setText(R.id.tab4_text, getString(tab4TitleRes));
                pagerAdapter.addPage(getString(tab1TitleRes), (Fragment) tab1Fragment);
                pagerAdapter.addPage(getString(tab2TitleRes), (Fragment) tab2Fragment);
                pagerAdapter.addPage(getString(tab3TitleRes), (Fragment) tab3Fragment);
                pagerAdapter.addPage(getString(tab4TitleRes), (Fragment) tab4Fragment);
                break;
        }

        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page's fragment attached instead of letting
        // off-screen pages be torn down.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.addOnPageChangeListener(this);
        // Converts the one-based selectedTabIndex to a pager position and marks the header by
        // hand; for example 3 selects position 2 and tab3View. Values outside 1 to 4 leave the
        // pager on position 0 with no header marked.
        switch (selectedTabIndex) {
            case 1:
                viewPager.setCurrentItem(TAB_INDEX_0);
                tab1View.setSelected(true);
                break;
            case 2:
                viewPager.setCurrentItem(TAB_INDEX_1);
                tab2View.setSelected(true);
                break;
            case 3:
                viewPager.setCurrentItem(TAB_INDEX_2);
                tab3View.setSelected(true);
                break;
            case 4:
                viewPager.setCurrentItem(TAB_INDEX_3);
                tab4View.setSelected(true);
                break;
        }
    }

    @Override
    public void initData() {
        new ArrayList<>();

    }

    /**
     * Header clicks are wired here, after initViews has found the tab views; only the headers in
     * use for tabCount get the listener.
     */
    @Override
    public void onPageResume() {
        switch (tabCount) {
            case 2:
                tab1View.setOnClickListener(this);
                tab2View.setOnClickListener(this);
                break;
            case 3:
                tab1View.setOnClickListener(this);
                tab2View.setOnClickListener(this);
                tab3View.setOnClickListener(this);
                break;
            case 4:
                tab1View.setOnClickListener(this);
                tab2View.setOnClickListener(this);
                tab3View.setOnClickListener(this);
                tab4View.setOnClickListener(this);
                break;
        }

    }

    /**
     * Header taps jump to the page without the scroll animation, and the resulting page change
     * goes through onPageSelected. The left and right buttons only call their listeners if set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                if (leftListener != null) {
                    leftListener.onLeftClick();
                }
                break;
            case R.id.right_button_layout:
                if (rightListener != null) {
                    rightListener.onRightClick();
                }
                break;
            case R.id.tab1:
                viewPager.setCurrentItem(TAB_INDEX_0, false);
                break;
            case R.id.tab2:
                viewPager.setCurrentItem(TAB_INDEX_1, false);
                break;
            case R.id.tab3:
                viewPager.setCurrentItem(TAB_INDEX_2, false);
                break;
            case R.id.tab4:
                viewPager.setCurrentItem(TAB_INDEX_3, false);
                break;

        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps selectedTabIndex one-based and moves the highlight: every header in use is unselected,
     * then the one for position is selected and its divider shown. For example position 1 sets
     * selectedTabIndex to 2, selects tab2View and shows only tab2_divider.
     */
    @Override
    public void onPageSelected(int position) {
        this.selectedTabIndex = position + 1;
        switch (tabCount) {
            case 2:
                tab1View.setSelected(false);
                tab2View.setSelected(false);
                break;
            case 3:
                tab1View.setSelected(false);
                tab2View.setSelected(false);
                tab3View.setSelected(false);
                break;
            case 4:
                tab1View.setSelected(false);
                tab2View.setSelected(false);
                tab3View.setSelected(false);
                tab4View.setSelected(false);
                break;
        }

        switch (position) {
            case TAB_INDEX_0:
                updateDividers(TAB_INDEX_0);
                tab1View.setSelected(true);
                break;
            case TAB_INDEX_1:
                updateDividers(TAB_INDEX_1);
                tab2View.setSelected(true);
                break;
            case TAB_INDEX_2:
                updateDividers(TAB_INDEX_2);
                tab3View.setSelected(true);
                break;
            case TAB_INDEX_3:
                updateDividers(TAB_INDEX_3);
                tab4View.setSelected(true);
                break;
        }
    }

    /**
     * Takes a zero-based position, which shadows the one-based field of the same name. It hides
     * every divider for tabCount and then shows the one under the chosen tab, so at most one is
     * visible; a position beyond tabCount leaves all hidden.
     */
    public void updateDividers(int selectedTabIndex) {
        switch (tabCount) {
            case 2:
                stateView.setViewVisibility(R.id.tab1_divider, View.GONE);
                stateView.setViewVisibility(R.id.tab2_divider, View.GONE);
                switch (selectedTabIndex) {

                    case TAB_INDEX_0:
                        stateView.setViewVisibility(R.id.tab1_divider, View.VISIBLE);
                        break;
                    case TAB_INDEX_1:
                        stateView.setViewVisibility(R.id.tab2_divider, View.VISIBLE);
                        break;
                }
                break;
            case 3:
                stateView.setViewVisibility(R.id.tab1_divider, View.GONE);
                stateView.setViewVisibility(R.id.tab2_divider, View.GONE);
                stateView.setViewVisibility(R.id.tab3_divider, View.GONE);
                switch (selectedTabIndex) {
                    case TAB_INDEX_0:
                        stateView.setViewVisibility(R.id.tab1_divider, View.VISIBLE);
                        break;
                    case TAB_INDEX_1:
                        stateView.setViewVisibility(R.id.tab2_divider, View.VISIBLE);
                        break;
                    case TAB_INDEX_2:
                        stateView.setViewVisibility(R.id.tab3_divider, View.VISIBLE);
                        break;
                }
                break;
            case 4:
                stateView.setViewVisibility(R.id.tab1_divider, View.GONE);
                stateView.setViewVisibility(R.id.tab2_divider, View.GONE);
                stateView.setViewVisibility(R.id.tab3_divider, View.GONE);
                stateView.setViewVisibility(R.id.tab4_divider, View.GONE);
                switch (selectedTabIndex) {
                    case TAB_INDEX_0:
                        stateView.setViewVisibility(R.id.tab1_divider, View.VISIBLE);
                        break;
                    case TAB_INDEX_1:
                        stateView.setViewVisibility(R.id.tab2_divider, View.VISIBLE);
                        break;
                    case TAB_INDEX_2:
                        stateView.setViewVisibility(R.id.tab3_divider, View.VISIBLE);
                        break;
                    case TAB_INDEX_3:
                        stateView.setViewVisibility(R.id.tab4_divider, View.VISIBLE);
                        break;
                }
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Both pause and resume record the pager's current, zero-based position in savedTabIndex.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.savedTabIndex = viewPager.getCurrentItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.savedTabIndex = viewPager.getCurrentItem();
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE and is applied to the whole right
     * button layout, which is also its click target.
     */
    public void setRightButtonVisibility(int visibility) {
        stateView.setViewVisibility(R.id.right_button_layout, visibility);
    }

    // 切换到指定下标的Tab
    public void selectTab(int Tab) {
        // Tab is zero-based and stored one-based; for example Tab 1 gives selectedTabIndex 2 and
        // the second page. The pager change fires onPageSelected, which updates headers and
        // dividers; an index outside 0 to 3 only changes the field.
        this.selectedTabIndex = Tab + 1;
        switch (Tab) {
            case TAB_INDEX_0:
                viewPager.setCurrentItem(TAB_INDEX_0, false);
                break;
            case TAB_INDEX_1:
                viewPager.setCurrentItem(TAB_INDEX_1, false);
                break;
            case TAB_INDEX_2:
                viewPager.setCurrentItem(TAB_INDEX_2, false);
                break;
            case TAB_INDEX_3:
                viewPager.setCurrentItem(TAB_INDEX_3, false);
                break;
        }
    }

    // 设置左边按钮点击事件
    public void setOnLeftClickListener(final OnLeftClickListener listener) {
        this.leftListener = listener;
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    // 设置右边按钮点击事件
    public void setOnRightClickListener(final OnRightClickListener listener) {
        this.rightListener = listener;
    }

    public interface OnRightClickListener {
        void onRightClick();
    }

    /**
     * Empty hook for subclasses, called from onVisibleAgain only when a right button is
     * configured.
     */
    public void onRightButtonShown() {

    }

    /**
     * The hook runs only when a right button text id was given, the same rule initViews uses to
     * show that button.
     */
    @Override
    protected void onVisibleAgain() {
        super.onVisibleAgain();
        if (rightButtonTextRes != 0) {
            onRightButtonShown();
        }
    }
}
