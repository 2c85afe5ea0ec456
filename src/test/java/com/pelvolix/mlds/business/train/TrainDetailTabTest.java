/*
 * Exercises the class detail tab screen, which is opened with a TrainClassDetail and optionally
 * with a ready schedule list. Without that list, the screen loads schedules from the server, shows
 * a retry prompt on failure and reloads on resume. Tapping a survey or exam item first asks the
 * server whether it is allowed, while a plain item opens its detail straight away. open returns
 * the ActivityController so a test can drive later lifecycle steps.
 */
package com.pelvolix.mlds.business.train;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.train.bean.ScheduleBean;
import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.business.train.view.ScheduleDetailActivity;
import com.pelvolix.mlds.business.train.view.TrainDetailTabActivity;
import com.pelvolix.mlds.common.base.activity.BaseHTMLActivity;
import com.pelvolix.mlds.common.base.bean.HTMLParamsBean;
import com.yqdz.mlds.business.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TrainDetailTabTest {

    /**
     * Types 1, 3 and 5 cover a plain item, a survey with its own survey_id and page url, and an
     * exam.
     */
    private static final String SCHEDULES = "[{\"my_id\":\"s1\",\"name\":\"开班授课\",\"type\":\"1\"},"
            + "{\"my_id\":\"s2\",\"name\":\"满意度问卷\",\"type\":\"3\",\"survey_id\":\"q1\",\"url\":\"http://127.0.0.1/survey\"},"
            + "{\"my_id\":\"s3\",\"name\":\"结业考试\",\"type\":\"5\"}]";
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fixes class c1 with class_status "2" and user_status "1", which the first test expects to
     * show as an enabled status button. The extras passed in are merged into the same intent.
     */
    private ActivityController<TrainDetailTabActivity> open(Intent extras) {
        TrainClassDetail detail = new TrainClassDetail();
        detail.setMy_id("c1");
        detail.setName("安全培训");
        detail.setClass_status("2");
        detail.setUser_status("1");
        Intent intent = new Intent().putExtra("serializeEntity", detail).putExtras(extras);
        return Robolectric.buildActivity(TrainDetailTabActivity.class, intent).setup();
    }

    private static ListView schedules(TrainDetailTabActivity activity) {
        return activity.findViewById(R.id.lv_schedule);
    }

    @Test
    public void showsClassAndItsScheduleAfterARetry() {
        // A 500 status with a msg body makes the first schedule load fail.
        server.answer("train/schedule/scheduleList", 500, "{\"msg\":\"服务维护中\"}");
        TrainDetailTabActivity activity = open(new Intent()).get();
        assertEquals("安全培训", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        Button status = activity.findViewById(R.id.btn_status);
        assertEquals("待确认", status.getText().toString());
        assertTrue(status.isEnabled());
        // The space view is hidden for this class.
        assertEquals(View.GONE, activity.getSpaceView().getVisibility());

        await(() -> server.count("train/schedule/scheduleList") == 1);
        // On failure the list is hidden and a retry prompt appears in its place. The failed
        // request carried class_id=c1.
        await(() -> schedules(activity).getVisibility() == View.GONE && hasText(activity, "服务异常，点击重试"));
        assertTrue(server.requests.get(0).contains("class_id=c1"));

        server.answer("train/schedule/scheduleList", SCHEDULES);
        // The click below goes to the prompt's parent layout rather than the text view. With the
        // answer now swapped to SCHEDULES, the retry fills the list with three rows.
        View promptLayout = TestServer.findText(activity.findViewById(R.id.fragment_container), "服务异常，点击重试");
        ((View) promptLayout.getParent()).performClick();
        await(() -> schedules(activity).getVisibility() == View.VISIBLE);
        assertEquals(3, schedules(activity).getAdapter().getCount());
    }

    @Test
    public void surveyOpensItsPageWhenAllowedAndReloadsOnReturn() {
        // canSurvey result "1" allows the survey, and canExam result "0" refuses the exam.
        server.answer("train/schedule/scheduleList", SCHEDULES).answer("train/paper/canSurvey", "{\"result\":\"1\"}")
                .answer("train/paper/canExam", "{\"result\":\"0\"}");
        ActivityController<TrainDetailTabActivity> controller = open(new Intent());
        TrainDetailTabActivity activity = controller.get();
        await(() -> schedules(activity).getAdapter().getCount() == 3);

        // Position 2 is the exam, and its refusal ends in a toast after the canExam request.
        schedules(activity).performItemClick(null, 2, 0);
        await(() -> server.count("train/paper/canExam") == 1 && ShadowToast.getLatestToast() != null);
        assertEquals("考试尚未开始", ShadowToast.getTextOfLatestToast());

        // Position 1 is the survey. It is checked by its survey_id, and then its url is opened in
        // BaseHTMLActivity.
        schedules(activity).performItemClick(null, 1, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseHTMLActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/survey", ((HTMLParamsBean) page.getSerializableExtra("serializeEntity")).getUrl());
        assertTrue(server.requests.stream().anyMatch(r -> r.equals("train/paper/canSurvey?survey_id=q1")));

        // Pausing and resuming the screen fetches the schedule list a second time.
        controller.pause().resume();
        await(() -> server.count("train/schedule/scheduleList") == 2);
    }

    @Test
    public void handedInScheduleListOpensAnItem() {
        // The list is handed in through the "list" extra, so the screen shows it without any
        // request.
        ArrayList<ScheduleBean> list = new ArrayList<>(JSON.parseArray(SCHEDULES, ScheduleBean.class));
        TrainDetailTabActivity activity = open(new Intent().putExtra("list", list)).get();
        assertEquals(3, schedules(activity).getAdapter().getCount());
        // A plain item opens ScheduleDetailActivity directly and passes both the item and the
        // class.
        schedules(activity).performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("开班授课", ((ScheduleBean) detail.getSerializableExtra("scheduleBean")).getName());
        assertEquals("c1", ((TrainClassDetail) detail.getSerializableExtra("serializeEntity")).getMy_id());
        assertEquals(0, server.requests.size());
    }

    /**
     * True when the given text appears anywhere inside the fragment container.
     */
    private static boolean hasText(TrainDetailTabActivity activity, String text) {
        return TestServer.findText(activity.findViewById(R.id.fragment_container), text) != null;
    }
}
