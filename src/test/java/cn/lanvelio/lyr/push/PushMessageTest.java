/*
 * Robolectric test of push handling. It broadcasts a message to the app, then reads back the
 * notification the app posts under that message's id. Each case taps the notification by building
 * HomeActivity from the notification's saved intent. It then follows the activity HomeActivity
 * starts next and checks the page chosen by subType. The StubServer behind AppTesting is shared
 * across the whole JVM: read flags are polled there after a tap and reset in the @After method.
 * loginAs runs before the first push, so every later step acts as that user.
 */
package cn.lanvelio.lyr.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.lanvelio.lyr.WebActivity;
import cn.lanvelio.lyr.business.course.CourseActivity;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.business.news.NewsDetailFragment;
import cn.lanvelio.lyr.business.topic.mytopic.TopicDetailFragment;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.util.Preferences;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /** Sends the broadcast the push service sends and returns the notification it posted. */
    private static Notification push(long id, String subType, String refOpenId, String msgUrl) {
        // The id doubles as the notification id read back below, so each case must use a distinct
        // id. The num value 3 is what the unread counter in Preferences is later expected to hold.
        JSONObject content = new JSONObject();
        content.put("id", id);
        content.put("num", 3);
        content.put("title", "title " + id);
        content.put("content", "text " + id);
        content.put("subType", subType);
        content.put("refOpenId", refOpenId);
        content.put("msgUrl", msgUrl);
        JSONObject payload = new JSONObject();
        payload.put("content", content);
        Bundle extras = new Bundle();
        extras.putInt("action", 10001);
        // The message travels as the UTF-8 bytes of a JSON object that holds the fields under
        // "content", next to the integer action code.
        extras.putByteArray("payload", payload.toJSONString().getBytes(StandardCharsets.UTF_8));
        // setPackage makes the broadcast explicit, so only receivers of this app's own package get
        // it.
        AppTesting.context().sendBroadcast(new Intent("com.igexin.sdk.action.cn.lanvelio.lyr")
                .setPackage(AppTesting.context().getPackageName()).putExtras(extras));
        // Ten milliseconds on the main looper let the receiver run and post its notification
        // before the shadow manager is queried.
        AppTesting.idleFor(10);
        // The notification is looked up by the message id cast to int, e.g. 501, the same value
        // put under "id" above.
        return shadowOf(manager()).getNotification((int) id);
    }

    private static NotificationManager manager() {
        return (NotificationManager) AppTesting.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Opens the notification as a tap would and returns the HomeActivity it starts. */
    private static HomeActivity open(Notification notification) {
        // The saved intent of the content PendingIntent is used as the launch intent, and setup()
        // runs the activity up to resumed. This assumes the notification targets HomeActivity.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /**
     * Scans the shared server's message list in order. A missing id fails the test instead of
     * returning null.
     */
    private static JSONObject message(long id) {
        for (JSONObject m : AppTesting.server().state().messages) {
            if (m.getLongValue("id") == id) return m;
        }
        throw new AssertionError("no message " + id);
    }

    private static boolean readed(long id) {
        return message(id).getBooleanValue("readed");
    }

    /** The server is shared by all tests: the seed's unread messages are left unread again. */
    @After
    public void unread() {
        // Only 501 and 502 are awaited as read in this class, so only those two flags are
        // restored.
        message(501).put("readed", false);
        message(502).put("readed", false);
    }

    @Test
    public void pushPostsANotificationThatMarksTheMessageReadAndOpensItsTarget() {
        // Stores a session before the first push, so every later step runs as this user.
        AppTesting.loginAs("13800000001");
        Notification topic = push(501, "msg_sub_topic_dynamic", "3", null);
        // The custom content view is inflated and flattened one text per line: the title first,
        // then the body, with nothing else visible.
        assertEquals("title 501\ntext 501\n",
                AppTesting.visibleTexts(topic.contentView.apply(AppTesting.context(), null)));
        // what a device at the manifest's target needs to show it and to send its intent
        assertNotNull(manager().getNotificationChannel(topic.getChannelId()));
        assertTrue(shadowOf(topic.contentIntent).isImmutable());
        // The stored unread count comes straight from the pushed "num" field, 3.
        assertEquals(3, Preferences.getDefault().getInt("noread_message_num"));
        HomeActivity home = open(topic);
        // Marking the message read is an HTTP round trip answered off the main thread, so the test
        // polls the server state instead of asserting at once.
        AppTesting.await(() -> readed(501));
        // HomeActivity must have started PushActivity, which hosts the detail fragment under a
        // fixed tag.
        PushActivity page = AppTesting.follow(home, PushActivity.class);
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("TopicFragmentDetail") instanceof TopicDetailFragment);

        // The news case runs the same route as the topic case; refOpenId "1001" names the item and
        // the fragment tag changes.
        home = open(push(502, "sub_inner_news", "1001", null));
        AppTesting.await(() -> readed(502));
        page = AppTesting.follow(home, PushActivity.class);
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("NewsFragmentDetail") instanceof NewsDetailFragment);

        // The course case opens CourseActivity instead of PushActivity, and refOpenId "c01"
        // becomes its openId. The read flag of 503 is not awaited.
        home = open(push(503, "sub_inner_course", "c01", null));
        CourseActivity course = AppTesting.follow(home, CourseActivity.class);
        assertEquals("c01", course.openId);
        assertNotNull(course.getSupportFragmentManager().findFragmentByTag("CourseFragmentDetailDemand"));

        // With no refOpenId, the default subType opens msgUrl in WebActivity. The started intent
        // is only inspected, not built, and it carries the message title "title 504".
        home = open(push(504, "sub_inner_default", null, "http://www.backend.example/notice.html"));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.backend.example/notice.html", web.getStringExtra("h5_url"));
        assertEquals("title 504", web.getStringExtra("title"));
    }
}
