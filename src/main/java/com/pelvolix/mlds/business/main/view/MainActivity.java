/*
 * The main screen: a hidden row of menu buttons above a container for fragments, with the home
 * fragment shown first. On create it registers for skin changes and asks MainController to log in
 * according to the stored auto-login flag; refreshMenu later reveals the menu once logged in. Menu
 * taps swap fragments, open other activities, start a scan whose result goes to the controller, or
 * exit.
 */
package com.pelvolix.mlds.business.main.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.main.controller.FragmentController;
import com.pelvolix.mlds.business.main.controller.MainController;
import com.pelvolix.mlds.business.offline.view.OfflineCourseListActivity;
import com.pelvolix.mlds.business.path.view.PathListActivity;
import com.pelvolix.mlds.business.train.view.MyTrainActivity;
import com.pelvolix.mlds.common.base.activity.BaseActivity;
import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.base.model.skin.ChangeSkinObservedSubject;
import com.pelvolix.mlds.common.base.model.skin.LoadSkinManager;
import com.pelvolix.mlds.component.db.preferences.PreferencesDB;
import com.yqdz.mlds.business.main.R;

import org.litepal.crud.DataSupport;

import java.io.File;

/**
 * 主页面：首页与菜单（课程、学习路线、培训班、离线学习、扫一扫、退出），打开时按是否自动登录走登录流程
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ChangeSkinObservedSubject.SkinObserver {

    /**扫一扫的请求码*/
    private static final int SCAN = 1;
    /**
     * Holds the most recently created MainActivity so other code can reach it statically.
     */
    public static Activity mContext;
    private MainController controller;
    private LinearLayout menu;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LinearLayout baseView = new LinearLayout(this);
        baseView.setOrientation(LinearLayout.VERTICAL);
        menu = new LinearLayout(this);
        menu.setVisibility(View.GONE);
        // Each button's tag is its own string resource id, which onClick uses to tell the buttons
        // apart.
        for (int text : new int[]{R.string.main_menu_home, R.string.course_title, R.string.path_title, R.string.main_menu_train, R.string.main_menu_offline, R.string.main_menu_scan, R.string.main_menu_exit}) {
            Button item = new Button(this);
            item.setText(text);
            item.setTag(text);
            item.setOnClickListener(this);
            // Width 0 with weight 1 shares the row equally among the seven buttons.
            menu.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        baseView.addView(menu);
        container = new FrameLayout(this);
        // Fragment transactions replace into the container by id, so it needs an id of its own.
        container.setId(View.generateViewId());
        baseView.addView(container);
        setContentView(baseView);
        showHome();
        ChangeSkinObservedSubject.getInstance().attach(this);
        controller = new MainController(this);
        // Which login path runs depends on the auto-login flag, which LoginActivity sets to true
        // before opening this screen.
        controller.LoginContrall(PreferencesDB.getInstance().getIsAutoLogin());
    }

    /**新的首页*/
    private void showHome() {
        // A new FragmentController means a new home and course fragment each time, so tapping home
        // drops the previous ones and their data.
        FragmentController.instance = new FragmentController();
        show(getHomeFragment());
    }

    private void show(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
    }

    public MainController getController() {
        return controller;
    }

    public HomeFragment getHomeFragment() {
        // Resolves through the current FragmentController, so after showHome it returns the fresh
        // fragment.
        return FragmentController.getInstance().getHomeFragment();
    }

    /**登录后显示菜单，标题为登录名*/
    public void refreshMenu(boolean isLogin) {
        menu.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        UserBean user = DataSupport.findLast(UserBean.class);
        // With no saved user the title falls back to the app name.
        setTitle(user == null ? getString(R.string.app_name) : user.getLogin_name());
    }

    @Override
    public void onClick(View v) {
        int text = (Integer) v.getTag();
        if (text == R.string.main_menu_home) {
            showHome();
        } else if (text == R.string.course_title) {
            show(FragmentController.getInstance().getCourseFragment());
        } else if (text == R.string.path_title) {
            startActivity(new Intent(this, PathListActivity.class));
        } else if (text == R.string.main_menu_train) {
            startActivity(new Intent(this, MyTrainActivity.class));
        } else if (text == R.string.main_menu_offline) {
            startActivity(new Intent(this, OfflineCourseListActivity.class));
        } else if (text == R.string.main_menu_scan) {
            // The scan is handed to another app by intent action; its reply comes back to
            // onActivityResult with request code SCAN.
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN);
        } else {
            // Any tag not matched above is the exit button, the only one of the seven left.
            controller.exitAppController();
            finish();
        }
    }

    /**扫到的班级id交给课后评估*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN && resultCode == RESULT_OK) {
            // SCAN_RESULT carries the scanned text, sent along with the current user id from
            // ZXYApplication.
            controller.requestScanAssessment(ZXYApplication.getUserId_2(), data.getStringExtra("SCAN_RESULT"));
        }
    }

    /**换肤后标题显示所用的皮肤*/
    @Override
    public void changeSkin() {
        // Only the file name part of the skin package path is shown after the app name.
        setTitle(getString(R.string.app_name) + " · " + new File(LoadSkinManager.getDlPluginPackage()).getName());
    }

    @Override
    protected void onDestroy() {
        // Detaching matches the attach in onCreate, so the subject no longer holds this activity
        // once it is destroyed.
        ChangeSkinObservedSubject.getInstance().detach(this);
        super.onDestroy();
    }
}
