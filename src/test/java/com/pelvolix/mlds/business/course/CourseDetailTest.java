/*
 * Drives CourseDetailActivity against TestServer with a two-chapter outline: chapter 1 holds an
 * html section and a pdf, chapter 2 a video. Each test opens the activity with a course JSON and
 * taps sections. It then backs out of the started media activity and checks the requests sent,
 * stored rows, static study state, toasts and the popups that follow a save. setUp seeds org, user
 * and a saved UserBean, and reports Wi-Fi.
 */
package com.pelvolix.mlds.business.course;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;
import com.pelvolix.mlds.business.course.view.CourseDetailActivity;
import com.pelvolix.mlds.business.course.view.DetailExamView;
import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineItemList;
import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.base.model.media.Html5Activity;
import com.pelvolix.mlds.common.base.model.media.PDFActivity;
import com.pelvolix.mlds.common.base.model.media.MediaPlayBean;
import com.pelvolix.mlds.common.base.model.media.vitamio.VitamioPlayerLayout;
import com.yqdz.mlds.business.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    /**
     * The %s takes the base URL for the pdf. setUp fills it with a base on port 1, and only the
     * pdf test points it at this server so the file can be fetched.
     */
    static final String OUTLINE = "{\"list\":[{\"my_id\":\"m1\",\"course_id\":\"k1\",\"scorm_type\":\"1\",\"name\":\"第一章\",\"itemlist\":["
            + "{\"item_id\":\"s1\",\"title\":\"导学\",\"launch\":\"http://127.0.0.1/intro.html\"},"
            + "{\"item_id\":\"s2\",\"title\":\"讲义\",\"launch\":\"%sdoc.pdf\"}]},"
            + "{\"my_id\":\"m2\",\"course_id\":\"k1\",\"scorm_type\":\"1\",\"name\":\"第二章\",\"itemlist\":[{\"item_id\":\"s3\",\"title\":\"视频\",\"launch\":\"http://127.0.0.1/v.mp4\",\"param_string\":\"600\"}]}]}";
    private TestServer server;
    private CourseDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new TestServer().answer("course/scorm/scormCategoryList", String.format(OUTLINE, "http://127.0.0.1:1/"))
                .answer("course/scorm/getPlayInfo", "{\"status\":\"1\",\"lessonLocation\":\"0\",\"totalTime\":\"60\"}");
        // The html5 test finds its offline row by these same org and user values.
        ZXYApplication.org_name = "org";
        ZXYApplication.user_id = "u1";
        UserBean user = new UserBean();
        user.setProgress_length("80");
        user.setTotal_playtime("50");
        user.save();
        // Every test starts on Wi-Fi, so the mobile prompt appears only after wifi(false).
        wifi(true);
    }

    @After
    public void tearDown() {
        server.stop();
        // isPlayVedioNow is static and set by the video test, so it is reset to keep it from
        // carrying into later tests.
        VitamioPlayerLayout.isPlayVedioNow = false;
    }

    static void wifi(boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) ZXYApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a connected network of the chosen type; TYPE_MOBILE is the case that raises the
        // dialog in the html5 test.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    static PopupWindow popup() {
        // Returns the latest popup shown anywhere in the app, or null. Tests compare instances to
        // wait for a new one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private CourseDetailActivity open(String course) {
        // fastjson parses the course JSON into a ScormCategoryBean, which travels under
        // "serializeEntity".
        Intent intent = new Intent().putExtra("serializeEntity", JSON.parseObject(course, ScormCategoryBean.class));
        activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        return activity;
    }

    private ExpandableListView dir() {
        return TestServer.find(activity.getTabViewPager().getDetailDirView(), ExpandableListView.class);
    }

    /** Taps a section by its flat position in the expanded outline. */
    private void tap(int flatPosition) {
        // Expanded, the outline flattens to 5 rows: 0 第一章, 1 导学 (s1), 2 讲义 (s2), 3 第二章, 4 视频 (s3).
        // Waiting for 5 ensures both chapters are expanded before the tap.
        await(() -> dir().getCount() == 5);
        dir().performItemClick(null, flatPosition, 0);
    }

    @Test
    public void learningCourseShowsExamEntryAndOutline() {
        // Play info with status "0" makes loading fail, which produces the toast checked below.
        server.answer("course/scorm/getPlayInfo", "{\"status\":\"0\"}");
        open("{\"my_id\":\"k1\",\"name\":\"安全生产\",\"apply_status\":4,\"exam_id\":\"e1\",\"exam_status\":\"1\",\"completed_rate\":40}");
        assertEquals(View.VISIBLE, activity.getTabBottomView().getVisibility());
        assertEquals(View.VISIBLE, activity.getExamView().getVisibility());
        assertTrue(DetailExamView.hasCourseExam);
        assertEquals(View.GONE, activity.getStudyView().getVisibility());
        // completed_rate 40 is copied into the static studyCompleted.
        assertEquals(40, CourseDetailActivity.studyCompleted);
        tap(1);
        // The outline is the first request, and it is sent with only course_id.
        assertTrue(server.requests.get(0).equals("course/scorm/scormCategoryList?course_id=k1"));
        await(() -> "获取课件播放信息失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.loadDialog.dialog.isShowing());
    }

    @Test
    public void pendingCourseShowsItsStudyState() {
        open("{\"my_id\":\"k1\",\"name\":\"安全生产\",\"apply_status\":1}");
        assertEquals("报名审核中", activity.getStudyView().getText().toString());
        assertEquals(View.GONE, activity.getExamView().getVisibility());
        assertFalse(DetailExamView.hasCourseExam);
    }

    @Test
    public void html5SectionAsksFirstOnMobileAndSavesOnReturnThenAsksForScore() {
        // result 1 from course/score leads to the 评分成功 toast awaited at the end.
        server.answer("course/scorm/savePalyInfo", "{\"completedRate\":100,\"examStatus\":\"1\"}").answer("course/score", "{\"result\":1}");
        open("{\"my_id\":\"k1\",\"name\":\"安全生产\",\"apply_status\":4,\"is_scored\":\"0\",\"can_abandon\":\"1\"}");
        // Mobile is set only after open, so the section tap is what meets the dialog.
        wifi(false);
        tap(1);
        AlertDialog mobile = ShadowAlertDialog.getLatestAlertDialog();
        // No play info is fetched until the dialog's positive button is pressed.
        assertEquals(0, server.count("course/scorm/getPlayInfo"));
        mobile.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("course/scorm/getPlayInfo") && r.contains("item_id=s1") && r.contains("scorm_id=m1")));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), play.getComponent().getClassName());
        // totalTime "60" comes from the play info answer set in setUp.
        assertEquals("60", ((MediaPlayBean) play.getSerializableExtra("serializeEntity")).getTotalTime());

        // Pressing back in the started player triggers the progress save asserted below.
        Robolectric.buildActivity(Html5Activity.class, play).setup().get().onBackPressed();
        await(() -> popup() != null);
        String save = server.requests.stream().filter(r -> r.startsWith("course/scorm/savePalyInfo")).findFirst().get();
        assertTrue(save.contains("lesson_status=completed") && save.contains("lesson_location=0") && save.contains("item_id=s1"));
        List<OfflineItemList> rows = DataSupport.where("orgName = ? and user_id = ? and itemId = ?", "org", "u1", "s1").find(OfflineItemList.class);
        // The saved lesson location "0" is also kept in the local offline row for s1.
        assertEquals("0", rows.get(0).getSuspenddata());
        // completedRate 100 from the save answer sets studyCompleted, and can_abandon becomes "0".
        assertEquals(100, CourseDetailActivity.studyCompleted);
        assertEquals("0", CourseDetailActivity.categoryBean.getCan_abandon());

        PopupWindow score = popup();
        ((RatingBar) score.getContentView().findViewById(R.id.rbScore)).setRating(4);
        ((EditText) score.getContentView().findViewById(R.id.commondContent)).setText("很好");
        score.getContentView().findViewById(R.id.leftBtn).performClick();
        await(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("course/score") && r.contains("score=4") && r.contains("content=很好")));
        // After scoring, is_scored holds the given score, 4.
        assertEquals("4", activity.getDetailBean().getIs_scored());
    }

    @Test
    public void pdfIsFetchedIntoTheCacheThenOpened() {
        // The body "%PDF-1.4 test" is 13 bytes, which is the file length checked below.
        server.answer("doc.pdf", "%PDF-1.4 test");
        server.answer("course/scorm/scormCategoryList", String.format(OUTLINE, server.url("")));
        open("{\"my_id\":\"k1\",\"name\":\"安全生产\",\"apply_status\":4}");
        tap(2);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        String path = ((MediaPlayBean) pdf.getSerializableExtra("serializeEntity")).getMideaUrl();
        // The pdf is downloaded into a course/carch directory and opened from that local path.
        assertTrue(path.endsWith("/course/carch/doc.pdf") && new java.io.File(path).length() == 13);

        server.answer("course/scorm/savePalyInfo", "{\"completedRate\":99}");
        Robolectric.buildActivity(PDFActivity.class, pdf).setup().get().onBackPressed();
        await(() -> popup() != null);
        // completedRate 99 updates the detail's completed_rate but leaves studyCompleted short of
        // 100.
        assertEquals(99, activity.getDetailBean().getCompleted_rate());
        assertTrue(CourseDetailActivity.studyCompleted != 100);
        // Confirming moves from s2, the last item of group 0, to s3 at group 1, child 0.
        popup().getContentView().findViewById(R.id.leftBtn).performClick();
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith("course/scorm/getPlayInfo") && r.contains("item_id=s3")));
        assertEquals(1, activity.getTabViewPager().getDetailDirView().getCurrent_groupPosition());
        assertEquals(0, activity.getTabViewPager().getDetailDirView().getCurrent_childPosition());
    }

    @Test
    public void failedUploadOffersARetryAndNextItemIsOfferedAfterASave() {
        // A 500 with msg "busy" makes the save fail, and RequestTask turns it into an error
        // message.
        server.answer("course/scorm/savePalyInfo", 500, "{\"msg\":\"busy\"}");
        open("{\"my_id\":\"k1\",\"name\":\"安全生产\",\"apply_status\":4,\"is_scored\":\"1\"}");
        tap(1);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Robolectric.buildActivity(Html5Activity.class, shadowOf(activity).getNextStartedActivity()).setup().get().onBackPressed();
        await(() -> popup() != null);
        PopupWindow retry = popup();
        // The failure popup offers a retry through its left button.
        assertEquals("上传学习进度失败", ((TextView) retry.getContentView().findViewById(R.id.contentTxt)).getText().toString());

        server.answer("course/scorm/savePalyInfo", "{\"completedRate\":50}");
        retry.getContentView().findViewById(R.id.leftBtn).performClick();
        // Waits for any popup other than the retry one, which is the result of the second save.
        await(() -> popup() != retry);
        assertEquals(2, server.count("course/scorm/savePalyInfo"));
        PopupWindow next = popup();
        assertEquals("本课件已学完，是否学习下一个？", ((TextView) next.getContentView().findViewById(R.id.contentTxt)).getText().toString());
        next.getContentView().findViewById(R.id.leftBtn).performClick();
        // The next item after s1 is s2, at group 0, child 1.
        await(() -> server.count("course/scorm/getPlayInfo") == 2);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("course/scorm/getPlayInfo") && r.contains("item_id=s2")));
        assertEquals(1, activity.getTabViewPager().getDetailDirView().getCurrent_childPosition());
    }

    @Test
    public void videoPlaysInPageAndSavesWhenLeaving() {
        server.answer("course/scorm/savePalyInfo", "{\"completedRate\":30}");
        open("{\"my_id\":\"k1\",\"name\":\"安全生产\",\"apply_status\":4}");
        // Flat row 4 is the video s3, which plays inside the detail page instead of starting an
        // activity.
        tap(4);
        await(() -> VitamioPlayerLayout.isPlayVedioNow);
        assertEquals("s3", activity.getVedioView().getMediaPlayBean().getItem_id());
        activity.onBackPressed();
        await(activity::isFinishing);
        String save = server.requests.stream().filter(r -> r.startsWith("course/scorm/savePalyInfo")).findFirst().get();
        // Leaving saves the video as incomplete, and param_string starts 0,0,600, carrying the
        // item's param_string 600.
        assertTrue(save.contains("lesson_status=incomplete") && save.contains("param_string=0,0,600,"));
        // The save completes without any toast.
        assertNull(ShadowToast.getLatestToast());
    }
}
