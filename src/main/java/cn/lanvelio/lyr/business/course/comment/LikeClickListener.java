/*
 * Toggles the like state of the topic at one adapter position. A user with no token is sent to
 * LoginActivity, and a user with no network sees a toast. Otherwise the topic's praised flag and
 * count are flipped locally, the flag and count are recolored, and a praise request is sent for
 * the topic id. No result of that request is read back here.
 */
package cn.lanvelio.lyr.business.course.comment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.common.CommonConstantData;
import cn.lanvelio.lyr.business.common.CommonPresenter;
import cn.lanvelio.lyr.business.common.PageBeanPraise;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;
import cn.lanvelio.lyr.util.NetworkUtil;
import cn.lanvelio.lyr.util.StringUtils;

/**
 * 喜欢添加监听
 */
class LikeClickListener implements View.OnClickListener {
    final CourseCommentAdapter adapter;
    final int position;
    final CommentHolder holder;

    LikeClickListener(CourseCommentAdapter adapter, int position, CommentHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Checked first, so a logged-out user never changes the local like state.
        if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
            Intent intent = new Intent(adapter.context, LoginActivity.class);
            adapter.context.startActivity(intent);
            return;
        }

        // A network type of 0 counts as offline, and nothing is changed or sent.
        if (NetworkUtil.getNetworkType() == 0) {
            Toast.makeText(adapter.context, R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        // Unliking greys the flag and count and lowers the count, e.g. 12 becomes 11 and the text
        // shows "11".
        if (adapter.topics.get(position).isPraised()) {
            holder.setTextColor(R.id.like_flag, adapter.context.getResources().getColor(R.color.color_999999));
            holder.setTextColor(R.id.like_num, adapter.context.getResources().getColor(R.color.color_999999));
            adapter.topics.get(position).setPraised(false);
            adapter.topics.get(position).setPraiseNum(adapter.topics.get(position).getPraiseNum() - 1);
            holder.setText(R.id.like_num, adapter.topics.get(position).getPraiseNum() + "");
        } else {
            // Liking uses the main color and raises the count, e.g. 11 becomes 12.
            holder.setTextColor(R.id.like_flag, adapter.context.getResources().getColor(R.color.color_main));
            holder.setTextColor(R.id.like_num, adapter.context.getResources().getColor(R.color.color_main));
            adapter.topics.get(position).setPraised(true);
            adapter.topics.get(position).setPraiseNum(adapter.topics.get(position).getPraiseNum() + 1);
            holder.setText(R.id.like_num, adapter.topics.get(position).getPraiseNum() + "");
        }
        //调用点赞接口
        CommonPresenter commonPresenter = new CommonPresenter(0);
        PageBeanPraise pageBean = new PageBeanPraise();
        pageBean.setType(CommonConstantData.PRAISE_TYPE_TOPIC);
        pageBean.setRefId(adapter.topics.get(position).getId());
        commonPresenter.sendPraiseService(pageBean);
    }
}
