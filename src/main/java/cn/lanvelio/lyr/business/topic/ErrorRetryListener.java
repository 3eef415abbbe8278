/*
 * Attached to the no-network message shown on first load; a tap re-sends the current topic
 * request.
 */
package cn.lanvelio.lyr.business.topic;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    ErrorRetryListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadTopics();
    }
}
