/*
 * Checks the course list fragment against TestServer. setUp answers the course list and a
 * two-level category tree, attaches the fragment to a bare activity and waits for its first list
 * request. The tests then drive the category panel and the no-network path, asserting on rows,
 * stored DirBean records, requests and toasts.
 */
package com.pelvolix.mlds.business.course;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.course.view.AllCourseFragment;
import com.pelvolix.mlds.common.base.model.dirlayout.DirBean;
import com.pelvolix.mlds.common.base.model.dirlayout.DirLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllCourseTest {

    private TestServer server;
    private Activity activity;
    private AllCourseFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Two top categories (parent "ParentId") with counts 5 and 3, and two children of category
        // 1 with counts 3 and 2.
        server = new TestServer().answer("course/courseList", "[{\"my_id\":\"k1\",\"name\":\"安全生产\"}]")
                .answer("course/category", "[{\"my_id\":\"1\",\"parent_id\":\"ParentId\",\"titleName\":\"管理\",\"rule_id\":\"r1\",\"count\":5},"
                        + "{\"my_id\":\"2\",\"parent_id\":\"ParentId\",\"titleName\":\"技术\",\"rule_id\":\"r2\",\"count\":3},"
                        + "{\"my_id\":\"11\",\"parent_id\":\"1\",\"titleName\":\"领导力\",\"rule_id\":\"r11\",\"count\":3},"
                        + "{\"my_id\":\"12\",\"parent_id\":\"1\",\"titleName\":\"沟通\",\"rule_id\":\"r12\",\"count\":2}]");
        activity = Robolectric.setupActivity(Activity.class);
        fragment = new AllCourseFragment();
        // commitNow attaches the fragment immediately, so its view exists before the await.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> server.count("course/courseList") == 1);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View tab(int index) {
        // The tab bar is the first child of the fragment's root view; clicking index 2 opens the
        // category panel in these tests.
        return ((ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0)).getChildAt(index);
    }

    private static String row(ListView list, int position) {
        return list.getAdapter().getItem(position).toString();
    }

    @Test
    public void categoriesAreStoredListedAndFilterTheCourses() {
        assertTrue(server.requests.get(0).contains("order=new"));
        tab(2).performClick();
        DirLayout dir = TestServer.find(fragment.getView(), DirLayout.class);
        await(() -> dir.getAdapter() != null);
        assertEquals(View.VISIBLE, dir.getVisibility());
        // The "全部" row sums the top-level counts: 5 + 3 = 8.
        assertEquals("全部 (8)", row(dir, 0));
        assertEquals("管理 (5)", row(dir, 1));
        // All four categories are stored, children included.
        assertEquals(4, DataSupport.where("dirType = ?", "COURSE_DIR").find(DirBean.class).size());

        // Opening 管理 shows it as a header row plus its two children, 3 rows in all.
        dir.performItemClick(null, 1, 0);
        assertEquals("管理 (5)", row(dir, 0));
        assertEquals("领导力 (3)", row(dir, 1));
        assertEquals(3, dir.getAdapter().getCount());

        // Choosing the header closes the panel and refetches the list filtered by 管理's rule_id r1.
        dir.performItemClick(null, 0, 0);
        assertEquals(View.GONE, dir.getVisibility());
        await(() -> server.requests.stream().anyMatch(r -> r.startsWith("course/courseList") && r.contains("rule_id=r1")));

        // With an empty category list, the tab click only shows a toast.
        server.answer("course/category", "[]");
        tab(2).performClick();
        await(() -> "暂无分类".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noNetworkReturnsToTheLastTab() {
        tab(1).performClick();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no connection for the fragment's check.
        shadowOf(manager).setActiveNetworkInfo(null);
        tab(2).performClick();
        assertEquals(View.GONE, TestServer.find(fragment.getView(), DirLayout.class).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tab 1's page stays added and tab 2's page is never added.
        assertTrue(fragment.setAdapter().getFragments()[1].isAdded());
        assertTrue(!fragment.setAdapter().getFragments()[2].isAdded());
    }
}
