/*
 * Runs the course detail screen through a table of apply status, exam id and exam status
 * combinations and checks which views show for each one. Every row builds a new
 * CourseDetailActivity under Robolectric from a freshly parsed course. Each row also presets the
 * static DetailExamView.hasCourseExam flag and then asserts its final value, so the screen's
 * effect on that shared flag is checked as well.
 */
package com.pelvolix.mlds.business.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;
import com.pelvolix.mlds.business.course.view.CourseDetailActivity;
import com.pelvolix.mlds.business.course.view.DetailExamView;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.yqdz.mlds.business.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The apply status and exam status switches of the course detail. */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest {

    /** apply_status, exam_id, exam_status → study view text, bottom shown, exam shown, exam drawable, hasCourseExam. */
    @Test
    public void applyAndExamStatusPickWhatIsShown() throws Exception {
        TestServer server = new TestServer();
        // Columns follow the test's javadoc. A null text means the study view must be hidden, and
        // a drawable of 0 skips the background check. For example, {4,"e1","3",…} expects the exam
        // view with the exam button background, while exam_status "0" or "2" expects the result
        // background.
        Object[][] table = {
                {0, "", null, "未报名，报名后可学习", false, false, 0, false}, {3, "e1", "1", "已放弃学习", false, false, 0, false},
                {4, "e1", "0", null, true, true, R.drawable.course_btn_result, true}, {4, "e1", "2", null, true, true, R.drawable.course_btn_result, true},
                {4, "e1", "3", null, true, true, R.drawable.course_btn_exam, true}, {4, "e1", "9", null, true, true, R.drawable.course_btn_exam, true},
                {4, "", "1", null, true, true, 0, false}, {4, "e1", null, "未报名，报名后可学习", true, true, 0, true},
                {7, "", null, "未报名，报名后可学习", false, false, 0, false}};
        for (Object[] row : table) {
            // The flag starts true only for apply_status 4 with a null exam_status. Row
            // {4,"e1","0"} starts false yet expects true, so the screen must set it. Row
            // {4,"","1"} starts false and must stay false.
            DetailExamView.hasCourseExam = row[0].equals(4) && row[2] == null;
            // Only my_id and name come from JSON; the three status fields are set per row below.
            ScormCategoryBean course = JSON.parseObject("{\"my_id\":\"k1\",\"name\":\"课\"}", ScormCategoryBean.class);
            course.setApply_status((Integer) row[0]);
            course.setExam_id((String) row[1]);
            course.setExam_status((String) row[2]);
            // The course travels under the "serializeEntity" extra, and setup() runs the activity
            // up to resumed before any view is read.
            CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, new Intent().putExtra("serializeEntity", course)).setup().get();
            // The message prefix identifies the failing row, for example "4/3".
            String name = row[0] + "/" + row[2];
            // A hidden study view reads as null, so it matches the rows whose expected text is
            // null.
            assertEquals(name, row[3], activity.getStudyView().getVisibility() == View.VISIBLE ? activity.getStudyView().getText().toString() : null);
            assertEquals(name, row[4], activity.getTabBottomView().getVisibility() == View.VISIBLE);
            assertEquals(name, row[5], activity.getExamView().getVisibility() == View.VISIBLE);
            int drawable = (Integer) row[6];
            if (drawable != 0) {
                // Drawables are compared by constant state because the view and ResourceUtils each
                // hold their own drawable instances.
                assertEquals(name, ResourceUtils.getDrawable(drawable).getConstantState(), activity.getExamView().getBackground().getConstantState());
            }
            assertEquals(name, row[7], DetailExamView.hasCourseExam);
        }
        server.stop();
    }
}
