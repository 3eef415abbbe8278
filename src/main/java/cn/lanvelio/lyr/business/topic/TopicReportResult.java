/*
 * Event posted by TopicRequestCallback when a report request under flag 4612 succeeds; it is
 * posted with only its default field values.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.ui.base.PageBean;

public class TopicReportResult extends PageBean {
    public int pageFlag = 4612;
    public String reason = "";//举报原因
    public long topicId = 0;//举报的话题Id
    public String userOpenId = "";//举报人的OpenId
    public String imageUrl = "";//图片
    public int reportType = 0;//举报的类型(0-话题 1-评论)

    @Override
    public boolean checkParams() {
        return false;
    }
}
