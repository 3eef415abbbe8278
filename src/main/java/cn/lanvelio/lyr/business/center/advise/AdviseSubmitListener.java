/*
 * Checks the feedback text and submits it when the submit button is tapped.
 */
package cn.lanvelio.lyr.business.center.advise;

import android.view.View;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.util.StringUtils;

class AdviseSubmitListener implements View.OnClickListener {
    final AdviseFragment fragment;

    AdviseSubmitListener(AdviseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Null or empty text shows a toast, and no request is sent.
        if (StringUtils.isNullOrEmpty(fragment.stateView.findText(R.id.content))) {
            fragment.showShortToast(R.string.advise_empty);
        } else {
            // A fresh callback is made per tap. Its flag has to equal the value
            // AdviseFragment.onEventMainThread filters on, or the result is dropped.
            AdviseRequestCallback callback = new AdviseRequestCallback(131073);
            callback.send(fragment.stateView.findText(R.id.content));
        }
    }
}
