/*
 * Save action of the edit page. It posts the input text on the event bus as a name or nickname
 * result, depending on the page's type, then hides the keyboard and leaves the page.
 */
package cn.lanvelio.lyr.business.center.personal;

import android.view.View;

import de.greenrobot.event.EventBus;

class NameSaveListener implements View.OnClickListener {

    final NameEditFragment fragment;

    NameSaveListener(NameEditFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        String name = fragment.nameInput.getText().toString();

        EventResult eventResult = new EventResult();
        // With a type that is neither of the two, an event with type 0 and no text is still
        // posted.
        if (fragment.type == NameEditFragment.TYPE_NAME) {
            eventResult.setType(EventResult.TYPE_NAME);
            eventResult.setName(name);
        } else if (fragment.type == NameEditFragment.TYPE_NICK) {
            eventResult.setType(EventResult.TYPE_NICK);
            eventResult.setNick(name);
        }
        EventBus.getDefault().post(eventResult);
        fragment.hideKeyboard();
        fragment.goBack();
    }
}
