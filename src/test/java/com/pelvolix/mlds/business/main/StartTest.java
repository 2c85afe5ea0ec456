/*
 * Walks the launch chain from StartActivity through LoginActivity to MainActivity. It uses a
 * TestServer for the app requests and a separate HTTPS config host for the site configuration.
 * setUp saves a user with login credentials and resets the static application and share fields,
 * because those statics outlive any single activity. The tests cover auto login with site type "a"
 * (site lookup by org, login, skin download, forced update dialog), type "b" direct login with an
 * optional update, no auto login, a failing home layout returning to login, and a share link that
 * survives a failed login.
 */
package com.pelvolix.mlds.business.main;

import static com.pelvolix.mlds.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelvolix.mlds.TestServer;
import com.pelvolix.mlds.business.main.bean.HistoryOrgBean;
import com.pelvolix.mlds.business.main.view.LoginActivity;
import com.pelvolix.mlds.business.main.view.MainActivity;
import com.pelvolix.mlds.business.main.view.StartActivity;
import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.base.model.skin.LoadSkinManager;
import com.pelvolix.mlds.component.db.preferences.PreferencesDB;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private TestServer server;
    /**
     * Only some tests start a config host, so tearDown stops it only when one was set.
     */
    private HttpsServer config;

    @Before
    public void setUp() throws Exception {
        // The title 推荐课程 in this reply is the marker home() looks for.
        server = new TestServer().answer("sys/loadIndexLayout", "{\"title\":\"推荐课程\",\"list\":[{\"my_id\":\"k1\",\"name\":\"安全生产\"}]}");
        UserBean user = new UserBean();
        user.setLogin_org("demo");
        user.setLogin_name("student");
        user.setPassword("123");
        user.setCompany_id("c001");
        user.setMy_id("u0");
        user.save();
        ZXYApplication.org_name = null;
        ZXYApplication.user_id = null;
        StartActivity.share_copid = "";
        StartActivity.share_type = null;
    }

    @After
    public void tearDown() {
        server.stop();
        if (config != null) {
            config.stop(0);
        }
    }

    /**
     * Builds the config host reply: a site type, one site named 演示机构 at murl, version, version
     * text, a default site and reminderFlag. In these tests, flag "2" yields a forced update with
     * no negative button and "1" an optional one.
     */
    static String config(String type, String murl, String reminderFlag) {
        return "{\"type\":\"" + type + "\",\"sites\":[{\"name\":\"演示机构\",\"murl\":\"" + murl + "\"}],\"version\":\"9.0\",\"vdesc\":\"新功能\","
                + "\"dsite\":\"演示机构\",\"reminderFlag\":\"" + reminderFlag + "\"}";
    }

    /**
     * Returns the marker text once the home layout is on screen and null before that, which makes
     * it usable as a wait condition.
     */
    private String home(MainActivity activity) {
        return TestServer.findText(activity.getWindow().getDecorView(), "推荐课程") == null ? null : "推荐课程";
    }

    @Test
    public void savedLoginRunsTheWholeChainPastAShareWithoutCopid() throws Exception {
        // The test server's base URL doubles as the site address returned by the lookup.
        String site = server.url("");
        config = TestServer.configHost(config("a", site, "2"));
        // The skin reply path matches the download URL derived from skin_url below.
        server.answer("user/loadSiteAddr", "{\"siteAddr\":\"" + site + "\"}")
                .answer("user/login", "{\"my_id\":\"u1\",\"company_id\":\"c001\",\"skin_url\":\"" + site + "skin\",\"skin_name\":\"blue\"}")
                .answer("skin/android.apk", "APK");
        PreferencesDB.getInstance().setMlds("");
        PreferencesDB.getInstance().setIsAutoLogin(true);
        // The share link carries no copid, and the check below expects that no doc detail request
        // is sent for it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8080/share?id=d1&type=3"));
        // The intent that StartActivity starts is used to build MainActivity, so whatever
        // StartActivity passes along reaches it.
        Intent main = shadowOf(Robolectric.buildActivity(StartActivity.class, link).setup().get()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The test waits for both the home layout and the loaded skin plugin, since they finish
        // independently.
        await(() -> home(activity) != null && LoadSkinManager.getDlPluginPackage() != null);
        assertEquals(0, server.count("doc/docDetail"));
        // The site lookup must be the very first request and must use the saved login org "demo".
        assertTrue(server.requests.get(0).equals("user/loadSiteAddr?org=demo"));
        // Login reuses the saved login_name and password as login_id and password.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("user/login") && r.contains("login_id=student") && r.contains("password=123")));
        UserBean saved = DataSupport.findLast(UserBean.class);
        assertEquals("u1", saved.getMy_id());
        assertEquals("demo", saved.getLogin_org());
        // skin_url site+"skin" is stored as site+"skin/android.apk", and skin_name "blue" as
        // "blue.apk".
        assertEquals(site + "skin/android.apk", saved.getSkin_url());
        assertEquals("blue.apk", saved.getSkin_name());
        // The window title joins the fixed prefix with the stored skin file name.
        assertEquals("移动学习 · blue.apk", activity.getTitle().toString());
        assertEquals(site, PreferencesDB.getInstance().getAdapterUrl());
        // reminderFlag "2" from the config host marks the update as forced.
        assertTrue(PreferencesDB.getInstance().getForceUpdate());
        // The one configured site is stored exactly once as a history org.
        assertEquals(1, DataSupport.where("name = ?", "演示机构").find(HistoryOrgBean.class).size());
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
    }

    @Test
    public void otherSiteTypesLogInDirectlyAndUpdatesAreOptional() throws Exception {
        // Site type "b" with flag "1" should skip the site lookup and offer an optional update.
        config = TestServer.configHost(config("b", server.url(""), "1"));
        server.answer("user/login", "{\"my_id\":\"u1\",\"skin_url\":\"x\"}");
        PreferencesDB.getInstance().setIsAutoLogin(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> home(activity) != null);
        assertEquals("u1", DataSupport.findLast(UserBean.class).getMy_id());
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("user/loadSiteAddr")));
        // With type "b", the stored mlds address becomes the configured site murl.
        assertEquals(server.url(""), PreferencesDB.getInstance().getMlds());
        assertFalse(PreferencesDB.getInstance().getForceUpdate());
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void withoutAutoLoginHomeAndMenuOnly() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> home(activity) != null);
        // Without auto login the title is the saved login name, and only the home layout request
        // is sent.
        assertEquals("student", activity.getTitle().toString());
        assertEquals(1, server.requests.size());
    }

    @Test
    public void failingHomeLayoutSendsBackToLogin() {
        server.answer("sys/loadIndexLayout", 500, "{\"msg\":\"会话过期\"}");
        SecurityManager previous = System.getSecurityManager();
        // The replacement turns System.exit into an exception so the JVM keeps running. Its empty
        // checkPermission allows everything else, and the previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            await(activity::isFinishing);
            assertEquals("请求出错，请重新登录", ShadowToast.getTextOfLatestToast());
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // A failed home layout asks for a re-login and switches auto login off.
            assertTrue(login.getBooleanExtra("isReLogin", false));
            assertFalse(PreferencesDB.getInstance().getIsAutoLogin());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void launcherKeepsTheShareAndAsksForALoginUntilOneSucceeds() throws Exception {
        // With no saved user, the launcher has to send the app to login.
        DataSupport.deleteAll(UserBean.class);
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/share?copid=c001&id=k1&type=1"));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // The share fields are parsed from the link's copid, id and type query values.
        assertEquals("c001/k1/1", StartActivity.share_copid + "/" + StartActivity.share_id + "/" + StartActivity.share_type);
        Intent loginIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        config = TestServer.configHost(config("b", server.url(""), "1"));
        server.answer("user/login", 500, "{\"msg\":\"密码错误\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // A click with a null view submits the login form, which here gets a 500 reply.
        login.onClick(null);
        // The screen that login starts is built even though the login failed, and the server's msg
        // arrives there as a toast.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The row holding the 退出 label is hidden after the failed login.
        assertEquals(View.GONE, ((View) TestServer.findText(activity.getWindow().getDecorView(), "退出").getParent()).getVisibility());
        // A plain launch still routes to login, because the failed login saved no user.
        assertEquals(LoginActivity.class.getName(), shadowOf(Robolectric.setupActivity(StartActivity.class)).getNextStartedActivity().getComponent().getClassName());
    }
}
