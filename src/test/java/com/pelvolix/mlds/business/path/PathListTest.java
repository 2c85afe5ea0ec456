/*
 * Exercises the learning path list. The public tab loads page by page, and each row shows its
 * target days or a fallback. Tapping a row fetches the path detail before opening the detail
 * screen. A second test switches to the my-paths tab, whose rows show a source line instead of
 * target days. All answers are registered on a local TestServer up front, and requests are checked
 * by the order in which they were recorded.
 */
package com.pelvolix.mlds.business.path;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.path.bean.PathDetailBean;
import com.pelvolix.mlds.business.path.view.PathDetailActivity;
import com.pelvolix.mlds.business.path.view.PathListActivity;
import com.pelvolix.mlds.common.base.view.listview.BasePullToRefreshListView;
import com.yqdz.mlds.business.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathListTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // p2 has neither description nor target_day, which exercises the row fallbacks. p3's type
        // "1" selects the source text shown on the my-paths tab.
        server = new TestServer()
                .answer("path/publicPathList", "[{\"path_id\":\"p1\",\"name\":\"新人成长\",\"description\":\"入职必学\",\"target_day\":\"30\"},{\"path_id\":\"p2\",\"name\":\"管理进阶\"}]")
                .answer("path/myPathList", "[{\"path_id\":\"p3\",\"name\":\"销售技巧\",\"type\":\"1\"}]")
                .answer("path/pathDetail", "{\"path_id\":\"p1\",\"name\":\"新人成长\",\"course_id\":\"k1\",\"list\":[]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ListView rows(PathListActivity activity) {
        return TestServer.find(activity.getBaseView(), BasePullToRefreshListView.class).getRefreshableView();
    }

    /**
     * Unwraps the HeaderViewListAdapter so that only data rows are counted, not the
     * pull-to-refresh header and footer.
     */
    private static int count(ListView rows) {
        return ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount();
    }

    /**
     * Builds a fresh row view at the header offset plus index and returns the field's text, or
     * null when the field is hidden. A null expectation therefore means the field is not visible.
     */
    private static String text(ListView rows, int index, int id) {
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount() + index, null, rows);
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void allPathsShowTargetDaysPageAndOpenADetail() {
        PathListActivity activity = Robolectric.setupActivity(PathListActivity.class);
        ListView rows = rows(activity);
        await(() -> count(rows) == 2);
        assertEquals("新人成长", text(rows, 0, R.id.title));
        assertEquals("入职必学", text(rows, 0, R.id.contentTxt));
        assertEquals("目标天数：30天", text(rows, 0, R.id.tv_studypath_days));
        // A missing target_day falls back to an unlimited label.
        assertEquals("目标天数：不限", text(rows, 1, R.id.tv_studypath_days));
        assertEquals(null, text(rows, 0, R.id.tv_mypath_from));

        BasePullToRefreshListView list = TestServer.find(activity.getBaseView(), BasePullToRefreshListView.class);
        // Pulling up asks for page 2. The server returns the same two paths, and they are
        // appended, so the count goes from 2 to 4.
        list.onPullUpToRefresh(list);
        await(() -> count(rows) == 4);
        assertTrue(server.requests.get(1).equals("path/publicPathList?page=2"));

        // The detail request is third in the log, after the two list pages. The started intent
        // carries the bean parsed from its answer, which is why course_id is k1.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PathDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("k1", ((PathDetailBean) detail.getSerializableExtra("serializeEntity")).getCourse_id());
        assertEquals("path/pathDetail?path_id=p1", server.requests.get(2));
    }

    @Test
    public void myPathsShowTheirSource() {
        PathListActivity activity = Robolectric.setupActivity(PathListActivity.class);
        ((ViewGroup) ((ViewGroup) activity.getBaseView()).getChildAt(0)).getChildAt(2).performClick();
        // The click above on child 2 of the base view's first child selects the my-paths tab, so
        // its list request is awaited here.
        await(() -> server.count("path/myPathList") == 1);
        ListView rows = rows(activity);
        await(() -> count(rows) == 1);
        // The my-paths request filters with status=0.
        assertNotNull(server.requests.stream().filter(r -> r.startsWith("path/myPathList") && r.contains("status=0")).findFirst().orElse(null));
        assertEquals("来源：自主注册", text(rows, 0, R.id.tv_mypath_from));
        assertEquals(null, text(rows, 0, R.id.tv_studypath_days));
    }
}
