/*
 * Opens the detail page for a tapped search result, chosen by the owning SearchFragment's
 * searchType. ItemClickHandler calls onItemMove with the row's adapter position as toPosition, and
 * that position indexes fragment.results to find the item and its refId. News and dynamic items
 * push a detail fragment onto the back stack, while college items branch on their course status.
 */
package cn.lanvelio.lyr.business.search;

import android.os.Bundle;

import cn.lanvelio.lyr.business.course.CourseActivity;
import cn.lanvelio.lyr.business.course.detail.CourseDetailFragment;
import cn.lanvelio.lyr.business.news.NewsDetailFragment;
import cn.lanvelio.lyr.business.topic.mytopic.TopicDetailFragment;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;

class DetailOpener implements BaseRecyclerAdapter2.OnItemMoveListener<String> {
    private final SearchFragment fragment;

    DetailOpener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemMove(int fromPosition, String originalItemData, int toPosition) {
        Bundle bundle = new Bundle();

      // Any searchType other than the three constants opens nothing.
      switch (fragment.searchType) {
		case SearchFragment.newsType:{
            // refId must parse as a decimal long, or Long.parseLong throws NumberFormatException
            // before any fragment is added.
            FragmentUtils.addFragmentWithBackStack(fragment.getActivity().getSupportFragmentManager(), NewsDetailFragment.newInstance(Long.parseLong(fragment.results.get(toPosition).getRefId())), "NewsFragmentDetail");
            break;
		}
		case SearchFragment.dynamicType:{
			FragmentUtils.addFragmentWithBackStack(fragment.getActivity().getSupportFragmentManager(), TopicDetailFragment.newInstance(Long.parseLong(fragment.results.get(toPosition).getRefId())), "TopicFragmentDetail");
            break;
		}
		case SearchFragment.collegeType:{
			String b = fragment.results.get(toPosition).getRefId();
			// Status "1" starts CourseActivity with the bundle, status "2" pushes
			// CourseDetailFragment, and any other status opens nothing.
			if(fragment.results.get(toPosition).getCourseStatus().equals("1")){
            bundle.putInt(SearchFragment.pageFlagKey, 4354);
            bundle.putString("OPEN_ID", fragment.results.get(toPosition).getRefId());
            fragment.openPage(CourseActivity.class, bundle);
			}else if(fragment.results.get(toPosition).getCourseStatus().equals("2")){
			FragmentUtils.addFragmentWithBackStack(fragment.getActivity().getSupportFragmentManager(), new CourseDetailFragment(b,2), "CourseFragmentNewsDetail");
			}
			break;
		}
		}
    }
}
