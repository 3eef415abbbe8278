/*
 * Turns the replies to one kind of course request into EventBus events. The caller picks a request
 * type code and calls one of the load or add methods, which hand this object to CourseService as
 * the ResponseCallback; the service then calls onStart, and later onSuccess or onFailed. Each
 * callback switches on requestType, parses the JSON "data" object with fastjson into a model class
 * where there is a case for it, and posts the result. Subscribers tell outcomes apart by the event
 * class and its ret and msg. Because requestType decides how every reply is read, it has to match
 * the method invoked.
 */
package cn.lanvelio.lyr.business.course;

import cn.lanvelio.lyr.business.common.PageBeanReport;
import cn.lanvelio.lyr.business.course.comment.CommentListParams;
import cn.lanvelio.lyr.business.course.comment.CommentReportParams;
import cn.lanvelio.lyr.business.course.comment.CommentSubmitParams;
import cn.lanvelio.lyr.business.course.comment.CourseCommentReplyEvent;
import cn.lanvelio.lyr.business.course.comment.PageBeanCourseComment;
import cn.lanvelio.lyr.business.course.comment.PagedQueryParams;
import cn.lanvelio.lyr.business.course.detail.CourseDetailRequest;
import cn.lanvelio.lyr.business.model.FilterGroup;
import cn.lanvelio.lyr.business.model.course.CourseCatalog;
import cn.lanvelio.lyr.business.model.course.CourseDetail;
import cn.lanvelio.lyr.business.model.course.CourseItem;
import cn.lanvelio.lyr.business.model.course.CourseItem2;
import cn.lanvelio.lyr.business.model.course.CourseMainList;
import cn.lanvelio.lyr.business.model.course.CourseNewDetail;
import cn.lanvelio.lyr.business.model.course.MessageList2;
import cn.lanvelio.lyr.business.model.topic.TopicMainList;
import cn.lanvelio.lyr.ui.base.ResponseCallback;

