/*
 * Builds API requests for course, topic and discussion calls and sends them through the inherited
 * sendService, using one lazily created shared instance. Each public method names an API method,
 * fills request.params and calls build(). Most then wrap a per-call parser from this package in a
 * StringResult, call the caller's onStart and only then send, so onStart comes before any outcome
 * callback. loadNewsDetail is the exception: it skips both steps and is gated by checkParams
 * instead. Most other methods do nothing, not even onStart, when NetworkUtil reports no network,
 * while loadCourseList and loadSearchLabel send regardless.
 */
package cn.lanvelio.lyr.business.course;

import cn.lanvelio.lyr.business.course.comment.CommentListParams;
import cn.lanvelio.lyr.business.course.comment.CommentReportParams;
import cn.lanvelio.lyr.business.course.comment.CommentSubmitParams;
import cn.lanvelio.lyr.business.course.comment.PageBeanCourseComment;
import cn.lanvelio.lyr.business.course.comment.PagedQueryParams;
import cn.lanvelio.lyr.business.course.detail.CourseDetailRequest;
import cn.lanvelio.lyr.business.model.FilterItem;
import cn.lanvelio.lyr.net.ApiRequest;
import cn.lanvelio.lyr.net.HttpRequestManager;
import cn.lanvelio.lyr.net.StringResult;
import cn.lanvelio.lyr.ui.base.ResponseCallback;
import cn.lanvelio.lyr.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseService extends HttpRequestManager {

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static CourseService instance;

    private CourseService() {
        recentKeys = new ArrayList<String>();
    }

    /**
     * The unlocked test skips locking once the instance exists. The second test inside the lock
     * keeps two threads that both saw null from each building an instance.
     */
    public static CourseService getInstance() {
        if (instance == null) {
            synchronized (CourseService.class) {
                if (instance == null) {
                    instance = new CourseService();
                }
            }
        }
        return instance;
    }

    private ArrayList<String> recentKeys;
    private boolean busy;
    private boolean pending;

    /**
     * 课程列表
     *
     * @param pageBean 分页信息
     */
    public void loadCourseList(CourseParams pageBean,
                               ResponseCallback callback) {
        ApiRequest request = new ApiRequest("lyr.course.list");
        String specialityItemLeft = "";
        StringBuilder specialityIdLeft = new StringBuilder();
        JSONArray specialityItemLeftArray = new JSONArray();
        specialityIdLeft.append("");

        String specialityItemRight = "";
        StringBuilder specialityIdRight = new StringBuilder();
        specialityIdRight.append("");
        // Splits the selected filters into at most two groups by name: the first name seen fills
        // the left group, the first different name fills the right, and values of any third name
        // are dropped. For example, filters (area,1), (area,3), (level,2), (type,5) give left
        // k=area v="1,3" and right k=level v="2", and type is skipped.
        for (FilterItem fi : pageBean.getFilters()) {
            if (specialityItemLeft.equals("") || specialityItemLeft.equals(fi.getName())) {
                specialityItemLeft = fi.getName();
                // An empty builder marks the first value of the group; each later value is
                // prefixed with a comma.
                if (specialityIdLeft.length() == 0) {
                    specialityIdLeft.append(fi.getValue());
                } else {
                    specialityIdLeft.append("," + fi.getValue());
                }
            } else if (specialityItemRight.equals("") || specialityItemRight.equals(fi.getName())) {
                specialityItemRight = fi.getName();
                if (specialityIdRight.length() == 0) {
                    specialityIdRight.append(fi.getValue());
                } else {
                    specialityIdRight.append("," + fi.getValue());
                }
            }
        }
        // Both groups are always sent, left then right, as {k, v} objects; a group that received
        // no filter goes out with k and v as empty strings, and with no filters at all both do.
        Map<String, Object> lo1 = new HashMap<String, Object>();
        lo1.put("k", specialityItemLeft.toString());
        lo1.put("v", specialityIdLeft.toString());
        specialityItemLeftArray.put(new JSONObject(lo1));
        Map<String, Object> lo2 = new HashMap<String, Object>();
        lo2.put("k", specialityItemRight.toString());
        lo2.put("v", specialityIdRight.toString());
        specialityItemLeftArray.put(new JSONObject(lo2));
        // nextId is added only when it is non-zero, so a value of 0 sends just pageSize and
        // filter.
        if (pageBean.nextId == 0) {
            request.params.put("pageSize", pageBean.pageSize)
                    .put("filter", specialityItemLeftArray);
        } else if (pageBean.nextId != 0) {
            request.params.put("pageSize", pageBean.pageSize)
                    .put("filter", specialityItemLeftArray)
                    .put("nextId", pageBean.nextId);
        }
        // Parameters are put first and build() is called once they are complete, in the same order
        // as every other method here.
        request.params.build();

        StringResult response = new StringResult(new CourseListCallback(this));
        // onStart runs synchronously before sending, so CourseResultHandler posts its ret-4 event
        // ahead of any reply event.
        callback.onStart();
        sendService(request, response, callback);
    }


    /**
     * 搜索首页标签加载
     *
     * @param pageBean 搜索条件
     */
    public void loadSearchLabel(CourseParams pageBean,
                                ResponseCallback callback) {
        // The request carries no parameters, whatever pageBean holds.
        ApiRequest request = new ApiRequest("lyr.course.getSearchLabel");
        request.params.build();

        StringResult response = new StringResult(new SearchLabelCallback(this));
        callback.onStart();
        sendService(request, response, callback);
    }


    /**
     * 资讯详情
     */
    public void loadNewsDetail(CourseDetailRequest detailRequest,
                               ResponseCallback callback) {
        // No network check and no onStart call here; the course id is sent as openId only when
        // checkParams passes, otherwise nothing happens.
        if (detailRequest.checkParams()) {
            ApiRequest request = new ApiRequest("lyr.course.getNewsDetail");
            request.params.put("openId", detailRequest.getCourseId()).build();
            sendService(request, null,
                    callback);
        }
    }


    /**
     * 根据章节获取该章节下的课程
     *
     * @param pageBean 传入章节ID
     */
    public void loadCatalog(PagedQueryParams pageBean,
                            ResponseCallback callback) {
        // Without a network, the method returns without sending or calling onStart, so the caller
        // receives no callback at all.
        if (NetworkUtil.isNetworkAvailable()) {
            ApiRequest request = new ApiRequest("lyr.course.getCourseCatalogList");
            // The keyword field is sent as openId, as in loadCourseInfo and loadRelatedCourses.
            request.params.put("openId", pageBean.keyword);
            request.params.build();
            StringResult response = new StringResult(new CatalogCallback(this));
            callback.onStart();
            sendService(request, response, callback);
        }
    }

    /**
     * 获取课程详细信息
     */
    public void loadCourseInfo(PagedQueryParams pageBean,
                               ResponseCallback callback) {
        if (NetworkUtil.isNetworkAvailable()) {
            ApiRequest request = new ApiRequest("lyr.course.getInfo");
            request.params.put("openId", pageBean.keyword);
            request.params.build();
            StringResult response = new StringResult(new CourseInfoCallback(this));
            callback.onStart();
            sendService(request, response, callback);
        }
    }

    /**
     * 获取与本课程相关课程
     */
    public void loadRelatedCourses(PagedQueryParams pageBean,
                                   ResponseCallback callback) {
        if (NetworkUtil.isNetworkAvailable()) {
            ApiRequest request = new ApiRequest("lyr.course.getRelatedCourses");
            request.params.put("openId", pageBean.keyword);
            request.params.build();
            StringResult response = new StringResult(new RelatedCoursesCallback(this));
            callback.onStart();
            sendService(request, response, callback);
        }
    }

    /**
     * 话题列表
     */
    public void loadTopicList(PageBeanCourseComment params,
                              ResponseCallback callback) {
        if (NetworkUtil.isNetworkAvailable()) {
            ApiRequest request = new ApiRequest("lyr.topic.list");
            // A non-zero nextId is included for paging, while with 0 the key is left out. sortType
            // is sent as type and sourceKey as openId.
            if (params.nextId != 0) {
                request.params.put("type", params.sortType)
                        .put("openId", params.sourceKey)
                        .put("pageSize", params.pageSize)
                        .put("nextId", params.nextId);
            } else if (params.nextId == 0) {
                request.params.put("type", params.sortType)
                        .put("pageSize", params.pageSize)
                        .put("openId", params.sourceKey);
            }


            request.params.build();
            StringResult response = new StringResult(new TopicListCallback(this));
            callback.onStart();
            sendService(request, response, callback);
        }
    }

    /**
     * 获取评论回复
     */
    public void loadDiscussList(CommentListParams params,
                                ResponseCallback callback) {
        // As with the other gated calls, no network means no request and no callback.
        if (NetworkUtil.isNetworkAvailable()) {
            ApiRequest request = new ApiRequest("lyr.topic.listDisscuss");
            request.params.put("topicId", 1).put("nextId", 2);
            request.params.build();
            StringResult response = new StringResult(new DiscussListCallback(this));
            callback.onStart();
            sendService(request, response, callback);
        }
    }

    /**
     * 提交评论
     */
    public void addTopic(CommentReportParams params,
                         ResponseCallback callback) {
        if (NetworkUtil.isNetworkAvailable()) {
            ApiRequest request = new ApiRequest("lyr.topic.add");
            // Fields of CommentReportParams go out under different key names: sortType as type,
            // tag as openId and page as isOpen.
            request.params.put("type", params.sortType).put("content", params.content)
                    .put("openId", params.tag).put("isOpen", params.page);

            request.params.build();
            StringResult response = new StringResult(new TopicAddCallback(this));
            callback.onStart();
            sendService(request, response, callback);
        }
    }

    /**
     * 提交评论
     */
    public void addDiscuss(CommentSubmitParams params,
                           ResponseCallback callback) {
        if (NetworkUtil.isNetworkAvailable()) {
            ApiRequest request = new ApiRequest("lyr.topic.addDiscuss");
            // With an empty targetName, toUserOpenId is left out; otherwise targetOpenId is sent
            // with the content. targetName must not be null, since isEmpty is called on it
            // directly.
            if (params.targetName.isEmpty()) {
                request.params.put("topicId", params.topicId)
                        .put("content", params.content);
            } else {
                request.params.put("topicId", params.topicId)
                        .put("toUserOpenId", params.targetOpenId)
                        .put("content", params.content);
            }

            request.params.build();
            StringResult response = new StringResult(new DiscussAddCallback(this));
            callback.onStart();
            sendService(request, response, callback);
        }
    }

    public void watchCourse(PagedQueryParams params,
                         ResponseCallback callback) {
        if (NetworkUtil.isNetworkAvailable()) {
        	ApiRequest request = new ApiRequest("lyr.course.doWatchCourse");
            // Here keyword is sent as courseOpenId rather than openId, which the other course
            // calls use.
            request.params.put("courseOpenId", params.keyword);

            request.params.build();
            StringResult response = new StringResult(new WatchCourseCallback(this));
            callback.onStart();
            sendService(request, response, callback);
        }
    }

}
