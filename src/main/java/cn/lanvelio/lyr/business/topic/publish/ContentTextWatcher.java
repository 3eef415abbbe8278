/*
 * Enforces the 1000-character cap on the topic text and keeps the counter label in step, reading
 * the fragment's views on every text change.
 */
package cn.lanvelio.lyr.business.topic.publish;

import android.text.Editable;
import android.text.TextWatcher;

import cn.lanvelio.lyr.R;

class ContentTextWatcher implements TextWatcher{
    final TopicPublishFragment fragment;
    ContentTextWatcher(TopicPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // This 1000 must match MAX_CONTENT_LENGTH. Over the limit the text is cut to 1000
        // characters and the cursor moved to the end.
        if (fragment.stateView.getText(R.id.topic_edittext).length() > 1000) {
            // substring(0, 1000) keeps the first 1000 characters, so text that grows to 1005
            // characters is cut back to exactly 1000, and a toast follows.
            String newContent = fragment.contentEdit.getText().toString().substring(0,
                    1000);
            fragment.stateView.setText(R.id.topic_edittext, newContent);
            fragment.contentEdit.setSelection(fragment.stateView.getText(R.id.topic_edittext).length());
            fragment.showShortToast(R.string.topic_exception_content_length);
        } else {
            // The counter caps at 1000/1000; below that it shows the current length, for example
            // 37/1000.
            if (charSequence.toString().length() >= 1000) {
                fragment.stateView.setText(R.id.inputed_number, "1000/1000");
            } else {
                fragment.stateView.setText(R.id.inputed_number,
                        charSequence.toString().length() + "/1000");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
