/*
 * Exercises the learning path detail screen against a local TestServer, which answers by request
 * path and records each request it gets. setUp passes the activity a PathDetailBean in the
 * "serializeEntity" extra. It also registers the brief and section status answers that the screen
 * loads on start. Each test then registers the answers its own actions need before it acts. The
 * assertions check the rendered views and the recorded request strings, so a test fails if a
 * parameter stops being sent as well as if the screen renders wrongly.
 */
package com.pelvolix.mlds.business.path;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.path.bean.PathDetailBean;
import com.pelvolix.mlds.business.path.view.PathDetailActivity;
import com.pelvolix.mlds.common.base.model.dislayout.DisView;
import com.pelvolix.mlds.common.base.model.media.Html5Activity;
import com.pelvolix.mlds.common.base.model.media.MediaPlayBean;
import com.pelvolix.mlds.common.base.view.listview.BasePullToRefreshListView;
import com.pelvolix.mlds.common.base.view.scrollview.ListScrollView;
import com.yqdz.mlds.business.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PathDetailTest {

    /**
     * Path p1 is built on course k1 and has one chapter with two sections: s1 carries a
     * param_string and s2 does not.
     */
    private static final String DETAIL = "{\"path_id\":\"p1\",\"name\":\"新人成长\",\"course_id\":\"k1\",\"register_id\":\"r1\",\"list\":[{\"my_id\":\"m1\",\"name\":\"第一章\",\"itemlist\":["
            + "{\"scorm_item_id\":\"s1\",\"scorm_item_title\":\"企业文化\",\"launch\":\"http://127.0.0.1/a.mp4\",\"param_string\":\"600\"},"
            + "{\"scorm_item_id\":\"s2\",\"scorm_item_title\":\"规章制度\",\"launch\":\"http://127.0.0.1/b.html\"}]}]}";
    private TestServer server;
    private PathDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        // s1 is downloaded and studied, while s2 is not downloaded. Progress therefore counts one
        // studied section out of one downloaded section, giving 100%. can_abandon "1" goes with
        // the abandon button being enabled.
        server = new TestServer().answer("path/pathBrief", "{\"description\":\"三十天入门\",\"target_day\":\"30\"}")
                .answer("course/scorm/scormCategoryList", "{\"can_abandon\":\"1\",\"list\":[{\"itemlist\":["
                        + "{\"child_id\":\"s1\",\"down_state\":\"finish\",\"isStudy\":\"studyed\"},{\"child_id\":\"s2\",\"down_state\":\"nodownload\"}]}]}");
        Intent intent = new Intent().putExtra("serializeEntity", JSON.parseObject(DETAIL, PathDetailBean.class));
        activity = Robolectric.buildActivity(PathDetailActivity.class, intent).setup().get();
        // Both answers arrive asynchronously, so setup waits for the progress text and the brief
        // description before any test reads them.
        await(() -> ((TextView) activity.findViewById(R.id.tv_study_progress)).length() > 0 && ((TextView) activity.findViewById(R.id.contentTxt)).getText().toString().startsWith("三十天"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns an outline row's display text through its adapter item's toString. Position 0 is the
     * chapter and positions 1 and 2 are its sections.
     */
    private String row(int position) {
        ListView dir = activity.findViewById(R.id.lv_dir);
        return dir.getAdapter().getItem(position).toString();
    }

    @Test
    public void showsBriefProgressAndOutline() {
        // The brief text puts the target days on a second line after the description.
        assertEquals("三十天入门\n目标天数：30天", ((TextView) activity.findViewById(R.id.contentTxt)).getText().toString());
        assertEquals("已学习 100%", ((TextView) activity.findViewById(R.id.tv_study_progress)).getText().toString());
        assertEquals("第一章", row(0));
        // Sections are indented by four spaces, and a section whose down_state is finish gets a
        // downloaded suffix. s2 is nodownload, so it gets none.
        assertEquals("    企业文化（已下载）", row(1));
        assertEquals("    规章制度", row(2));
        assertTrue(activity.findViewById(R.id.btn_abandon).isEnabled());
        // The section status request uses the path's course_id, not its path_id.
        assertTrue(server.requests.contains("course/scorm/scormCategoryList?course_id=k1"));
    }

    @Test
    public void commentsRepliesAndReplying() {
        // The same replyList answer serves both the first load and the reload after replying, and
        // the reply answer's result 1 is read as success.
        server.answer("path/comment/commentList", "[{\"my_id\":\"d1\",\"user_name\":\"小王\",\"content\":\"很实用\"}]")
                .answer("path/comment/replyList", "[{\"my_id\":\"d2\",\"user_name\":\"小李\",\"content\":\"同意\"}]")
                .answer("path/comment/reply", "{\"result\":1}");
        activity.findViewById(R.id.btn_tab_dis).performClick();
        DisView disView = TestServer.find(activity.findViewById(R.id.fragment_container), DisView.class);
        ListView comments = TestServer.find(disView, BasePullToRefreshListView.class).getRefreshableView();
        // The adapter count includes header and footer views, so a real comment is present only
        // once the count exceeds them.
        await(() -> comments.getAdapter().getCount() > comments.getHeaderViewsCount() + comments.getFooterViewsCount());
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("path/comment/commentList") && r.contains("path_id=p1")));

        // The position is offset by the header count so that the click lands on comment d1, whose
        // replies are then fetched by comment_id.
        comments.performItemClick(null, comments.getHeaderViewsCount(), 0);
        ListScrollView replies = activity.findViewById(R.id.ListScrollView);
        await(() -> replies.getAdapter().getCount() == 1);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("path/comment/replyList") && r.contains("comment_id=d1")));
        assertTrue(TestServer.findText(replies.getAdapter().getView(0, null, replies), "同意") != null);

        ((EditText) activity.findViewById(R.id.commondContent)).setText("谢谢分享");
        activity.findViewById(R.id.rightBtn).performClick();
        // Sending the reply makes the screen fetch the reply list again, so a second replyList
        // request marks the reply as done. The "reply?" prefix keeps the reply call apart from
        // replyList.
        await(() -> server.count("path/comment/replyList") == 2);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("path/comment/reply?") && r.contains("comment_id=d1") && r.contains("content=谢谢分享")));
    }

    @Test
    public void bottomBarActionsReadTheirAnswers() {
        // The note answer has result 0 with a msg, so a failed action toasts the server's message
        // instead of the success text.
        server.answer("course/favourite", "{\"status\":1}").answer("course/comment/publish", "{\"result\":1}")
                .answer("course/note/addNote", "{\"result\":0,\"msg\":\"笔记过长\"}").answer("course/abandonStudy", "{\"result\":1}");
        activity.findViewById(R.id.btn_favourite).performClick();
        await(() -> "已收藏".equals(((TextView) activity.findViewById(R.id.btn_favourite)).getText().toString()));
        // The favourite request sends the path id p1 as course_id, together with the new status.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("course/favourite") && r.contains("status=1") && r.contains("course_id=p1")));

        activity.findViewById(R.id.btn_comment).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TestServer.find(dialog.getWindow().getDecorView(), EditText.class).setText("好路线");
        // The positive button sends the typed comment, and result 1 leads to the generic success
        // toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.btn_note).performClick();
        // The note dialog is confirmed without typing anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "笔记过长".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.btn_abandon).performClick();
        // Abandoning with result 1 closes the detail screen.
        await(activity::isFinishing);
    }

    @Test
    public void studyingASectionSavesItsProgressOnReturn() {
        // The play info answer's totalTime ends up in the MediaPlayBean handed to the player.
        server.answer("course/scorm/getPlayInfo", "{\"status\":\"1\",\"lessonLocation\":\"0\",\"totalTime\":\"120\"}")
                .answer("path/scorm/savePalyInfo", "{\"result\":1}");
        ((ListView) activity.findViewById(R.id.lv_dir)).performItemClick(null, 2, 0);
        // The click on outline position 2 targets section s2, because position 0 is the chapter
        // row. The wait lasts until a screen has been started.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Play info is requested with the path id as course_id and the course id as scorm_id.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("course/scorm/getPlayInfo") && r.contains("course_id=p1") && r.contains("scorm_id=k1")));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), play.getComponent().getClassName());
        assertEquals("120", ((MediaPlayBean) play.getSerializableExtra("serializeEntity")).getTotalTime());

        Html5Activity player = Robolectric.buildActivity(Html5Activity.class, play).setup().get();
        // Pressing back finishes the player. The detail screen then saves s2 as completed and
        // marks its row as studied.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        await(() -> row(2).endsWith("（已学完）"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("path/scorm/savePalyInfo") && r.contains("lesson_status=completed") && r.contains("item_id=s2")));
    }
}
