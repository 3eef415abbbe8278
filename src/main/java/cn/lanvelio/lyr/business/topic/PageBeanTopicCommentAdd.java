/*
 * Parameters for posting a topic comment. TopicService.addComment sends toUserOpenId only when
 * replyName is non-empty; otherwise it sends just topicId and content.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.ui.base.PageBean;

public class PageBeanTopicCommentAdd extends PageBean {
    public int pageFlag = 4611;
    public String toUserOpenId = "";//回复哪个人
    public String replyName = "";//回复的人姓名
    public String content = "";//回复内容
    public int type = 1;
    public long topicId = 0;//话题id

    @Override
    public boolean checkParams() {
        return false;
    }
}
