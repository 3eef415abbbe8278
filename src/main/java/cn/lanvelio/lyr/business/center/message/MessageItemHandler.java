/*
 * Handles a tap on a message row for MessageListFragment. An unread message is first marked read
 * on the server, in memory and in the stored unread count. Then the page named by its type opens.
 * Topic, news and course types use refId; default-type messages open their url in WebActivity.
 */
package cn.lanvelio.lyr.business.center.message;

import android.content.Intent;
import android.os.Bundle;

import cn.lanvelio.lyr.WebActivity;
import cn.lanvelio.lyr.business.course.CourseActivity;
import cn.lanvelio.lyr.business.model.center.MessageItem;
import cn.lanvelio.lyr.business.news.NewsDetailFragment;
import cn.lanvelio.lyr.business.topic.mytopic.TopicDetailFragment;
import cn.lanvelio.lyr.log.Logger;
import cn.lanvelio.lyr.ui.listview.recyclerview.BaseRecyclerAdapter2;
import cn.lanvelio.lyr.util.Preferences;
import cn.lanvelio.lyr.util.StringUtils;
import cn.lanvelio.lyr.ui.base.FragmentUtils;

class MessageItemHandler implements BaseRecyclerAdapter2.OnItemChildClickListener<MessageItem> {
    final MessageListFragment fragment;

    MessageItemHandler(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(int viewId, MessageItem msgItem) {
        // 如果是未读消息
        if (!msgItem.isReaded()) {
            // 标为已读
            fragment.loader.markRead(msgItem.getId());
            // The read flag is set locally right after the request is sent, so
            // notifyDataSetChanged hides the unread dot at once. markRead gives the request no
            // callback, so no reply is waited for.
            msgItem.setReaded(true);
            // 刷新列表
            fragment.listAdapter.notifyDataSetChanged();
            // 更新本地保存的未读消息数
            int readmessagenum = Preferences.getDefault().getInt(
                    "noread_message_num");
            // The stored count is decremented only when positive, so it never drops below 0.
            if (readmessagenum > 0) {
                readmessagenum--;
                Preferences.getDefault().setInt("noread_message_num",
                        readmessagenum, false);
            }
        }
        // 根据消息类型进入点击消息对应的页面
        String msgType = msgItem.getType();
        // 判断消息类型
        switch (msgType) {
            // Topic types open TopicDetailFragment with refId parsed as a long. A refId of "123"
            // becomes 123L; a non-numeric refId such as "abc" throws, is logged, and nothing
            // opens.
            case "msg_sub_topic_news": // 进入话题详情页面
                try {
                    FragmentUtils.addFragmentWithBackStack(fragment.getActivity().getSupportFragmentManager(), TopicDetailFragment.newInstance(Long.parseLong(msgItem.getRefId())), "TopicFragmentDetail");
                } catch (NumberFormatException e) {
                    Logger.error(e.getMessage());
                }
                break;
            case "msg_sub_topic_question":
            case "msg_sub_topic_course":
            case "msg_sub_topic_dynamic":// 进入话题详情页面
                try {
                    FragmentUtils.addFragmentWithBackStack(fragment.getActivity().getSupportFragmentManager(), TopicDetailFragment.newInstance(Long.parseLong(msgItem.getRefId())), "TopicFragmentDetail");
                } catch (NumberFormatException e) {
                    Logger.error(e.getMessage());
                }
                break;
            // Opens only when url is non-empty, passing the message title under "title" and the
            // address under "h5_url".
            case "sub_inner_default": // 打开消息对应的网页
                if (!StringUtils.isNullOrEmpty(msgItem.getUrl())) {
                    Intent intent = new Intent(fragment.getActivity(), WebActivity.class);
                    intent.putExtra("h5_url", msgItem.getUrl());
                    intent.putExtra("title", msgItem.getTitle());
                    fragment.startActivity(intent);
                }
                break;
            // News uses the same parse-or-log rule as topics, opening NewsDetailFragment instead.
            case "sub_inner_news":// 进入资讯详情页面
                try {
                    FragmentUtils.addFragmentWithBackStack(fragment.getActivity().getSupportFragmentManager(),  NewsDetailFragment.newInstance(Long.parseLong(msgItem.getRefId())), "NewsFragmentDetail");
                } catch (NumberFormatException e) {
                    Logger.error(e.getMessage());
                }
                break;
            case "sub_inner_course":// 进入课程页面

                // Course messages open CourseActivity with page flag 4354 and refId as the
                // "OPEN_ID" string, without parsing it.
                Bundle bundle = new Bundle();
                bundle.putInt("page_flag",
                        4354);
                bundle.putString("OPEN_ID", msgItem.getRefId());
                fragment.openPage(CourseActivity.class, bundle);
                break;
            // Any other type is only marked read.
            default:
                break;
        }
    }
}
