/*
 * Calls the parsing and progress methods of TabBottomController and TabViewPagerController
 * directly, with no screen or server involved.
 */
package com.pelvolix.mlds.business.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseChapterBean;
import com.pelvolix.mlds.business.path.controller.TabBottomController;
import com.pelvolix.mlds.business.path.controller.TabViewPagerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The study progress of downloaded sections and the fallbacks of the answer parsers. */
@RunWith(RobolectricTestRunner.class)
public class PathRulesTest {

    /**
     * Built with null; the tested methods run without it.
     */
    private final TabBottomController bottom = new TabBottomController(null);

    @Test
    public void progressCountsStudiedAmongDownloadedSections() {
        String sections = "[{\"itemlist\":[{\"down_state\":\"finish\",\"isStudy\":\"studyed\"},{\"down_state\":\"finish\",\"isStudy\":\"studyed\"},"
                + "{\"down_state\":\"finish\"},{\"down_state\":\"nodownload\",\"isStudy\":\"studyed\"}]}]";
        // Only downloaded sections count. Three are finished and two of those are studied, and 2
        // of 3 gives 66, truncated rather than rounded. The studied section that is not downloaded
        // is ignored.
        assertEquals(66, bottom.calStudyProgress(JSON.parseArray(sections, OfflineCourseChapterBean.class)));
        // With no downloaded section, or with a null list, the result is 0.
        assertEquals(0, bottom.calStudyProgress(JSON.parseArray("[{\"itemlist\":[{\"down_state\":\"nodownload\"}]}]", OfflineCourseChapterBean.class)));
        assertEquals(0, bottom.calStudyProgress(null));
    }

    @Test
    public void parsersFallBackOnBadAnswers() {
        // Each parser returns a fixed default when the field is missing, the text is not JSON, or
        // the value has the wrong type. The default is 0, "0", "3", "" or null depending on the
        // method.
        assertEquals(0, bottom.parseApplyStatus("{}"));
        assertEquals(4, bottom.parseApplyStatus("{\"apply_status\":4}"));
        assertEquals("0", bottom.parseCan_abandon("oops"));
        assertEquals("3", bottom.parseExamStatus("{}"));
        assertEquals("", bottom.parseRegister_id("{}"));
        assertEquals(0, bottom.parseResultParams("{\"result\":\"x\"}"));
        assertEquals(0, bottom.parseStatusParams(""));
        assertEquals("", bottom.parseMsgParams("[]"));
        assertNull(bottom.parseScormOfflineDir("[1]"));
        assertNull(new TabViewPagerController(null).parseBriefBean("oops"));
    }
}
