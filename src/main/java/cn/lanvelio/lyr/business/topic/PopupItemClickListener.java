/*
 * Handles taps on the three-row publish menu that TopicMainFragment.showPublishMenu builds. A user
 * with no token is sent to login and the menu stays open. Otherwise the row index picks a
 * TopicActivity mode by setting filterType and scope on the fragment's shared request, opens that
 * page for a result, and then dismisses the menu.
 */
package cn.lanvelio.lyr.business.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.login.LoginActivity;
import cn.lanvelio.lyr.util.StringUtils;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final TopicMainFragment fragment;

    PopupItemClickListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (StringUtils.isNullOrEmpty(LyrApplication.getInstance().getToken())) {
            Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
            fragment.getContext().startActivity(intent);
        } else {

            switch (position) {
                case 0:
                    // Creating a topic or asking a question needs verification, so status 0 or 2
                    // shows the verify dialog instead; a null user goes ahead.
                    if (fragment.user2 != null && (fragment.user2.getIsAuthed() == 0 || fragment.user2.getIsAuthed() == 2)) {
                        fragment.showVerifyDialog();
                    } else {
                        //话题
                        fragment.request.filterType = 4609;
                        fragment.request.scope = 0;
                        fragment.openPageForResult(fragment.request, TopicActivity.class, 256);
                    }
                    break;
                case 1:
                    if (fragment.user2 != null && (fragment.user2.getIsAuthed() == 0 || fragment.user2.getIsAuthed() == 2)) {
                        fragment.showVerifyDialog();
                    } else {
                        //提问
                        fragment.request.filterType = 4615;
                        fragment.request.scope = 1;
                        fragment.openPageForResult(fragment.request, TopicActivity.class,4615);
                    }
                    break;
                case 2:
                    //我的
                    fragment.request.filterType = 4616;
                    // The "mine" row sets only filterType, so it keeps whatever scope an earlier
                    // choice left.
                    fragment.openPageForResult(fragment.request, TopicActivity.class,4616);
                    break;
                default:
                    break;
            }
            if(fragment.popupWindow != null) {
                fragment.popupWindow.dismiss();
            }
        }
    }
}
