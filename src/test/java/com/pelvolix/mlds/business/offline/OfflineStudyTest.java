/*
 * Tests OfflineCourseListActivity over rows saved in setUp. Course k1 has one chapter and three
 * sections (html, pdf, mp4) with local files in the app files directory, the html one encrypted.
 * Course k2 has one chapter and one section. Sections are opened from the list, and the tests
 * check which player starts and how the pdf is decrypted and re-encrypted. They also check that a
 * study record goes straight to the server when online, or is queued as OfflineUploadSectionString
 * and OfflineUploadCourseString rows when offline and sent later by a batch upload.
 */
package com.pelvolix.mlds.business.offline;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseChapterBean;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseSectionBean;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineUploadCourseString;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineUploadSectionString;
import com.pelvolix.mlds.business.offline.controller.OfflineBatchRunnable;
import com.pelvolix.mlds.business.offline.view.OfflineCourseListActivity;
import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.base.model.media.Html5Activity;
import com.pelvolix.mlds.common.base.model.media.MediaPlayBean;
import com.pelvolix.mlds.common.base.model.media.PDFActivity;
import com.pelvolix.mlds.common.base.model.media.vitamio.VitamioPlayerActivity;
import com.pelvolix.mlds.common.utils.FileCoderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OfflineStudyTest {

    private TestServer server;
    /**
     * The list is built only after setUp has saved every row, so it shows them all.
     */
    private OfflineCourseListActivity activity;
    private String dir;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        ZXYApplication.org_name = "org";
        ZXYApplication.user_id = "u1";
        UserBean user = new UserBean();
        // progress_length 80 and total_playtime 50 are the user thresholds the video test depends
        // on.
        user.setProgress_length("80");
        user.setTotal_playtime("50");
        user.save();
        dir = ZXYApplication.getContext().getFilesDir().getPath();
        // The owner and course fields shared by every k1 row. Study records are later matched by
        // them.
        String owner = "\"orgName\":\"org\",\"user_id\":\"u1\",\"course_id\":\"k1\",\"parent_id\":\"m1\",";
        // SupportNonPublicField lets fastjson fill fields that have no public setter.
        JSON.parseObject("{" + owner + "\"registerId\":\"r1\",\"name\":\"第一章\"}", OfflineCourseChapterBean.class, Feature.SupportNonPublicField).save();
        // s1 is already marked studied and stored encrypted, s2 is a plain pdf, and s3 is a video
        // with param_string 600.
        String[] sections = {"\"child_id\":\"s1\",\"name\":\"导学\",\"type\":\"h\",\"down_url\":\"http://127.0.0.1/page.html\",\"savelocalUrl\":\"" + dir + "/s1.html\",\"cryptState\":\"encrypt\",\"isStudy\":\"studyed\"",
                "\"child_id\":\"s2\",\"name\":\"讲义\",\"type\":\"p\",\"savelocalUrl\":\"" + dir + "/s2.pdf\",\"cryptState\":\"decrypt\"",
                "\"child_id\":\"s3\",\"name\":\"视频\",\"type\":\"mp4\",\"param_string\":\"600\",\"savelocalUrl\":\"" + dir + "/s3.mp4\",\"cryptState\":\"decrypt\""};
        for (String section : sections) {
            JSON.parseObject("{" + owner + section + "}", OfflineCourseSectionBean.class, Feature.SupportNonPublicField).save();
        }
        // A second course with no registerId, listed after k1's rows.
        String other = "{\"orgName\":\"org\",\"user_id\":\"u1\",\"course_id\":\"k2\",\"parent_id\":\"m1\",\"name\":\"附录\"";
        JSON.parseObject(other + "}", OfflineCourseChapterBean.class, Feature.SupportNonPublicField).save();
        JSON.parseObject(other + ",\"child_id\":\"s4\",\"type\":\"p\",\"cryptState\":\"decrypt\"}", OfflineCourseSectionBean.class, Feature.SupportNonPublicField).save();
        // Every local file holds the same plain text, so the pdf content can be compared after
        // decryption.
        for (String file : new String[]{"s1.html", "s2.pdf", "s3.mp4"}) {
            Files.write(new File(dir, file).toPath(), "课件内容".getBytes("UTF-8"));
        }
        // Encrypting s1 on disk makes the file agree with its "encrypt" crypt state.
        FileCoderUtils.getInstance().doEncrypt(ZXYApplication.getContext(), dir + "/s1.html");
        activity = Robolectric.setupActivity(OfflineCourseListActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) ZXYApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection.
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private ListView list() {
        return TestServer.find(activity.getWindow().getDecorView(), ListView.class);
    }

    /**
     * List positions are 0 chapter k1, 1 s1, 2 s2, 3 s3, 4 chapter k2, 5 s4. Section rows return
     * their first TextView's text, with four leading spaces and a （已学习） suffix once studied, and
     * chapter rows return null.
     */
    private String row(int position) {
        return list().getAdapter().getItem(position) instanceof OfflineCourseSectionBean
                ? TestServer.find(list().getAdapter().getView(position, null, list()), android.widget.TextView.class).getText().toString() : null;
    }

    private Intent open(int position) {
        // Clicking the row then waiting for the started intent, which getNextStartedActivity
        // consumes.
        list().performItemClick(null, position, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onlinePdfIsDecryptedPlayedEncryptedAgainAndSaved() throws Exception {
        server.answer("course/scorm/getPlayInfo", "{\"status\":\"1\",\"lessonLocation\":\"0\"}").answer("course/scorm/savePalyInfo", "{\"result\":1}");
        assertEquals("    导学（已学习）", row(1));
        assertEquals("    讲义", row(2));
        assertEquals("    附录", row(5));
        Intent pdf = open(2);
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        // The player is handed the local file path, not a download URL.
        assertEquals(dir + "/s2.pdf", ((MediaPlayBean) pdf.getSerializableExtra("serializeEntity")).getMideaUrl());
        // While the pdf is open, the plain file is readable next to its .aes copy, and the row
        // already records "encrypt".
        assertEquals("课件内容", new String(Files.readAllBytes(new File(dir, "s2.pdf").toPath()), "UTF-8"));
        assertTrue(new File(dir, "s2.pdf.aes").exists());
        assertEquals("encrypt", DataSupport.where("child_id = ?", "s2").find(OfflineCourseSectionBean.class).get(0).getCryptState());

        PDFActivity player = Robolectric.buildActivity(PDFActivity.class, pdf).setup().get();
        // Leaving the player saves the play info, removes the plain file and marks the section
        // studied.
        player.onBackPressed();
        await(() -> server.count("course/scorm/savePalyInfo") == 1);
        assertFalse(new File(dir, "s2.pdf").exists());
        assertEquals("    讲义（已学习）", row(2));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("course/scorm/savePalyInfo") && r.contains("lesson_status=completed") && r.contains("item_id=s2")));
    }

    @Test
    public void offlineReturnsAreQueuedThenUploadedWhenOnline() {
        server.answer("course/scorm/batchSavePalyInfo", "{\"result\":1}");
        // Offline from the start, so nothing should reach the server until the batch upload.
        network(false);
        for (int i = 0; i < 2; i++) {
            Intent page = open(1);
            assertEquals(Html5Activity.class.getName(), page.getComponent().getClassName());
            // The html section opens its down_url rather than the local file.
            assertEquals("http://127.0.0.1/page.html", ((MediaPlayBean) page.getSerializableExtra("serializeEntity")).getMideaUrl());
            Robolectric.buildActivity(Html5Activity.class, page).setup().get().onBackPressed();
        }
        // Each of the two returns queues one section record, but the course still has only one
        // queued course record, keyed by register id r1.
        assertEquals(2, DataSupport.where("orgName = ? and user_id = ? and courseId = ?", "org", "u1", "k1").find(OfflineUploadSectionString.class).size());
        assertEquals(1, DataSupport.where("courseId = ? and registerId = ?", "k1", "r1").find(OfflineUploadCourseString.class).size());
        assertEquals(0, server.requests.size());

        network(true);
        // Uploads the queue. The course record is deleted after the result 1 reply, and the
        // request carries the register id and the section id inside the JSON.
        new OfflineBatchRunnable().batchData(activity);
        await(() -> DataSupport.where("courseId = ?", "k1").find(OfflineUploadCourseString.class).isEmpty());
        assertTrue(server.requests.get(0).contains("register_id=r1") && server.requests.get(0).contains("\"scormItemId\":\"s1\""));
        assertTrue(DataSupport.where("courseId = ?", "k1").find(OfflineUploadSectionString.class).isEmpty());
    }

    /** A video studied offline only: completion follows the user's thresholds, with the queued study time summed. */
    @Test
    public void offlineVideoCompletesByTheThresholds() {
        network(false);
        // Two study records for s3 are already queued before this session.
        new OfflineUploadSectionString("org", "u1", "k1", "200", "s3", "incomplete", "0", "m1", "200", "").save();
        new OfflineUploadSectionString("org", "u1", "k1", "150", "s3", "incomplete", "0", "m1", "150", "").save();
        Intent video = open(3);
        assertEquals(VitamioPlayerActivity.class.getName(), video.getComponent().getClassName());
        // WatchedVideo stands in for the player named in the intent, so progress values are fixed
        // instead of coming from playback.
        Robolectric.buildActivity(WatchedVideo.class, video).setup().get().onBackPressed();
        // lesson_status is read with raw SQL straight from the section table.
        android.database.Cursor status = org.litepal.LitePal.getDatabase().rawQuery("select lesson_status from OfflineCourseSectionBean where child_id = ?", new String[]{"s3"});
        status.moveToFirst();
        assertEquals("completed", status.getString(0));
        status.close();
        // The row stays unmarked even though the status is completed.
        assertEquals("    视频", row(3));
        // The two queued records plus the one added by this return make three for s3.
        assertEquals(3, DataSupport.where("scormItemId = ?", "s3").find(OfflineUploadSectionString.class).size());
    }

    /** A player that reports 90% of the video watched in a short session. */
    public static class WatchedVideo extends VitamioPlayerActivity {
        @Override
        public float getProgress() {
            // Fixed values make completion depend only on the thresholds and the queued records.
            return 0.9f;
        }

        @Override
        public float getStudyProgress() {
            return 0.1f;
        }
    }
}
