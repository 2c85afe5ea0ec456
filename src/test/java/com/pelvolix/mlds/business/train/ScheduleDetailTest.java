/*
 * Exercises the schedule item detail screen. It is opened directly with a TrainClassDetail in
 * "serializeEntity" and a ScheduleBean in "scheduleBean". Tests check how times, description, exam
 * results and lecturers are shown, what empty fields fall back to, and what the map and share
 * buttons do. Only the lecturer tap reaches the server, so setUp registers just the teacher detail
 * answer.
 */
package com.pelvolix.mlds.business.train;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.train.bean.LecturerBean;
import com.pelvolix.mlds.business.train.bean.ScheduleBean;
import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.business.train.view.LecturerDetailActivity;
import com.pelvolix.mlds.business.train.view.ScheduleDetailActivity;
import com.pelvolix.mlds.common.base.activity.SimplePhotoViewActivity;
import com.pelvolix.mlds.common.base.view.dialog.ShareDialog;
import com.yqdz.mlds.business.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().answer("train/class/teacherDetail", "{\"my_id\":\"t2\",\"name\":\"李老师\",\"title\":\"高级讲师\"}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ScheduleDetailActivity open(String scheduleJson) {
        return open(scheduleJson, null);
    }

    /**
     * The class supplies the screen title, the share id c1 and the map image address, and the
     * schedule JSON supplies the rest.
     */
    private ScheduleDetailActivity open(String scheduleJson, String mapUrl) {
        TrainClassDetail detail = new TrainClassDetail();
        detail.setMy_id("c1");
        detail.setName("安全培训");
        detail.setSite_map_url(mapUrl);
        Intent intent = new Intent().putExtra("serializeEntity", detail)
                .putExtra("scheduleBean", JSON.parseObject(scheduleJson, ScheduleBean.class));
        return Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
    }

    private static String text(ScheduleDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheItemItsLecturersAndExams() {
        // Three lecturers and two weighted exam dimensions let the test check the collapsed
        // lecturer list and one exam line per dimension.
        ScheduleDetailActivity activity = open("{\"name\":\"开班授课\",\"type\":\"1\",\"begin_time\":\"2026-03-01 09:00:00.0\","
                + "\"end_time\":\"2026-03-01 11:30:00.0\",\"train_address\":\"三楼会议室\",\"pass_score\":\"60\",\"exam_total_result\":85.5,"
                + "\"list\":[{\"my_id\":\"t1\",\"name\":\"张老师\"},{\"my_id\":\"t2\",\"name\":\"李老师\"},{\"my_id\":\"t3\",\"name\":\"王老师\"}],"
                + "\"exam_list\":[{\"dimension_name\":\"理论\",\"exam_name\":\"笔试\",\"weight\":30,\"result\":\"90\"},{\"dimension_name\":\"实操\",\"exam_name\":\"演练\",\"weight\":70,\"result\":\"80\"}]}");
        assertEquals("安全培训", activity.getTitle().toString());
        assertEquals("开班授课", text(activity, R.id.title));
        // The trailing ".0" on the time is dropped before display.
        assertEquals("开始时间：2026-03-01 09:00:00", text(activity, R.id.more_class_tv_start_time));
        assertEquals("结束时间：2026-03-01 11:30:00", text(activity, R.id.more_class_tv_end_time));
        assertEquals("三楼会议室", text(activity, R.id.schedule_address));
        // With no description in the JSON, the field shows the placeholder text.
        assertEquals("暂无描述", text(activity, R.id.schedule_desc));
        assertEquals("考察标准：60", text(activity, R.id.tv_exam_standard));
        // The total result is a JSON number and shows with its decimal.
        assertEquals("考核结果：85.5", text(activity, R.id.tv_exam_result));
        LinearLayout exams = activity.findViewById(R.id.ll_exam_result_container);
        // Each exam line joins the dimension, the exam name, the weight as a percentage and the
        // score.
        assertEquals("理论：笔试，权重30%，成绩90", ((TextView) exams.getChildAt(0)).getText().toString());
        assertEquals(2, exams.getChildCount());

        ListView lecturers = activity.findViewById(R.id.lv_lecturer);
        // The lecturer list starts collapsed to two rows. The toggle shows all three and then
        // hides itself.
        assertEquals(2, lecturers.getAdapter().getCount());
        activity.findViewById(R.id.iv_lecturer_up_or_down).performClick();
        assertEquals(3, lecturers.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_lecturer_up_or_down).getVisibility());

        // Position 1 is t2, so the request carries teacher_id=t2, and the lecturer screen shows
        // that answer's name followed by two spaces and the title.
        lecturers.performItemClick(null, 1, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent lecturer = shadowOf(activity).getNextStartedActivity();
        assertEquals("train/class/teacherDetail?teacher_id=t2", server.requests.get(0));
        LecturerDetailActivity detail = Robolectric.buildActivity(LecturerDetailActivity.class, lecturer).setup().get();
        assertEquals("李老师", detail.getTitle().toString());
        assertTrue(((TextView) detail.findViewById(R.id.title)).getText().toString().startsWith("李老师  高级讲师"));
        assertEquals(LecturerBean.class, lecturer.getSerializableExtra("serializeEntity").getClass());
    }

    @Test
    public void emptyItemShowsPromptsMapAndShare() {
        ScheduleDetailActivity activity = open("{\"name\":\"自学\",\"type\":\"2\",\"begin_time\":\"2026-03-01 09:00\"}");
        // A time without seconds has no ".0" to trim and is shown unchanged.
        assertEquals("开始时间：2026-03-01 09:00", text(activity, R.id.more_class_tv_start_time));
        // With no lecturers and no pass score, the empty-lecturer prompt shows and the exam
        // standard field shows a no-data text.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty_lecturer).getVisibility());
        assertEquals("暂无数据", text(activity, R.id.tv_exam_standard));

        ImageView map = activity.findViewById(R.id.iv_address);
        map.performClick();
        // No map address was given, so tapping the map only shows a toast.
        assertEquals("暂无地址图片", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.common_activity_share).performClick();
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // The share dialog shows text built from the server base, an empty copid, the class id c1
        // and type 4.
        assertTrue(TestServer.findText(share.getWindow().getDecorView(), server.url("share?copid=&id=c1&type=4")) != null);
    }

    @Test
    public void loadedMapOpensThePhotoView() {
        ScheduleDetailActivity activity = open("{\"name\":\"参观\",\"begin_time\":\"2026-03-01 09:00:00\",\"end_time\":\"2026-03-02 09:00:00\"}",
                "http://127.0.0.1/map.png");
        ImageView map = activity.findViewById(R.id.iv_address);
        // A drawable is set so that the map view holds an image when tapped. The tap then opens
        // the photo viewer with the class's map address as "url".
        map.setImageDrawable(new ColorDrawable(0xff00ff00));
        map.performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimplePhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://127.0.0.1/map.png", photo.getStringExtra("url"));
    }
}
