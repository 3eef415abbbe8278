/*
 * Attached to the no-network message shown when the page becomes visible again without topics;
 * tapping reloads.
 */
package cn.lanvelio.lyr.business.topic;

import android.view.View;

class NoNetworkRetryListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    NoNetworkRetryListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadTopics();
    }
}
