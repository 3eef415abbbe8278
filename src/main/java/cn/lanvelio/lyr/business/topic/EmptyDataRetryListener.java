/*
 * Attached to the empty-list message; a tap re-sends the topic request with its current paging
 * state.
 */
package cn.lanvelio.lyr.business.topic;

import android.view.View;

class EmptyDataRetryListener implements View.OnClickListener {
    final TopicMainFragment fragment;

    EmptyDataRetryListener(TopicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadTopics();
    }
}
