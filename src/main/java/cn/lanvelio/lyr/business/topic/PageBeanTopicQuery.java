package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.ui.base.PageBean;

/**
 * Detail:话题列表参数.
 */
public class PageBeanTopicQuery extends PageBean {
    /**
     * The default of -1 matches no case in TopicActivity. A nextId of 0 makes TopicService omit
     * nextId.
     */
    public int filterType = -1;//话题筛选类型
    //话题列表以及话题页面传值参数
    public long nextId = 0;//标记
    public int pageSize = 20;
    public String keyword = "";//话题名称
    public int type = 3;//话题圈标记
    public int scope = 0;//话题发表类型  【0-公开圈话题 1-小圈话题 】
    public int sortOrder = 0;//排序条件 【0-最新话题 1-热门话题】

    @Override
    public boolean checkParams() {
        return false;
    }
}
