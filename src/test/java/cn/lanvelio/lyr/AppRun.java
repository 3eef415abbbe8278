/*
 * Drives the app headlessly under Robolectric. run starts the server, launches the start page
 * twice, and follows each chain of started activities through runFrom. launch builds the launcher
 * intent. runFrom idles, prints the screen through print, and builds the next activity the current
 * one started, until none is started. The login step works on the last activity of the second
 * chain.
 */
package cn.lanvelio.lyr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.lanvelio.lyr.testing.AppTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn -B test -Dtest=AppRun), not part of the test run: starts the
 * stand-in server and the app as Android does, from the manifest's Application and launcher, and
 * prints what each screen it reaches shows. It starts twice (first install, then a later start),
 * and logs in on the login screen with the stand-in's test account.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() {
        // Started first so that it is ready for anything the launched screens ask of it.
        AppTesting.server();
        runFrom(launch());
        // Only the second chain's final screen is kept; the first chain's screens are printed and
        // then left.
        final Activity last = runFrom(launch());
        EditText phone = last.findViewById(R.id.phonenum);
        // The phone field exists only on the login screen; on any other final screen the login is
        // skipped.
        if (phone != null) {
            phone.setText("13800000001");
            ((EditText) last.findViewById(R.id.password)).setText("test123");
            last.findViewById(R.id.junmp_button).performClick();
            // Waits until the click has started an activity. peek leaves the intent queued, so
            // runFrom(last) then takes it with getNextStartedActivity.
            AppTesting.await(() -> shadowOf(last).peekNextStartedActivity() != null);
            runFrom(last);
        }
    }

    private static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(AppTesting.context(), StartPageActivity.class.getName());
        // setup drives create, start and resume, so the screen is laid out before it is printed.
        return Robolectric.buildActivity(StartPageActivity.class, intent).setup().get();
    }

    /** Prints the screen, waits, and follows each activity it starts, until none is started. */
    private static Activity runFrom(Activity activity) {
        while (true) {
            // Lets queued and delayed work of up to 2 s run before the screen is read.
            AppTesting.idleFor(2000);
            print(activity);
            // getNextStartedActivity removes the intent it returns, so each start is followed only
            // once; null ends the chain.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return activity;
            }
            try {
                // The intent names the target class. Class.forName loads it and asSubclass checks
                // that it is an Activity.
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(cls, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName());
        System.out.print(AppTesting.visibleTexts(activity.getWindow().getDecorView()));
    }
}
