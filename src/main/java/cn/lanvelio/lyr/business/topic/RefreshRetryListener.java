/*
 * Attached to the click-to-refresh message shown after a failed load with an empty list; tapping
 * re-sends the request.
 */
package cn.lanvelio.lyr.business.topic;

import android.view.View;

class RefreshRetryListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    RefreshRetryListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadTopics();
    }
}
