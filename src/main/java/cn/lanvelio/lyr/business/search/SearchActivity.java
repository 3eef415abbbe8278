/*
 * Hosts the search screen. On creation it builds SearchParams from the page's viewData or from
 * fresh defaults, reads the search type from extraData, and pushes a SearchFragment for that type
 * onto the back stack. The fragment receives only the type string.
 */
package cn.lanvelio.lyr.business.search;

import android.os.Bundle;

import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.FragmentUtils;
import cn.lanvelio.lyr.ui.base.PageDataParcel;

public class SearchActivity extends BaseActivity {
	
	private int requestType = 5377;
	
	public SearchParams params;
	
	public static final String pageFlagKey = "page_flag";
	public static final String openIdKey = "OPEN_ID";
	public static final String searchTypeKey = "SEARCH_TPYE";
	public static final String newsType = "news";
	public static final String dynamicType = "dynamic";
	public static final String collegeType = "college";
	
	public String searchType = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When present, viewData must be a SearchParams, or the cast throws ClassCastException.
		if(viewData != null) {
			params = (SearchParams)viewData;
		} else {
			params = new SearchParams();
		}
		
		if(extraData != null) {
			searchType = extraData.getString(searchTypeKey);
		}
		params.searchType = searchType;

		PageDataParcel pageData = new PageDataParcel();
		pageData.setViewData(params);
		
		switch (requestType) {
		case 5377:
			FragmentUtils.addFragmentWithBackStack(getSupportFragmentManager(), new SearchFragment(searchType), "SearchFragment");
			break;
		}
	}
}
