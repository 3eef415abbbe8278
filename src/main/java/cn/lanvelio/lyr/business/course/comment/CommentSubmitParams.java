/*
 * Parameters for posting a comment on a topic: the content, the target's name and openId, a
 * comment type that defaults to 1, and the topic id; checkParams returns false.
 */
package cn.lanvelio.lyr.business.course.comment;

import cn.lanvelio.lyr.ui.base.PageBean;

/**
 * 帖子评论提交参数
 */
public class CommentSubmitParams extends PageBean {
    public int requestCode = 4364;
    public String content = "";
    /**
     * 内容发布对象的name
     */
    public String targetName = "";
    /**
     * 对方的openId
     */
    public String targetOpenId = "";
    /**
     * 评论的类型
     */
    public int type = 1;
    public long topicId = 0;

    @Override
    public boolean checkParams() {
        return false;
    }
}
