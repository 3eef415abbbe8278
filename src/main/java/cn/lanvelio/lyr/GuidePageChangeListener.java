/*
 * Keeps the guide screen's dots, enter button and currentPage in step with the selected page. On
 * each selection it resets every dot to gray and then highlights the chosen one. The enter button
 * shows only on index 2, the last page. Writing the position into currentPage lets auto-scroll
 * resume from a page the user swiped to.
 */
package cn.lanvelio.lyr;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuidePageActivity activity;

    GuidePageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (View indicator : activity.pageIndicators) {
            indicator.setSelected(false);
            indicator.setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.color_gray));
        }
        if (position == 2) {
            activity.enterButton.setVisibility(View.VISIBLE);
        } else {
            activity.enterButton.setVisibility(View.GONE);
        }
        activity.pageIndicators.get(position).setSelected(true);
        activity.pageIndicators.get(position).setBackgroundColor(ContextCompat.getColor(activity.getBaseContext(), R.color.color_main));
        activity.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
