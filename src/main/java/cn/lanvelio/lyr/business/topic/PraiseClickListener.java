/*
 * Toggles the like on a topic row. After checking login and network, it flips the row's praised
 * flag and count locally, recolours the like icon and number, and only then sends the praise
 * request. This code neither waits for nor reads the result, so the displayed state stays as set
 * here whatever the request returns.
 */
package cn.lanvelio.lyr.business.topic;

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
 * Detail:话题点赞点击监听器.
 */
class PraiseClickListener implements View.OnClickListener {

    final TopicListAdapter owner;
    final int position;
    final CommentHolder holder;

    PraiseClickListener(TopicListAdapter owner, int position, CommentHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // No stored token counts as logged out: the login screen opens and the row is left
        // untouched.
        if ( StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
            Intent intent = new Intent(owner.context, LoginActivity.class);
            owner.context.startActivity(intent);
            return;
        }
        // Network type 0 is treated as no connection; a toast is shown and nothing changes.
        if (NetworkUtil.getNetworkType() == 0) {
            Toast.makeText(owner.context, R.string.no_network, Toast.LENGTH_SHORT).show();
            return;
        }

            // If the row is already liked, both views turn grey and the count drops, e.g. 12
            // becomes 11. Otherwise both views take the main colour and 12 becomes 13.
            if (owner.topics.get(position).isPraised()) {

                holder.setTextColor(R.id.like_flag, owner.context.getResources().getColor(R.color.color_999999));
                holder.setTextColor(R.id.like_num, owner.context.getResources().getColor(R.color.color_999999));
                owner.topics.get(position).setPraised(false);
                owner.topics.get(position).setPraiseNum(owner.topics.get(position).getPraiseNum() - 1);
                holder.setText(R.id.like_num, "" + owner.topics.get(position).getPraiseNum());
            } else {
                holder.setTextColor(R.id.like_flag, owner.context.getResources().getColor(R.color.color_main));
                holder.setTextColor(R.id.like_num, owner.context.getResources().getColor(R.color.color_main));
                owner.topics.get(position).setPraised(true);
                owner.topics.get(position).setPraiseNum(owner.topics.get(position).getPraiseNum() + 1);
                holder.setText(R.id.like_num, "" + owner.topics.get(position).getPraiseNum());
            }

            // The same request is built for like and unlike; the bean carries only the topic type
            // and topic id, with no direction.
            CommonPresenter presenter = new CommonPresenter(0);

            PageBeanPraise beanPraise = new PageBeanPraise();
            beanPraise.setType(CommonConstantData.PRAISE_TYPE_TOPIC);//话题类型
            beanPraise.setRefId(owner.topics.get(position).getId());//话题Id
            presenter.sendPraiseService(beanPraise);
    }
}
