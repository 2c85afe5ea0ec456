/*
 * Launch screen: records the share link's copid, id and type from the opening intent, then opens
 * MainActivity if the last saved user has a non-empty my_id, otherwise LoginActivity, and closes
 * itself.
 */
package com.pelvolix.mlds.business.main.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.utils.StringUtils;

import org.litepal.crud.DataSupport;

/**
 * 启动页：记下打开的分享链接（copid、id、type），有登录成功过（服务端给了id）的用户进入主页，否则登录
 */
public class StartActivity extends Activity {

    /**分享的公司、对象与类型*/
    public static String share_copid = "";
    public static String share_id;
    public static String share_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri share = getIntent().getData();
        // Without link data the static fields keep whatever values they held before.
        if (share != null) {
            String copid = share.getQueryParameter("copid");
            // copid falls back to an empty string, while share_id and share_type are set to null
            // when the link lacks them.
            share_copid = copid == null ? "" : copid;
            share_id = share.getQueryParameter("id");
            share_type = share.getQueryParameter("type");
        }
        UserBean user = DataSupport.findLast(UserBean.class);
        startActivity(new Intent(this, user == null || StringUtils.isEmpty(user.getMy_id()) ? LoginActivity.class : MainActivity.class));
        finish();
    }
}
