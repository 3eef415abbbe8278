/*
 * Singleton that turns SearchParams into a search API call. requestSearch sends the keyword as
 * searchTxt and the type as searchType, wraps the response in a StringResult checked by
 * SearchResponseChecker, and reports through the given callback.
 */
package cn.lanvelio.lyr.business.search;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.net.StringResult;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.NetworkUtil;

public class SearchService extends HttpRequestManager {

    private boolean ready;
    private boolean loading;

    private static SearchService instance;

    /**
     * 返回SearchService实例
     *
     * @return
     */
    public static SearchService getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists.
        if (instance == null) {
            synchronized (SearchService.class) {
                if (instance == null) {
                    instance = new SearchService();
                }
            }
        }
        return instance;
    }

    private SearchService() {
    }
    
    public void requestSearch(SearchParams params, ResponseCallback callback) {
        // With no network it returns before touching the callback, so no loading or failure event
        // is posted.
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }
        
        ApiRequest request = new ApiRequest("lyr.search.getSearchResult");
        request.params.put("searchTxt", params.getKeyword())
        .put("searchType", params.getSearchType());

        request.params.build();
        StringResult result = new StringResult(new SearchResponseChecker(this));
        // onStart runs before sendService, so the loading event is posted before the request goes
        // out.
        callback.onStart();
        sendService(request, result, callback);
    }
}
