/*
 * Runnable posted by StartPageActivity that starts the chosen next screen and then finishes the
 * splash, so the splash leaves the back stack.
 */
package cn.lanvelio.lyr;

import android.content.Intent;

class StartPageDelayedLaunch implements Runnable {
    final StartPageActivity activity;
    final Intent intent;

    StartPageDelayedLaunch(StartPageActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        activity.startActivity(intent);
        activity.finish();
    }
}
