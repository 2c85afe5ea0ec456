/*
 * Login form with organisation, user name and password fields. Tapping the button saves the
 * entries as a new UserBean row, turns on auto-login in PreferencesDB and hands over to
 * MainActivity, which carries out the login, then closes this screen. An isReLogin extra makes it
 * show a hint toast on open.
 */
package com.pelvolix.mlds.business.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvolix.mlds.common.base.activity.BaseActivity;
import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.pelvolix.mlds.component.db.preferences.PreferencesDB;
import com.yqdz.mlds.business.main.R;

/**
 * 登录：记下机构、用户名与密码并开启自动登录，由主页面完成登录（"isReLogin"为登录失效后重新登录）
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText org, name, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout baseView = new LinearLayout(this);
        baseView.setOrientation(LinearLayout.VERTICAL);
        baseView.setPadding(40, 40, 40, 40);
        org = input(baseView, R.string.main_login_org);
        name = input(baseView, R.string.main_login_name);
        password = input(baseView, R.string.main_login_password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button login = new Button(this);
        login.setText(R.string.main_login);
        login.setOnClickListener(this);
        baseView.addView(login);
        setContentView(baseView);
        // The extra defaults to false, so a normal launch shows no hint.
        if (getIntent().getBooleanExtra("isReLogin", false)) {
            ToastUtils.show(this, ResourceUtils.getString(R.string.main_relogin_hint));
        }
    }

    private EditText input(LinearLayout parent, int hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        parent.addView(input);
        return input;
    }

    @Override
    public void onClick(View v) {
        UserBean user = new UserBean();
        user.setLogin_org(org.getText().toString().trim());
        user.setLogin_name(name.getText().toString().trim());
        // Organisation and name are trimmed, but the password is stored exactly as typed.
        user.setPassword(password.getText().toString());
        // Each tap inserts another row; ZXYApplication and MainActivity read the last row saved,
        // so the newest entry is the one they use.
        user.save();
        PreferencesDB.getInstance().setIsAutoLogin(true);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps this screen off the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
}
