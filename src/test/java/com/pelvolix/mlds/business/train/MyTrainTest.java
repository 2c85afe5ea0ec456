/*
 * Exercises the my-training list. The default tab loads applying classes page by page, pulling
 * down reloads from the start, and tapping a class fetches its detail before opening the tabbed
 * detail screen. Another test switches to the second tab and checks its request. Answers come from
 * a local TestServer, and requests are checked by the order in which they were recorded.
 */
package com.pelvolix.mlds.business.train;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.business.train.view.MyTrainActivity;
import com.pelvolix.mlds.business.train.view.TrainDetailTabActivity;
import com.pelvolix.mlds.common.base.view.listview.BasePullToRefreshListView;
import com.yqdz.mlds.business.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTrainTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // The class detail answer includes a teacher list, which the test later finds in the bean
        // passed to the detail screen.
        server = new TestServer()
                .answer("train/class/myApplyingList", "[{\"my_id\":\"c1\",\"name\":\"安全培训\"},{\"my_id\":\"c2\",\"name\":\"管理培训\"}]")
                .answer("train/class/myStudyingList", "[{\"my_id\":\"c3\",\"name\":\"新员工培训\"}]")
                .answer("train/class/classDetail", "{\"my_id\":\"c1\",\"name\":\"安全培训\",\"class_status\":\"2\",\"list\":[{\"my_id\":\"t1\",\"name\":\"张老师\"}]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsPagesAndOpensAClass() {
        MyTrainActivity activity = Robolectric.setupActivity(MyTrainActivity.class);
        BasePullToRefreshListView listView = TestServer.find(activity.getBaseView(), BasePullToRefreshListView.class);
        ListView rows = listView.getRefreshableView();
        await(() -> rowCount(rows) == 2);
        // The lookaheads let menu_type, pager_type and page appear in any order in the first
        // request.
        assertTrue(server.requests.get(0).matches(".*(?=.*menu_type=private)(?=.*pager_type=begin)(?=.*page=1).*"));
        TextView title = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.title);
        assertEquals("安全培训", title.getText().toString());

        // Page 2 is answered with the same two classes, which are appended to give 4 rows.
        listView.onPullUpToRefresh(listView);
        await(() -> rowCount(rows) == 4);
        assertTrue(server.requests.get(1).contains("page=2"));
        // Pulling down issues a third request and replaces the rows instead of appending them, so
        // the count falls back to 2.
        listView.onPullDownToRefresh(listView);
        await(() -> server.requests.size() == 3 && rowCount(rows) == 2);

        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainDetailTabActivity.class.getName(), intent.getComponent().getClassName());
        TrainClassDetail detail = (TrainClassDetail) intent.getSerializableExtra("serializeEntity");
        assertEquals("张老师", detail.getList().get(0).getName());
        // The detail request is the fourth one recorded, after the three list loads.
        assertTrue(server.requests.get(3).startsWith("train/class/classDetail?class_id=c1"));

        // An empty detail answer makes the tap end in the generic request-error toast.
        server.answer("train/class/classDetail", "");
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        await(() -> "请求出错，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void studyingTabAsksForOpenClasses() {
        MyTrainActivity activity = Robolectric.setupActivity(MyTrainActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.getBaseView()).getChildAt(0);
        // Child 1 of the tab bar is the studying tab, and its request asks with pager_type=open.
        tabs.getChildAt(1).performClick();
        await(() -> server.count("train/class/myStudyingList") == 1);
        await(() -> rowCount(TestServer.find(activity.getBaseView(), BasePullToRefreshListView.class).getRefreshableView()) == 1);
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("train/class/myStudyingList") && r.contains("pager_type=open")));
    }

    /**
     * Counts data rows only, skipping the list's header and footer views.
     */
    private static int rowCount(ListView rows) {
        return ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount();
    }
}
