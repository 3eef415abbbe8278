/*
 * Request parameters for loading a topic's comment list, holding id bounds, page size, offset and
 * a discuss list; checkParams always returns false.
 */
package cn.lanvelio.lyr.business.course.comment;

import cn.lanvelio.lyr.business.model.comment.CommentModel;
import cn.lanvelio.lyr.ui.base.PageBean;

import java.util.ArrayList;

/**
 * 帖子评论列表参数
 */
public class CommentListParams extends PageBean {
    public int requestCode = 4365;
    public long minId = 0;
    public int pageSize = 10;
    public long maxId = 0;
    public int offset = 0;
    public ArrayList<CommentModel> discuss = new ArrayList<>();

    @Override
    public boolean checkParams() {
        return false;
    }
}
