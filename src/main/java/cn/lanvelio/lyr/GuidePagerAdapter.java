/*
 * Serves the activity's pre-inflated pageViews to the guide pager, reusing the same View for each
 * position instead of building new ones. The page count comes from pageViews, and each image comes
 * from guideImages at the same position. The object returned from instantiateItem is the view
 * itself, which is why isViewFromObject compares identity.
 */
package cn.lanvelio.lyr;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GuidePagerAdapter extends PagerAdapter {
    final GuidePageActivity activity;

    GuidePagerAdapter(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pagerView = activity.pageViews.get(position);
        ImageView guideImg = (ImageView) pagerView.findViewById(R.id.guide_img);
        guideImg.setImageResource(activity.guideImages[position]);
        container.addView(pagerView);
        return pagerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached view by position rather than discarding it, so it can be added again
        // when the user pages back.
        container.removeView(activity.pageViews.get(position));
    }
}
