/*
 * Passes SearchService responses to the UI over EventBus. onStart posts ValueHolder(0) before the
 * request is sent, and onFailed posts ValueHolder(2). onSuccess posts the parsed SearchList that
 * SearchFragment.onEventMainThread consumes. onSuccess and onFailed act only when requestType is
 * 5377, the value SearchFragment passes.
 */
package cn.lanvelio.lyr.business.search;

import cn.lanvelio.lyr.business.model.search.SearchList;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.ui.base.ValueHolder;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest implements ResponseCallback {

    private int retryCount;
    private int requestType;

    public SearchRequest(int requestType) {
        this.requestType = requestType;
    }
    
    @Override
    public void onSuccess(JSONObject response) {
        try {
            switch (requestType) {
                case 5377:{
                    // A missing or non-object "data" member throws JSONException, which is caught
                    // and printed, so no SearchList is posted.
                    JSONObject json = response.getJSONObject("data");
                    SearchList list = JSON.parseObject(json.toString(), SearchList.class);
                    EventBus.getDefault().post(list);
                	break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed(int code, String message) {
        switch (requestType) {
            case 5377:
                EventBus.getDefault().post(new ValueHolder(2));
                break;
        }
    }

    @Override
    public void onStart() {
        EventBus.getDefault().post(new ValueHolder(0));
    }
    
    public void search(SearchParams params) {
        SearchService.getInstance().requestSearch(params, this);
    }
}
