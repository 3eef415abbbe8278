/*
 * Toggles the like on the header's topic. The change is applied locally first: the praised flag
 * flips, the count moves by one, and the like icon and count are recolored. Only then is a praise
 * request built and sent. Nothing happens before a topic has loaded.
 */
package cn.lanvelio.lyr.business.topic.mytopic;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.business.common.CommonConstantData;
import cn.lanvelio.lyr.business.common.CommonPresenter;
import cn.lanvelio.lyr.business.common.PageBeanPraise;
import cn.lanvelio.lyr.ui.listview.recyclerview.CommentHolder;

class LikeClickListener implements View.OnClickListener {
    final TopicHeaderBinder headerBinder;
    final CommentHolder holder;

    LikeClickListener(TopicHeaderBinder headerBinder, CommentHolder holder) {
        this.headerBinder = headerBinder;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (headerBinder.fragment.topic != null) {
            // Example: a praised topic with praiseNum 5 becomes unpraised with 4, shown in
            // color_999999; an unpraised topic with 5 becomes praised with 6, shown in color_main.
            // These are the same colors TopicHeaderBinder uses when binding.
            if (headerBinder.fragment.topic.isPraised()) {
                holder.setTextColor(R.id.like_flag, headerBinder.fragment.getResources().getColor(R.color.color_999999));
                holder.setTextColor(R.id.like_num, headerBinder.fragment.getResources().getColor(R.color.color_999999));
                headerBinder.fragment.topic.setPraised(false);
                headerBinder.fragment.topic.setPraiseNum(headerBinder.fragment.topic.getPraiseNum() - 1);
                holder.setText(R.id.like_num, headerBinder.fragment.topic.getPraiseNum() + "");
            } else {
                holder.setTextColor(R.id.like_flag, headerBinder.fragment.getResources().getColor(R.color.color_main));
                holder.setTextColor(R.id.like_num, headerBinder.fragment.getResources().getColor(R.color.color_main));
                headerBinder.fragment.topic.setPraised(true);
                headerBinder.fragment.topic.setPraiseNum(headerBinder.fragment.topic.getPraiseNum() + 1);
                holder.setText(R.id.like_num, headerBinder.fragment.topic.getPraiseNum() + "");
            }
            // The same PageBeanPraise, typed PRAISE_TYPE_TOPIC with the topic id as refId, is sent
            // whether the like was added or removed.
            CommonPresenter praisePresenter = new CommonPresenter(0);
            PageBeanPraise add = new PageBeanPraise();
            add.setType(CommonConstantData.PRAISE_TYPE_TOPIC);
            add.setRefId(headerBinder.fragment.topic.getId());
            praisePresenter.sendPraiseService(add);
        }
    }
}
