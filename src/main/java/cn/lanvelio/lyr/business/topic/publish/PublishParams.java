/*
 * Request body for publishing a topic, filled by TopicPublishFragment; pageFlag 4609 is the same
 * number the fragment's publisher and result handler use.
 */
package cn.lanvelio.lyr.business.topic.publish;

import cn.lanvelio.lyr.ui.base.PageBean;

import java.util.ArrayList;

public class PublishParams extends PageBean {

    public int pageFlag = 4609;

    /**
     * 发表话题内容
     */
    public String content = "";

    public ArrayList<String> imageUrls = new ArrayList<String>();

    /**
     * 可见范围
     */
    public int visibility = 0;

    public String label = "";

    public int count = 0;

    /**
     * 0-普通话题（默认）；其他-提问
     */
    public int topicType = 0;

    @Override
    public boolean checkParams() {
        return false;
    }

}
