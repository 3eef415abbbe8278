/*
 * Singleton that builds news API requests and sends them through the inherited sendService, which
 * reports to the given ResponseCallback. It builds the paged list call lyr.page.index and the
 * single-article call lyr.news.get.
 */
package cn.lanvelio.lyr.business.news;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

public class NewsService extends HttpRequestManager{
    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static NewsService instance = new NewsService();

    private NewsService(){

    }

    public static NewsService getInstance(){
        return instance;
    }

    public void fetchNewsList(NewsListParams param,ResponseCallback callBack){
        if (param.checkParams()) {
            // init request 初始化
            final ApiRequest queryParams = new ApiRequest("lyr.page.index");
            // Filters become an array, so {"type":"1"} is sent as [{"k":"type","v":"1"}]; entry
            // order follows HashMap iteration.
            JSONArray jsonArray = new JSONArray();
            for(String key:param.getFilters().keySet()){
                Map<String, Object> json = new HashMap<String, Object>();
                json.put("k",key);
                json.put("v", param.getFilters().get(key));
                jsonArray.put(new JSONObject(json));
            }
            queryParams.params.put("pageSize", param.getPageSize())
                    .put("pageNum", param.getPageNum())
                    .put("filter",jsonArray)
                    .build();
            sendService(queryParams, callBack);
        }
    }


    public void fetchNewsDetail(long id,ResponseCallback callBack){
        ApiRequest queryParams = new ApiRequest("lyr.news.get");
        queryParams.params.put("id", id).build();
        sendService(queryParams, callBack);
    }

}
