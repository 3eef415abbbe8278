/*
 * Handles a reply tap from a topic row. A user without a token is sent to the login screen.
 * Otherwise the fragment's verify dialog is shown, the reply target is stored on the fragment, and
 * a CourseCommentReply describing it is posted on the EventBus. The stored position is read again
 * when the fragment receives a CourseCommentReplyEvent.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.content.Intent;

import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.util.StringUtils;
import de.greenrobot.event.EventBus;

/**
 * Description：回复事件监听
 */

class ReplyActionListener implements BaseRecyclerAdapter2.OnLoadMoreListener<String> {
    final CourseCommentFragment fragment;
    ReplyActionListener(CourseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int version, String arg, int position, long arg1, String openId, int sex) {
        if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken()) ) {
            //跳转到登陆界面
            Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
            fragment.getContext().startActivity(intent);
        } else {
            fragment.showVerifyDialog();
            // If the mention text after its first character equals the topic author's name, toName
            // is cleared so replying to the author adds no mention. For example, arg "xAB" on a
            // topic by "AB" gives toName "" and toNameInput "xAB".
            if (!StringUtils.isNullOrEmpty(arg) && arg.substring(1,arg.length()).equals(fragment.topics.get(position).getName())) {
                fragment.toName = "";
                fragment.toNameInput = arg;
            } else if(!StringUtils.isNullOrEmpty(arg)) {
                fragment.toName = arg;
                fragment.toNameInput = arg;
            }else {
                fragment.toName = "";
                fragment.toNameInput = "";
            }
            // A null or empty openId becomes an empty string.
            if (!StringUtils.isNullOrEmpty(openId)) {
                fragment.toUserOpenId = openId;
            } else {
                fragment.toUserOpenId = "";
            }
            fragment.position = position;  //回复评论所在的position
            fragment.refId = arg1; //评论的id
            CourseCommentReply courseCommentReply = new CourseCommentReply();
            // The page flag is read from pageBean2, so lazyLoad must already have created it.
            courseCommentReply.setPageFlag(fragment.pageBean2.pageFlag);
            courseCommentReply.setRefId(arg1);
            courseCommentReply.setPosition(position);
            courseCommentReply.setToName(fragment.toName);
            courseCommentReply.setToNameInput(fragment.toNameInput);
            courseCommentReply.setToUserOpenId(fragment.toUserOpenId);
            EventBus.getDefault().post(courseCommentReply);
        }
    }
}
