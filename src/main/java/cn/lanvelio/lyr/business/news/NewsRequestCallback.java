/*
 * Starts news requests through NewsService and turns their outcome into EventBus events.
 * requestType picks both the event class and its page flag: 65537 gives NewsList and 65538 gives
 * NewsDetail, and any other type posts nothing. A request posts ret 4 when it starts. It then
 * posts the parsed data with ret 0 (5 for an empty list), or the failure code and message.
 */
package cn.lanvelio.lyr.business.news;

import cn.lanvelio.lyr.business.model.news.NewsDetail;
import cn.lanvelio.lyr.business.model.news.NewsList;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request Callback
 */
public class NewsRequestCallback implements ResponseCallback{

    private int requestType;

    public NewsRequestCallback(int requestType) {
        this.requestType = requestType;
    }

    /**
     * start news list request
     */
    public void requestNewsList(NewsListParams param){
        NewsService service = NewsService.getInstance();
        service.fetchNewsList(param,this);
    }

    /**
     * start news detail request
     */
    public void requestNewsDetail(long newsId){
        NewsService service = NewsService.getInstance();
        service.fetchNewsDetail(newsId,this);
    }

    @Override
    public void onSuccess(JSONObject responseJSON) {
        try {
            switch (requestType){
                case 65537:{
                    // getJSONObject throws JSONException when data is missing or is not an object;
                    // the catch then swallows it and no result event follows the start event.
                    NewsList list = JSON.parseObject(responseJSON.getJSONObject("data").toString(), NewsList.class);
                    // A null or empty list is replaced by a fresh NewsList with ret 5.
                    if (list != null && list.getNews() != null && list.getNews().size() > 0) {
                        list.setRet(0);
                    } else {
                        list = new NewsList();
                        list.setRet(5);
                    }
                    list.setPageFlag(requestType);
                    EventBus.getDefault().post(list);
                    break;
                }
                case 65538:{
                    NewsDetail newsDetail = JSON.parseObject(responseJSON.getJSONObject("data").toString(), NewsDetail.class);
                    // A null detail still goes out, as an empty NewsDetail with ret 0.
                    if (newsDetail == null) {
                        newsDetail = new NewsDetail();
                    }
                    newsDetail.setRet(0);
                    newsDetail.setPageFlag(requestType);
                    EventBus.getDefault().post(newsDetail);
                    break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailed(int code, String msg) {
        // The failure code becomes ret unchanged, and msg is passed along with it.
        switch (requestType) {
            case 65537: {
                NewsList list = new NewsList();
                list.setPageFlag(requestType);
                list.setRet(code);
                list.setMsg(msg);
                EventBus.getDefault().post(list);
                break;
            }
            case 65538: {
                NewsDetail newsDetail = new NewsDetail();
                newsDetail.setPageFlag(requestType);
                newsDetail.setRet(code);
                newsDetail.setMsg(msg);
                EventBus.getDefault().post(newsDetail);
                break;
            }
        }
    }

    @Override
    public void onStart() {
        switch (requestType) {
            case 65537: {
                NewsList list = new NewsList();
                list.setPageFlag(requestType);
                list.setRet(4);
                EventBus.getDefault().post(list);
                break;
            }
            case 65538: {
                NewsDetail newsDetail = new NewsDetail();
                newsDetail.setPageFlag(requestType);
                newsDetail.setRet(4);
                EventBus.getDefault().post(newsDetail);
                break;
            }
        }
    }
}
