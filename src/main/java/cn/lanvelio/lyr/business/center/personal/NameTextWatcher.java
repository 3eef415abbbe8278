/*
 * Watches the name field of a NameEditFragment and acts only once an edit is finished, reading the
 * fragment's nameInput and MAX_LENGTH; the two earlier callbacks do nothing.
 */
package cn.lanvelio.lyr.business.center.personal;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the name input at most MAX_LENGTH characters: longer text is cut back and the cursor put at
 * its end.
 */
class NameTextWatcher implements TextWatcher {

    final NameEditFragment fragment;

    NameTextWatcher(NameEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > NameEditFragment.MAX_LENGTH) {
            // setText makes this watcher run again, but the new text is exactly MAX_LENGTH long,
            // so the second pass skips the branch and does not loop; with a limit of 10, pasting
            // 15 characters keeps the first 10.
            fragment.nameInput.setText(s.subSequence(0, NameEditFragment.MAX_LENGTH));
            // Puts the cursor after the last kept character so typing goes on at the end.
            fragment.nameInput.setSelection(NameEditFragment.MAX_LENGTH);
        }
    }
}
