/*
 * Sets up process-wide state at start: the application context, the LitePal database and a default
 * image loader. The login organisation and user id are held in public static fields and, while
 * still null, filled from the last UserBean row saved in the database.
 */
package com.pelvolix.mlds.business.main;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.pelvolix.mlds.common.base.bean.UserBean;

import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

/**
 * 应用入口：登录用户的全局信息、图片加载器与数据库
 */
public class ZXYApplication extends Application {

	private static Context context;
	/**登录的机构、用户名与用户id*/
	public static String org_name;
	public static String user_name2;
	public static String user_id;
	/**是否隐藏检查更新、分享*/
	public static boolean isHideCheckUpdate;
	public static boolean isHideShare;
	public static ImageLoader imageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		// getContext returns null until this line has run.
		context = getApplicationContext();
		LitePal.initialize(this);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}

	public static Context getContext() {
		return context;
	}

	/**登录机构，未自动登录时取最后保存的用户*/
	public static String getLogin_Org() {
		// The value is cached once non-null; if the stored user has no organisation the field
		// stays null and the next call queries the database again.
		if (org_name == null) {
			org_name = lastUser().getLogin_org();
		}
		return org_name;
	}

	/**登录用户id，首次登录时取登录后保存的用户*/
	public static String getUserId_2() {
		if (user_id == null) {
			user_id = lastUser().getMy_id();
		}
		return user_id;
	}

	/**最后保存的用户，没有时为空用户*/
	private static UserBean lastUser() {
		// Falling back to an empty UserBean lets callers read its getters without a null check
		// when no user has been saved.
		UserBean user = DataSupport.findLast(UserBean.class);
		return user == null ? new UserBean() : user;
	}
}
