package cn.lanvelio.lyr.business.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.testing.AppTesting;
import cn.lanvelio.lyr.ui.base.BaseActivity;
import cn.lanvelio.lyr.ui.base.PageDataParcel;
import cn.lanvelio.lyr.ui.listview.recyclerview.LYRecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.qcload.playersdk.ui.VideoRootFrame;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The course page (CourseActivity) as the course list opens it. */
@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {
    private ActivityController<CourseActivity> controller;

    /** Opens the page with the extras CourseItemClickListener puts, as BaseActivity.openPage wraps them. */
    private CourseActivity open(int pageFlag, String openId) {
        AppTesting.server();
        Bundle extras = new Bundle();
        extras.putInt(CourseActivity.PAGE_FLAG_KEY, pageFlag);
        extras.putString(CourseActivity.OPEN_ID_KEY, openId);
        PageDataParcel data = new PageDataParcel();
        data.setExtraData(extras);
        Intent intent = new Intent(AppTesting.context(), CourseActivity.class)
                .putExtra(BaseActivity.KEY_PAGE_BEAN, data);
        controller = Robolectric.buildActivity(CourseActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void videoCourseShowsItsInfoAndCataloguePlaysOnceAndSeeksAndFollowsThePlayer() {
        CourseActivity page = open(4354, "c01");
        JSONObject course = AppTesting.server().state().courses.get(0);
        AppTesting.await(() -> text(page.getWindow().getDecorView(), R.id.course_detail_time).length() > 0);
        View root = page.getWindow().getDecorView();
        assertEquals("2016-01-01 09:30", text(root, R.id.course_detail_time));
        assertEquals("0", text(root, R.id.like_num));

        RecyclerView catalogue = ((LYRecyclerView) root.findViewById(R.id.part_list_normal)).getRecyclerView();
        AppTesting.await(() -> catalogue.getAdapter().getItemCount() == 4);
        AppTesting.idleFor(100);
        assertEquals("播放\nIntroduction\n04:10\n", AppTesting.visibleTexts(catalogue.getChildAt(0)));
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) catalogue.getItemDecorationAt(1);
        assertEquals("Reading the ECG: the basics", text(headers.getHeaderView(catalogue, 0), R.id.header_pre_name));
        assertEquals("答疑", text(headers.getHeaderView(catalogue, 3), R.id.header_pre_name));

        VideoRootFrame player = root.findViewById(R.id.video_player);
        root.findViewById(R.id.demand_play_center).performClick();
        AppTesting.await(() -> course.getIntValue("watchNum") == 1);
        AppTesting.idleFor(100);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(1, player.getCurrentStatus());
        assertEquals("http://video.backend.example/course/c01.f0.mp4", player.getVideoList().get(0).url);

        catalogue.getChildAt(1).performClick();
        AppTesting.idleFor(100);
        assertEquals(250, player.getCurrentTime());
        AppTesting.idleFor(1300 * 1000);
        int selected = page.getResources().getColor(R.color.color_main);
        AppTesting.await(() -> color(catalogue, 2) == selected);
        assertEquals(1, course.getIntValue("watchNum"));

        // Back from another screen, the highlight still follows the player.
        controller.pause().stop().start().resume();
        catalogue.getChildAt(0).performClick();
        AppTesting.idleFor(260 * 1000);
        AppTesting.await(() -> color(catalogue, 1) == selected);
    }

    private static int color(RecyclerView catalogue, int row) {
        return ((TextView) catalogue.getChildAt(row).findViewById(R.id.part_name)).getCurrentTextColor();
    }
}
