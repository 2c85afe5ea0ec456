/*
 * Tests MainActivity and its controller against a local TestServer. One test covers the
 * shared-content routing that starts from StartActivity's static share fields. The other covers
 * the menu, scan assessment, skin error, offline upload and exit paths. setUp answers the home
 * layout request, saves a user of company c001 and sets the static org and user ids in
 * ZXYApplication. Every MainActivity is built through start(), which sets the share fields first
 * and then waits for exactly one home layout request.
 */
package com.pelvolix.mlds.business.main;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.main.controller.FragmentController;
import com.pelvolix.mlds.business.main.view.MainActivity;
import com.pelvolix.mlds.business.main.view.StartActivity;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineUploadCourseString;
import com.pelvolix.mlds.business.offline.view.OfflineCourseListActivity;
import com.pelvolix.mlds.common.base.activity.BaseHTMLActivity;
import com.pelvolix.mlds.common.base.bean.HTMLParamsBean;
import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.constant.GlobalConstants;
import com.pelvolix.mlds.component.db.preferences.PreferencesDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainControllerTest {

    /**
     * Each test gets a new server that answers by request path, and tearDown stops it.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // answer returns the server itself, so replies can be chained or replaced later in a test.
        server = new TestServer().answer("sys/loadIndexLayout", "{\"title\":\"推荐课程\"}");
        UserBean user = new UserBean();
        user.setCompany_id("c001");
        // The saved company c001 is what shares are matched against: "C001" still routes, while
        // "c002" makes no request.
        user.save();
        ZXYApplication.org_name = "org";
        ZXYApplication.user_id = "u1";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The share id is always x1, which the routing checks look for in the detail request.
     */
    private MainActivity start(String copid, String type) {
        StartActivity.share_copid = copid;
        StartActivity.share_id = "x1";
        StartActivity.share_type = type;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // This counts home layout requests since the last clear of server.requests, so callers
        // that start more than once must clear between starts.
        await(() -> server.count("sys/loadIndexLayout") == 1);
        return activity;
    }

    @Test
    public void eachSharedTypeOpensItsScreen() {
        // Columns are share type, detail request path, that path's reply, and the expected screen
        // class relative to com.pelvolix.mlds. Types 3 and 9 both open BaseHTMLActivity.
        String[][] shares = {{"1", "course/scorm/scormCategoryList", "{\"my_id\":\"x1\",\"name\":\"课\",\"client_type\":\"2\"}", "business.course.view.CourseDetailActivity"},
                {"2", "path/pathDetail", "{\"path_id\":\"x1\"}", "business.path.view.PathDetailActivity"},
                {"3", "doc/docDetail", "{\"name\":\"手册\",\"url\":\"http://127.0.0.1/doc\"}", "common.base.activity.BaseHTMLActivity"},
                {"4", "train/class/classDetail", "{\"my_id\":\"x1\"}", "business.train.view.TrainDetailTabActivity"},
                {"5", "survey/surveyBrief", "{\"name\":\"问卷\"}", "business.survey.view.SurveyDetailTwoActivity"},
                {"7", "exam/examDetail", "{\"name\":\"考试\"}", "business.exam.view.ExamDetailActivity"},
                {"8", "subject/findSubjectInfo", "{\"name\":\"专题\"}", "business.topic.view.TopicDetailsActivity"},
                {"9", "gensee/getGenseeDetail", "{\"name\":\"直播\",\"url\":\"http://127.0.0.1/live\"}", "common.base.activity.BaseHTMLActivity"},
                {"10", "question/questionDetail", "{\"name\":\"提问\"}", "business.question.view.question.QQuestionDetailActivity"},
                {"11", "question/talkDetail", "{\"name\":\"交流\"}", "business.question.view.discuss.QDiscussDetailActivity"}};
        for (String[] share : shares) {
            server.answer(share[1], share[2]);
            MainActivity activity = start("C001", share[0]);
            // The detail request is asynchronous, so the test waits for the started intent rather
            // than reading it at once.
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(share[0], "com.pelvolix.mlds." + share[3], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The detail request must have been sent with x1 as a query value, not only have
            // produced a screen.
            assertTrue(share[0], server.requests.stream().anyMatch(r -> r.startsWith(share[1] + "?") && r.contains("=x1")));
            // Clearing is required because the next start() waits for a home layout count of
            // exactly 1.
            server.requests.clear();
        }
        // With client_type "1" instead of "2", the course lookup still happens but no detail
        // screen opens.
        server.answer("course/scorm/scormCategoryList", "{\"client_type\":\"1\"}");
        MainActivity otherClient = start("c001", "1");
        await(() -> server.count("course/scorm/scormCategoryList") == 1);
        assertNull(shadowOf(otherClient).getNextStartedActivity());
        server.requests.clear();
        // When the company does not match, no detail request is sent at all. start() has already
        // waited for the home layout, so the zero count is checked after the screen settled.
        start("c002", "3");
        assertEquals(0, server.count("doc/docDetail"));
    }

    @Test
    public void menuScanAndOfflineStudySkinUploadAndExit() throws Exception {
        // An empty copid and a null type mean no share is pending.
        MainActivity activity = start("", null);
        TestServer.findText(activity.getWindow().getDecorView(), "离线学习").performClick();
        assertEquals(OfflineCourseListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The reply is registered before the scan so that the request triggered by the scan result
        // finds it.
        server.answer("train/class/scanAssessment", "{\"url\":\"http://127.0.0.1/assess\",\"title\":\"课后评估\"}");
        TestServer.findText(activity.getWindow().getDecorView(), "扫一扫").performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // The scanned text "c1" becomes the class id of the assessment request.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "c1"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // user_id comes from the ZXYApplication.user_id set in setUp.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("train/class/scanAssessment") && r.contains("user_id=u1") && r.contains("class_id=c1")));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseHTMLActivity.class.getName(), page.getComponent().getClassName());
        // The assessment title from the reply reaches the page inside an HTMLParamsBean.
        assertEquals("课后评估", ((HTMLParamsBean) page.getSerializableExtra("serializeEntity")).getTitle());
        // A reply with an empty url gives the generic error toast, with no page started.
        server.answer("train/class/scanAssessment", "{\"url\":\"\"}");
        activity.getController().requestScanAssessment("u1", "c1");
        await(() -> "请求出错，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // An HTTP 500 reply shows its msg field as the toast text.
        server.answer("train/class/scanAssessment", 500, "{\"msg\":\"不在评估时间内\"}");
        activity.getController().requestScanAssessment("u1", "c1");
        await(() -> "不在评估时间内".equals(ShadowToast.getTextOfLatestToast()));

        activity.getController().errorLoadSkinApk();
        // The skin error toast is checked without waiting, so it is shown synchronously.
        assertEquals("皮肤下载失败", ShadowToast.getTextOfLatestToast());

        // One queued offline record for course k1. The upload must delete it once the server
        // replies with result 1.
        new OfflineUploadCourseString("org", "u1", "r1", "k1", null).save();
        server.answer("course/scorm/batchSavePalyInfo", "{\"result\":1}");
        activity.getController().requestOfflineUpdate();
        await(() -> DataSupport.where("courseId = ?", "k1").find(OfflineUploadCourseString.class).isEmpty());

        // A file is placed in the document cache directory so the test can see that exiting
        // removes the whole directory.
        File carch = new File(GlobalConstants.saveDocCarchFileDir(), "old.pdf");
        carch.getParentFile().mkdirs();
        assertTrue(carch.createNewFile());
        activity.getController().exitAppController();
        assertNull(FragmentController.instance);
        assertFalse(carch.getParentFile().exists());
        assertTrue(PreferencesDB.getInstance().getIsExitAPP());
    }
}