import com.alibaba.fastjson.JSON;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseResultHandler implements ResponseCallback {
  private int count;
  /**
   * Copied onto every MessageList2 event this handler posts, whether on start, success or failure,
   * so the flag travels with all three.
   */
  private boolean isFromMe;
  /**
   * Text of the last comment submitted through addDiscuss, read back when the 4364 reply arrives.
   */
  private String commentContent;
  //请求类型
  private int requestType;

  /**
   * The code is only stored here; nothing is sent until one of the load or add methods is called.
   */
  public CourseResultHandler(int requestType) {
    this.requestType = requestType;
  }

  /**
   * Lets one handler be reused for another request. Replies are interpreted by the value in force
   * when they arrive, so changing it while a request is outstanding changes how that reply is
   * read.
   */
  public void setRequestType(int requestType) {
    this.requestType = requestType;
  }

  @Override
  public void onSuccess(JSONObject resultSrc) {
    // Codes without a case here, including 69633, which onStart and onFailed do handle, post
    // nothing on success.
    switch (this.requestType) {
      case 4370:
        // The placeholder is replaced by the parsed object. If "data" is missing, getJSONObject
        // throws, the exception is printed and no event is posted.
        CourseMainList courseList = new CourseMainList();
        try {
          courseList = JSON.parseObject(resultSrc.getJSONObject("data").toString(),
              CourseMainList.class);
          EventBus.getDefault().post(courseList);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4358:
      // Both codes share one parse into CourseDetail and post the same event class.
      case 4359:
        CourseDetail courseDetail = new CourseDetail();
        try {
          courseDetail = JSON.parseObject(resultSrc.getJSONObject("data").toString(),
              CourseDetail.class);
          EventBus.getDefault().post(courseDetail);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4374:
        List<FilterGroup> labelList = new ArrayList<FilterGroup>();
        try {
          // Only the "labels" array inside "data" is parsed, so the event posted is the list
          // itself rather than a wrapper object.
          labelList = JSON.parseArray(resultSrc.getJSONObject("data").getJSONArray("labels")
              .toString(), FilterGroup.class);
          EventBus.getDefault().post(labelList);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4360:
        List<CourseItem> relatedCoursesList = new ArrayList<CourseItem>();
        try {
          // Reads data.list and, as in case 4374, posts a bare list of CourseItem.
          JSONArray jsonArray = resultSrc.getJSONObject("data").getJSONArray("list");
          relatedCoursesList = JSON.parseArray(jsonArray.toString(), CourseItem.class);
          EventBus.getDefault().post(relatedCoursesList);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4357:
        CourseCatalog courseCatalog = new CourseCatalog();
        try {
          courseCatalog = JSON.parseObject(resultSrc.getJSONObject("data").toString(),
              CourseCatalog.class);
          EventBus.getDefault().post(courseCatalog);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4372:
        try {
          CourseNewDetail detail = JSON.parseObject(resultSrc.getJSONObject("data").toString(), CourseNewDetail.class);
          // ret is set to 0 on this path, while onFailed posts the same class carrying the
          // server's ret and message, so subscribers check ret to tell the two apart.
          detail.setRet(0);
          EventBus.getDefault().post(detail);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4363:

        // Nothing from the response is read; only the success flag true and the request code are
        // posted.
        EventServiceResultCourse service = new EventServiceResultCourse(true,
            requestType);
        EventBus.getDefault().post(service);

        break;
      case 4354:
        MessageList2 messageList = new MessageList2();

        try {
          messageList = JSON.parseObject(resultSrc.getJSONObject("data").toString(),
              MessageList2.class);
          messageList.setIsFromMe(this.isFromMe);
          EventBus.getDefault().post(messageList);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4364:

        CourseCommentReplyEvent replyEvent = new CourseCommentReplyEvent();

        // Only data.id is read from the reply. The text comes from commentContent saved by
        // addDiscuss, so if addDiscuss was not called on this handler, the event carries null
        // text.
        Long time = 0L;
        try {
          // The id value is turned into a string and parsed back as Long, so a JSON number 123
          // becomes "123" and then 123L; a missing id makes get throw JSONException.
          time = JSON.parseObject(resultSrc.getJSONObject("data").get("id")
              .toString(), Long.class);
          replyEvent.setId(time);
          replyEvent.setCourseCommentReply(commentContent);
          EventBus.getDefault().post(replyEvent);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4362:
        TopicMainList topicList = new TopicMainList();

        try {
          topicList = JSON.parseObject(resultSrc.getJSONObject("data").toString(),
              TopicMainList.class);
          // Cases 4362 and 4373 decode to the same TopicMainList class, so pageFlag records which
          // code produced the event.
          topicList.setPageFlag(4362);
          EventBus.getDefault().post(topicList);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4373:
        TopicMainList topicMainList = new TopicMainList();

        try {
          topicMainList = JSON.parseObject(resultSrc.getJSONObject("data").toString(),
              TopicMainList.class);
          topicMainList.setPageFlag(4373);
          EventBus.getDefault().post(topicMainList);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      case 4609:
        // An empty PageBeanReport is posted; the response content is not read.
        PageBeanReport report = new PageBeanReport();
        EventBus.getDefault().post(report);
        break;
      default:
        break;
    }
  }

  /**
   * 返回失败
   */
  @Override
  public void onFailed(int ret, String errorMsg) {
    // Only the codes listed post a failure event. Others, such as 4374, 4357 or 4359, post
    // nothing, so a subscriber waiting on them hears nothing when the request fails.
    switch (this.requestType) {
      case 4370:
        // Failure uses the same class as success, carrying the server's ret and message, so one
        // subscriber method receives both.
        CourseMainList courseList = new CourseMainList();
        courseList.setRet(ret);
        courseList.setMsg(errorMsg);
        EventBus.getDefault().post(courseList);
        break;
      case 4354:
        MessageList2 messageList = new MessageList2();
        messageList.setIsFromMe(this.isFromMe);
        messageList.setRet(ret);
        messageList.setMsg(errorMsg);
        EventBus.getDefault().post(messageList);
      case 4358:
        EventBus.getDefault().post(new EventServiceResultCourse(false,
            requestType));
        break;
      case 4362:
        TopicMainList topicList = new TopicMainList();
        // pageFlag is set just as on success, so failure events for 4362 and 4373 stay
        // distinguishable.
        topicList.setPageFlag(4362);
        topicList.setRet(ret);
        topicList.setMsg(errorMsg);
        EventBus.getDefault().post(topicList);
        break;
      case 4373:
        TopicMainList topicMainList = new TopicMainList();
        topicMainList.setPageFlag(4373);
        topicMainList.setRet(ret);
        topicMainList.setMsg(errorMsg);
        EventBus.getDefault().post(topicMainList);
        break;
      case 69633:
        // Events for 69633 use CourseItem2, and only onStart and onFailed handle this code.
        CourseItem2 courseItem = new CourseItem2();
        courseItem.setRet(ret);
        courseItem.setMsg(errorMsg);
        EventBus.getDefault().post(courseItem);
        break;
      case 4372:
        CourseNewDetail detail = new CourseNewDetail();
        detail.setRet(ret);
        detail.setMsg(errorMsg);
        EventBus.getDefault().post(detail);
        break;
      default:
        break;
    }
  }

  /**
   * 开始请求数据
   */
  @Override
  public void onStart() {
    // CourseService calls this just before sending. Each listed code posts its result class with
    // ret 4; that same class later carries the outcome, so subscribers must check ret to tell the
    // start event apart.
    switch (this.requestType) {
      case 4370:
        CourseMainList courseList = new CourseMainList();
        courseList.setRet(4);
        EventBus.getDefault().post(courseList);
        break;
      case 4354:
        MessageList2 messageList = new MessageList2();
        messageList.setIsFromMe(this.isFromMe);
        messageList.setRet(4);
        EventBus.getDefault().post(messageList);
        break;

      case 69633:
        CourseItem2 item = new CourseItem2();
        item.setRet(4);
        EventBus.getDefault().post(item);
        break;
      default:
        break;
    }
  }
  
  // <====================================
  //                    HTTP调用的方法

  //课程列表
  public void loadCourseList(CourseParams params) {
    // Every method below passes this handler as the callback. The reply is therefore decoded by
    // whatever requestType holds when it arrives.
    CourseService.getInstance().loadCourseList(params, this);
  }

  //搜索页标签
  public void loadSearchLabel(CourseParams pageBean) {
    CourseService.getInstance().loadSearchLabel(pageBean, this);
  }
  
  /**
   * When the network is unavailable, CourseService sends nothing and none of this handler's
   * callbacks run; the same holds for the following calls, except loadNewsDetail.
   */
  public void loadCatalog(PagedQueryParams params) {
      CourseService.getInstance().loadCatalog(params, this);
    }

  public void loadCourseInfo(PagedQueryParams params) {
    CourseService.getInstance().loadCourseInfo(params, this);
  }

  public void loadRelatedCourses(PagedQueryParams params) {
    CourseService.getInstance().loadRelatedCourses(params, this);
  }
  
  public void loadTopicList(PageBeanCourseComment comment) {
  	CourseService.getInstance().loadTopicList(comment, this);
  }
  
  public void addTopic(CommentReportParams params) {
  	CourseService.getInstance().addTopic(params, this);
  }
  
  //课程评论回复
  public void loadDiscussList(CommentListParams params) {
  	CourseService.getInstance().loadDiscussList(params, this);
  }

  //课程评论提交
  public void addDiscuss(CommentSubmitParams params) {
  	// Saved before sending so that case 4364 in onSuccess can pair the submitted text with the
  	// returned id. A second addDiscuss on the same handler overwrites it, even if the first reply
  	// has not yet arrived.
  	commentContent = params.content;
  	CourseService.getInstance().addDiscuss(params, this);
  }
  
  public void watchCourse(PagedQueryParams params) {
  	CourseService.getInstance().watchCourse(params, this);
  }

  //资讯详情页
  public void loadNewsDetail(CourseDetailRequest request) {
    // The service sends this one only when the request's checkParams passes, and it does not call
    // onStart here.
    CourseService.getInstance().loadNewsDetail(request, this);
  }
  
}
