/*
 * Holds paging state (nextId, pageSize 20), a user id, a list type and a list of comments under
 * page flag 4610; checkParams always reports false.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.ui.base.PageBean;

import java.util.ArrayList;

public class PageBeanTopicList extends PageBean {
    public int pageFlag = 4610;
    public long nextId = 0;
    public int pageSize = 20;
    public long userId = 0;
    public int  type = 0;//0 获取话题列表，1话题评论列表
    public ArrayList<CommentModel> discuss = new ArrayList<>();
    @Override
    public boolean checkParams() {
        return false;
    }
}
