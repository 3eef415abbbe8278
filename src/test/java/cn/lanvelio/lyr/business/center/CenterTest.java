/*
 * Exercises the "me" tab of the home screen and the pages it opens: personal info, mobile change,
 * verification, QR code, feedback, messages and sharing. Users and messages are added as
 * JSONObjects to the lists in AppTesting.server().state(), and logins go through
 * AppTesting.loginAs. Pages are opened with the same page-flag intent the app builds. Assertions
 * read back the server's JSONObjects, which change in place when the app's requests succeed, and
 * the user_info copy stored in Preferences. Views are taken from the top fragment after a short
 * idle. Asynchronous results are awaited by polling, with awaitFrames used while an animation
 * needs the clock to move in small steps.
 */
package cn.lanvelio.lyr.business.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.WebActivity;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.business.course.CourseActivity;
import cn.lanvelio.lyr.business.home.HomeActivity;
import cn.lanvelio.lyr.business.home.QrCodeCallback;
import cn.lanvelio.lyr.business.news.NewsActivity;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.PageDataParcel;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;
import cn.lanvelio.lyr.util.PhotoPickerHelper;
import cn.lanvelio.lyr.util.Preferences;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The "me" tab and its pages, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CenterTest {

    // ---- helpers

    /** A user of the stand-in's own (so changing it leaves the seed users alone), logged in. */
    private static JSONObject newUser(String mobile, int isAuthed) {
        // openId is "t" plus the mobile, so each new user gets a distinct id. sex holds the
        // localized male string, the same text the gender row compares against.
        JSONObject u = new JSONObject().fluentPut("openId", "t" + mobile).fluentPut("mobile", mobile)
                .fluentPut("name", "Zhao Lei").fluentPut("nick", "").fluentPut("sex", str(R.string.male))
                .fluentPut("birth", "1990-01-01").fluentPut("post", "Resident").fluentPut("isAuthed", isAuthed)
                .fluentPut("head", "http://img.backend.example/head/" + mobile + ".jpg?w=200&h=200&s=12");
        // The object is added to the server's live list, so the tests can later see the app's
        // changes in u itself.
        AppTesting.server().state().users.add(u);
        // Logging in comes only after the user is in the server's list.
        AppTesting.loginAs(mobile);
        return u;
    }

    /** The intent BaseActivity.openPage makes for a page flag. */
    private static Intent page(Class<? extends Activity> cls, int flag) {
        // The flag goes into a Bundle inside PageDataParcel under KEY_PAGE_BEAN; flagOf reads it
        // back along the same path.
        Bundle extra = new Bundle();
        extra.putInt("page_flag", flag);
        PageDataParcel data = new PageDataParcel();
        data.setExtraData(extra);
        return new Intent(AppTesting.context(), cls).putExtra(BaseActivity.KEY_PAGE_BEAN, data);
    }

    private static <T extends Activity> T open(Class<T> cls, int flag) {
        // setup() runs create, start and resume, so the page's first fragment exists on return.
        return Robolectric.buildActivity(cls, page(cls, flag)).setup().get();
    }

    /** The page on top of the activity's back stack. */
    private static View top(FragmentActivity activity) {
        // Idling 1 ms first lets pending fragment transactions run, so a page pushed by the last
        // click is already listed.
        AppTesting.idleFor(1);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the top one; an empty list would
        // throw here.
        return fragments.get(fragments.size() - 1).getView();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int flagOf(Intent intent) {
        PageDataParcel data = intent.getParcelableExtra(BaseActivity.KEY_PAGE_BEAN);
        return data.getExtraData().getInt("page_flag");
    }

    private static String toast() {
        // The toast may be shown by posted work, so the looper runs briefly before the latest
        // toast is read.
        AppTesting.idleFor(1);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String str(int id) {
        return AppTesting.context().getString(id);
    }

    /** A finger dragging the view down from its top. */
    private static void pullDown(View view) {
        // Presses at y 10, moves in 30-pixel steps to 600 with the event time rising along with y,
        // and releases at 600 after 700 ms: a slow 590-pixel drag from the top of the view.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /**
     * AppTesting.await for while the pull-down header moves: its scroller reposts itself until the
     * clock has moved on, so here the clock runs 16 ms a step and only due tasks are run.
     */
    private static void awaitFrames(Callable<Boolean> condition) throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // At most 1000 steps of 16 ms, about 16 s of clock time. Each step runs at most 200 due
        // tasks, so a task that keeps reposting itself cannot spin forever.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int n = 0; n < 200 && !main.isIdle(); n++) {
                main.runOneTask();
            }
            // The real sleep gives work on other threads time to post its results to the main
            // looper.
            Thread.sleep(10);
        }
        assertTrue("timed out waiting", condition.call());
    }

    private static PopupWindow popup() {
        // Returns the latest popup shown anywhere in the application, not just in one activity.
        return shadowOf(LyrApplication.getInstance()).getLatestPopupWindow();
    }

    private static View centerTab(HomeActivity home) {
        // All fragments are searched after the click, because the tab's fragment need not be the
        // last one in the list.
        home.findViewById(R.id.home_tab_me).performClick();
        AppTesting.idleFor(1);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterMainFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no center tab");
    }

    // ---- 1 center page

    @Test
    public void centerPageShowsTheUserAndOpensItsPages() {
        AppTesting.loginAs("13800000002");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View me = centerTab(home);
        // The name row shows the mobile masked to its first 3 and last 4 digits: 13800000002
        // becomes 138****0002.
        assertEquals("138****0002", text(me, R.id.doctor_name));
        assertEquals(str(R.string.no_verify), text(me.findViewById(R.id.verify_layout), R.id.flag));

        // Each pair is a row id and the page_flag that row's CenterActivity intent must carry.
        int[][] rows = {{R.id.personal_info, 0x1401}, {R.id.qr_code, 0x1402}, {R.id.verify_layout, 0x1403},
                {R.id.advise, 0x1404}};
        for (int[] row : rows) {
            me.findViewById(row[0]).performClick();
            // getNextStartedActivity consumes the intent, so each pass of the loop sees only its
            // own click.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(CenterActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(row[1], flagOf(next));
        }
        String[][] webRows = {{"question", "VbUbaq"}, {"report", "bENZra"}, {"document_application", "Nf2EZj"}};
        for (String[] row : webRows) {
            // The web rows are looked up by resource name, and each must open WebActivity with its
            // own fixed URL.
            me.findViewById(home.getResources().getIdentifier(row[0], "id", home.getPackageName())).performClick();
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("https://www.wenjuan.com/s/" + row[1] + "/", web.getStringExtra("h5_url"));
        }
    }

    // ---- 2 personal info

    @Test
    public void personalInfoEditsNameGenderAndBirthday() {
        // isAuthed 0 keeps name, gender and birthday editable.
        JSONObject u = newUser("13700000021", 0);
        CenterActivity activity = open(CenterActivity.class, CenterActivity.PERSONAL_INFO_PAGE);
        View info = top(activity);
        assertEquals("Zhao Lei", text(info, R.id.name));
        assertEquals("13700000021", text(info, R.id.phonenum));
        assertEquals("1990-01-01", text(info, R.id.birthday));

        info.findViewById(R.id.name_layout).performClick();
        // Clicking the name row pushes an edit page, which becomes the top fragment.
        View edit = top(activity);
        assertEquals("Zhao Lei", text(edit, R.id.doctor_name));
        type(edit, R.id.doctor_name, "Zhao Lin");
        edit.findViewById(R.id.save).performClick();
        // The test waits for the server's object to change and then expects the info page to show
        // the new name without reopening.
        AppTesting.await(() -> "Zhao Lin".equals(u.getString("name")));
        assertEquals("Zhao Lin", text(info, R.id.name));

        info.findViewById(R.id.gender_layout).performClick();
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.female_layout).performClick();
        AppTesting.await(() -> str(R.string.female).equals(u.getString("sex")));
        assertEquals(str(R.string.female), text(info, R.id.gender));

        info.findViewById(R.id.birthday_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (1985, 2, 7) means 7 March, which is sent as
        // 1985-03-07.
        picker.updateDate(1985, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTesting.await(() -> "1985-03-07".equals(u.getString("birth")));
        assertEquals("1985-03-07", text(info, R.id.birthday));

        // Besides the server, the edits must also reach the user_info copy in Preferences.
        String stored = Preferences.getDefault().getString("user_info");
        assertTrue(stored, stored.contains("Zhao Lin") && stored.contains("1985-03-07"));
    }

    @Test
    public void verifiedUserCannotChangeNameGenderOrBirthday() {
        newUser("13700000022", 1);
        CenterActivity activity = open(CenterActivity.class, CenterActivity.PERSONAL_INFO_PAGE);
        View info = top(activity);
        for (int id : new int[]{R.id.name_layout, R.id.gender_layout, R.id.birthday_layout}) {
            // The toast is reset for each row, so each assertion sees only that row's toast.
            ShadowToast.reset();
            info.findViewById(id).performClick();
            assertEquals(str(R.string.verified_no_change), toast());
        }
        // For a verified user no edit page was pushed and no date dialog was opened.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertNull(ShadowDialog.getLatestDialog());
        info.findViewById(R.id.nickname_layout).performClick();
        // The nickname row stays editable even for a verified user.
        assertTrue(top(activity) != info);
    }

    @Test
    public void headPhotoIsCroppedUploadedAndSaved() throws Exception {
        JSONObject u = newUser("13700000023", 0);
        CenterActivity activity = open(CenterActivity.class, CenterActivity.PERSONAL_INFO_PAGE);
        View info = top(activity);

        info.findViewById(R.id.head_portrait_layout).performClick();
        PopupWindow picker = popup();
        picker.getContentView().findViewById(R.id.picker_gallery).performClick();
        // Choosing the gallery starts an ACTION_PICK for a result; the test answers as the gallery
        // would, with a content URI.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        // The picked image is then sent on to a crop request, also for a result.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop app writes the cropped picture into the temp file the app gave it.
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(PhotoPickerHelper.getTempImageFile())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is delivered only after the temp file has been written, because the app reads
        // that file when it handles the result.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // Locally the head becomes a file: URI of the saved picture, and that URI is what
        // user_info stores.
        AppTesting.await(() -> LyrApplication.getInstance().getUserInfo().getHead().startsWith("file:"));
        String head = LyrApplication.getInstance().getUserInfo().getHead();
        // The server's head is still an image-host URL, not the local file URI.
        assertTrue(u.getString("head"), u.getString("head").startsWith("http://img.backend.example/"));
        assertTrue(Preferences.getDefault().getString("user_info").contains(head));
    }

    // ---- 3 change mobile

    @Test
    public void changeMobileSendsTheCodeAndStoresTheNewMobile() {
        JSONObject u = newUser("13700000031", 0);
        CenterActivity activity = open(CenterActivity.class, CenterActivity.PERSONAL_INFO_PAGE);
        // The phone row pushes the change page, and its jump button sends a code to the number
        // typed there.
        top(activity).findViewById(R.id.phonenum_layout).performClick();
        View change = top(activity);
        type(change, R.id.phonenum, "13700000032");
        change.findViewById(R.id.junmp_button).performClick();

        View code = top(activity);
        // The confirmation page repeats the new number the code went to.
        assertEquals("13700000032", text(code, R.id.virifycod_has_sended_num));
        // The code is taken from the server's record of SMS codes sent to that number, once one
        // exists.
        AppTesting.await(() -> AppTesting.server().lastSmsCode("13700000032") != null);
        type(code, R.id.verifycode, AppTesting.server().lastSmsCode("13700000032"));
        code.findViewById(R.id.junmp_button).performClick();
        // The activity finishing marks the change as done.
        AppTesting.await(activity::isFinishing);

        assertEquals("13700000032", u.getString("mobile"));
        assertTrue(Preferences.getDefault().getString("user_info").contains("13700000032"));
        // A freshly opened info page must show the new number too.
        View info = top(open(CenterActivity.class, CenterActivity.PERSONAL_INFO_PAGE));
        assertEquals("13700000032", text(info, R.id.phonenum));
    }

    // ---- 4 doctor verification

    @Test
    public void verificationChecksTheIdCardThenVerifiesWithTheSmsCode() {
        JSONObject u = newUser("13700000041", 0);
        CenterActivity activity = open(CenterActivity.class, CenterActivity.VERIFY_PAGE);
        View verify = top(activity);
        // With a mobile but no ID card number, the click only toasts and pushes no page.
        type(verify, R.id.phonenum, "13700000041");
        verify.findViewById(R.id.junmp_button).performClick();
        assertEquals(str(R.string.user_auth_num_empty), toast());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        type(verify, R.id.idcard, "110101199001011234");
        verify.findViewById(R.id.junmp_button).performClick();
        View code = top(activity);
        AppTesting.await(() -> AppTesting.server().lastSmsCode("13700000041") != null);
        type(code, R.id.verifycode, AppTesting.server().lastSmsCode("13700000041"));
        code.findViewById(R.id.junmp_button).performClick();
        AppTesting.await(activity::isFinishing);

        // After verification the server's user is marked authed and holds the ID card number.
        assertEquals(1, u.getIntValue("isAuthed"));
        assertEquals("110101199001011234", u.getString("idNo"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View verifyRow = centerTab(home).findViewById(R.id.verify_layout);
        assertEquals(str(R.string.verified), text(verifyRow, R.id.flag));
        verifyRow.performClick(); // no second verification
        // A verified user's row answers with a toast and starts no activity.
        assertEquals(str(R.string.verify_exception), toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // ---- 5 QR code

    @Test
    public void qrCodePageShowsTheCodeFromTheServer() throws Exception {
        String openId = AppTesting.loginAs("13900000003");
        // The QR code is requested first, and the page opens only once the qrcode preference is
        // non-empty.
        new QrCodeCallback().requestQrCode();
        AppTesting.await(() -> !Preferences.getDefault().getString("qrcode").isEmpty());
        CenterActivity activity = open(CenterActivity.class, CenterActivity.QR_CODE_PAGE);
        View qr = top(activity);
        assertEquals("Wang Fang", text(qr, R.id.name));

        Bitmap image = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_image)).getDrawable()).getBitmap();
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i]; // transparent shows the white page
        }
        // ZXing decodes the bitmap the page shows; the text must be the card URL ending in the
        // openId returned by loginAs.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))))
                .getText();
        assertEquals("http://api.backend.example/card/" + openId, read);
    }

    // ---- 6 feedback

    @Test
    public void feedbackIsSentUnlessEmpty() {
        AppTesting.loginAs("13900000003");
        List<JSONObject> feedback = AppTesting.server().state().feedback;
        // Counting first makes the check independent of any feedback already in the server state.
        int before = feedback.size();
        CenterActivity activity = open(CenterActivity.class, CenterActivity.ADVISE_PAGE);
        View advise = top(activity);
        advise.findViewById(R.id.submit).performClick();
        assertEquals(str(R.string.advise_empty), toast());
        // 500 ms of idling gives any request time to arrive, so an unchanged count means nothing
        // was sent.
        AppTesting.idleFor(500);
        assertEquals(before, feedback.size());

        type(advise, R.id.content, "Please add a dark mode");
        advise.findViewById(R.id.submit).performClick();
        AppTesting.await(activity::isFinishing);
        assertEquals(str(R.string.advise_success), toast());
        // The newest entry in the server's list must carry the typed text.
        assertEquals("Please add a dark mode", feedback.get(feedback.size() - 1).getString("content"));
    }

    // ---- 7 messages

    @Test
    public void messagesLoadRefreshLoadMoreAndOpenOnTap() throws Exception {
        JSONObject u = newUser("13700000071", 1);
        List<JSONObject> messages = AppTesting.server().state().messages;
        JSONObject[] m = new JSONObject[13];
        for (int i = 1; i <= 12; i++) { // 12 web notices, the even ones read: two pages of 10
            // Ids run 70001 to 70012; readed is true for even i, so 70011 is unread and 70012 is
            // read.
            m[i] = new JSONObject().fluentPut("id", 70000 + i).fluentPut("userOpenId", u.getString("openId"))
                    .fluentPut("type", "sub_inner_default").fluentPut("url", "http://www.backend.example/n" + i)
                    .fluentPut("title", "Notice " + i).fluentPut("time", "2016-04-01").fluentPut("readed", i % 2 == 0);
            messages.add(m[i]);
        }
        // Page flag 2 makes NewsActivity show the message list.
        NewsActivity activity = open(NewsActivity.class, 2);
        LYRecyclerView list = (LYRecyclerView) top(activity).findViewById(R.id.message_list);
        // The first load brings one page of 10 of the 12 messages.
        AppTesting.await(() -> list.getRecyclerView().getAdapter().getItemCount() == 10);
        AppTesting.idleFor(100);

        // the newest (id 70012, read) first, then 70011 (unread)
        View row = list.getRecyclerView().getLayoutManager().findViewByPosition(1);
        assertEquals("Notice 11", text(row, R.id.title));
        // Position 1 holds 70011, which is unread, so its flag shows.
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_flag).getVisibility());
        row.findViewById(R.id.message_item).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.backend.example/n11", next.getStringExtra("h5_url"));
        // Tapping must mark the message read on the server, and after a short idle the row's flag
        // must be gone.
        AppTesting.await(() -> m[11].getBooleanValue("readed"));
        AppTesting.idleFor(100);
        assertEquals(View.GONE, list.getRecyclerView().getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.unread_flag).getVisibility());

        // Scrolling past the end loads the second page, bringing the count to 12.
        list.getRecyclerView().scrollBy(0, 5000);
        AppTesting.await(() -> list.getRecyclerView().getAdapter().getItemCount() == 12);

        // The title changes only on the server, so only a refresh can bring it into the list.
        m[12].put("title", "Notice 12 (changed)");
        list.getRecyclerView().scrollToPosition(0);
        AppTesting.idleFor(100);
        pullDown(list.findViewById(R.id.swipe_layout));
        // A refresh reloads the first page of 10; the second wait is for the header to settle
        // back, with the list's top at 0.
        awaitFrames(() -> list.getRecyclerView().getAdapter().getItemCount() == 10);
        awaitFrames(() -> list.findViewById(R.id.swipe_layout).findViewById(android.R.id.list).getTop() == 0);
        assertEquals("Notice 12 (changed)",
                text(list.getRecyclerView().getLayoutManager().findViewByPosition(0), R.id.title));
    }

    @Test
    public void messagesOpenTheirTopicNewsOrCourse() {
        JSONObject u = newUser("13700000072", 1);
        // Each pair is a message type and its refId. Ids 72003, 72002 and 72001 decrease, so the
        // newest-first list keeps the array's order.
        String[][] targets = {{"msg_sub_topic_dynamic", "3"}, {"sub_inner_news", "1001"}, {"sub_inner_course", "c01"}};
        for (int i = 0; i < 3; i++) {
            AppTesting.server().state().messages.add(new JSONObject().fluentPut("id", 72003 - i)
                    .fluentPut("userOpenId", u.getString("openId")).fluentPut("type", targets[i][0])
                    .fluentPut("refId", targets[i][1]).fluentPut("title", targets[i][0]).fluentPut("readed", true));
        }
        NewsActivity activity = open(NewsActivity.class, 2);
        RecyclerView list = ((LYRecyclerView) top(activity).findViewById(R.id.message_list)).getRecyclerView();
        AppTesting.await(() -> list.getAdapter().getItemCount() == 3);
        AppTesting.idleFor(100);
        // Topic and news messages open fragments inside the same activity, found by tag; the
        // course message starts CourseActivity with its refId as OPEN_ID.
        String[] pages = {"TopicFragmentDetail", "NewsFragmentDetail"};
        for (int i = 0; i < 2; i++) {
            list.getLayoutManager().findViewByPosition(i).findViewById(R.id.message_item).performClick();
            AppTesting.idleFor(1);
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(pages[i]));
        }
        list.getLayoutManager().findViewByPosition(2).findViewById(R.id.message_item).performClick();
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("c01", ((PageDataParcel) course.getParcelableExtra(BaseActivity.KEY_PAGE_BEAN)).getExtraData()
                .getString("OPEN_ID"));
    }

    // ---- 8 share

    @Test
    public void shareGoesToWeChatThroughTheShareService() {
        AppTesting.loginAs("13900000003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        centerTab(home).findViewById(R.id.share).performClick();
        PopupWindow popup = popup();
        popup.getContentView().findViewById(R.id.share_weixin_friends_circle).performClick();
        // Reads back the share the click built, so its platform, title and URL can be checked.
        ShareAction share = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.getPlatform());
        assertEquals(str(R.string.share_title), share.getTitle());
        assertEquals("http://download.example/app3.html", share.getTargetUrl());
        // Choosing a target must also close the share popup.
        assertFalse(popup.isShowing());
    }
}
