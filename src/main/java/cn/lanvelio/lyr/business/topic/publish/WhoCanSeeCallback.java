/*
 * Receives the visibility popup's choice, showing its text in the display-name label and storing
 * its value in publishParams.visibility; dismissal does nothing.
 */
package cn.lanvelio.lyr.business.topic.publish;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.util.PhotoPickerHelper;

class WhoCanSeeCallback implements PhotoPickerHelper.SelectCallback {
    final TopicPublishFragment fragment;
    WhoCanSeeCallback(TopicPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(String text, int visibility) {
        fragment.stateView.setText(R.id.displayNameText, text);
        fragment.publishParams.visibility = visibility;
    }

    @Override
    public void onDismiss() {

    }
}
