/*
 * Hooks Robolectric's per-test lifecycle into the app's Application. onCreate installs a recording
 * handler before the app's own start-up runs, and afterTest drops the event bus singleton;
 * beforeTest and prepareTest need nothing.
 */
package cn.lanvelio.lyr.app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

import org.robolectric.TestLifecycleApplication;

/**
 * The app's Application in tests (Robolectric picks it by its name). After each test the event bus
 * starts afresh, as in a new process: pages left open by one test no longer take another test's
 * events. Each start's crash handler hands on to a fresh previous handler, as in a new process.
 */
public class TestLyrApplication extends LyrApplication implements TestLifecycleApplication {
    /** The last exception that the app's crash handler handed on. */
    public static Throwable handedOn;

    @Override
    public void onCreate() {
        // This must run before super.onCreate, so that the crash handler the app installs there
        // finds this one as the handler to pass exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            handedOn = e;
            // The stack trace is printed so a handed-on crash still shows in the test output.
            e.printStackTrace();
        });
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            // Clearing the private static defaultInstance by reflection makes the next
            // EventBus.getDefault() build a new bus with no subscribers.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field cannot be found or set, the run fails here instead of carrying one bus
            // into the next test.
            throw new IllegalStateException(e);
        }
    }
}
