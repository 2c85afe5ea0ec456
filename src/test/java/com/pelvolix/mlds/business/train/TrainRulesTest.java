/*
 * Checks under Robolectric two controller rules, each driven from a table whose rows hold the
 * inputs and the expected outcome. The first is the text, enabled state and background that
 * TrainClassRoleManage.displayBtnStatus gives a button for each pair of class and user status. The
 * second is the toast that IsCanQuestionnaire.requestPrompt shows for each status and item type.
 * Each failing assertion is labelled with its row's inputs.
 */
package com.pelvolix.mlds.business.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.Button;

import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.business.train.controller.IsCanQuestionnaire;
import com.pelvolix.mlds.business.train.controller.TrainClassRoleManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The status button table and the questionnaire prompts. */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {

    /**
     * The button starts as "unchanged" so that a row can assert displayBtnStatus left its text
     * alone, as it does for class status 1 or user status 9.
     */
    private static Button status(String classStatus, String userStatus) {
        TrainClassDetail bean = new TrainClassDetail();
        bean.setClass_status(classStatus);
        bean.setUser_status(userStatus);
        Button button = new Button(ZXYApplication.getContext());
        button.setText("unchanged");
        TrainClassRoleManage.displayBtnStatus(button, bean);
        return button;
    }

    @Test
    public void signUpPhaseFollowsTheUserAndOtherwiseTheClass() {
        // Row layout is class status, user status, expected text, then a state. "on" means
        // enabled, "grey" means disabled with a ColorDrawable background, and "off" means disabled
        // with any other background. The class "3" and "4" rows expect their own text even where
        // the user status would give another text under class "2".
        String[][] table = {
                {"2", null, "报名", "on"}, {"2", "0", "报名", "on"}, {"2", "1", "待确认", "on"}, {"2", "2", "审核中", "grey"},
                {"2", "3", "报名通过", "off"}, {"2", "4", "报名未通过", "grey"}, {"2", "5", "已放弃", "off"},
                {"2", "9", "unchanged", "on"}, {"3", "0", "已开始", "grey"}, {"4", "3", "已结束", "grey"}, {"1", "0", "unchanged", "on"}};
        for (String[] row : table) {
            Button button = status(row[0], row[1]);
            String name = row[0] + "/" + row[1];
            assertEquals(name, row[2], button.getText().toString());
            assertEquals(name, row[3].equals("on"), button.isEnabled());
            assertEquals(name, row[3].equals("grey"), button.getBackground() instanceof ColorDrawable);
        }
    }

    @Test
    public void promptsSayWhyAnItemCannotOpen() {
        // Row layout is status, item type and the expected text of the latest toast. Status "0"
        // with type 4 expects an empty text, so a toast is still shown, since otherwise the
        // previous row's text would remain.
        String[][] table = {{"", "1", "请求出错，请稍后再试"}, {"0", "1", "问卷尚未开始"}, {"0", "2", "评估尚未开始"},
                {"0", "3", "考试尚未开始"}, {"0", "4", ""}, {"2", "1", "已过期"}, {"3", "1", "已结束"}};
        for (String[] row : table) {
            IsCanQuestionnaire.requestPrompt(ZXYApplication.getContext(), row[0], Integer.parseInt(row[1]));
            assertEquals(row[0] + "/" + row[1], row[2], ShadowToast.getTextOfLatestToast());
        }
        // Clearing the earlier toasts lets the null check prove that status "1" shows none.
        ShadowToast.reset();
        IsCanQuestionnaire.requestPrompt(ZXYApplication.getContext(), "1", 1);
        assertNull(ShadowToast.getLatestToast());

        assertTrue(IsCanQuestionnaire.isCanQuestionnaire("1") && IsCanQuestionnaire.isCanQuestionnaire("3"));
        assertFalse(IsCanQuestionnaire.isCanQuestionnaire("2") || IsCanQuestionnaire.isCanQuestionnaire(null));
        assertEquals("2", IsCanQuestionnaire.parseResultJson("{\"result\":\"2\"}"));
        assertEquals("", IsCanQuestionnaire.parseResultJson(""));
    }
}
