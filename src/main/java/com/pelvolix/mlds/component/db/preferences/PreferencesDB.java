/*
 * Single, lazily created store of app settings in the private "mlds_preferences" file. It holds
 * server addresses, update and version details, the login type and several flags. Each getter
 * reads the file anew. Each setter writes one key through apply, which returns before the write
 * reaches disk.
 */
package com.pelvolix.mlds.component.db.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvolix.mlds.business.main.ZXYApplication;

/**
 * 本地配置存储（SharedPreferences）
 */
public class PreferencesDB {

	private static PreferencesDB instance;

	/**
	 * Synchronized so two threads cannot create two instances.
	 */
	public static synchronized PreferencesDB getInstance() {
		if (instance == null) {
			instance = new PreferencesDB();
		}
		return instance;
	}

	private SharedPreferences sp() {
		return ZXYApplication.getContext().getSharedPreferences("mlds_preferences", Context.MODE_PRIVATE);
	}

	private String get(String key) {
		// A missing text key reads as "" rather than null.
		return sp().getString(key, "");
	}

	private void put(String key, String value) {
		sp().edit().putString(key, value).apply();
	}

	private void put(String key, boolean value) {
		sp().edit().putBoolean(key, value).apply();
	}

	/**
	 * A missing boolean key reads as false, here and in the other flag getters.
	 */
	public boolean getForceUpdate() {
		return sp().getBoolean("forceUpdate", false);
	}

	public void setForceUpdate(boolean forceUpdate) {
		put("forceUpdate", forceUpdate);
	}

	public String getServerUpdate() {
		return get("serverUpdate");
	}

	public void setServerUpdate(String serverUpdate) {
		put("serverUpdate", serverUpdate);
	}

	/**站点登录判断标志，"a"为站点登录*/
	public String getType() {
		return get("type");
	}

	public void setType(String type) {
		put("type", type);
	}

	/**站点适配服务地址*/
	public String getAdapterUrl() {
		return get("adapterUrl");
	}

	public void setAdapterUrl(String adapterUrl) {
		put("adapterUrl", adapterUrl);
	}

	/**学习平台服务地址*/
	public String getMlds() {
		// The share link builder uses this value as its base address, appending its path directly.
		return get("mlds");
	}

	public void setMlds(String mlds) {
		put("mlds", mlds);
	}

	public String getServerQrUrl() {
		return get("serverQrUrl");
	}

	public void setServerQrUrl(String serverQrUrl) {
		put("serverQrUrl", serverQrUrl);
	}

	public String getServerVersion() {
		return get("serverVersion");
	}

	public void setServerVersion(String serverVersion) {
		put("serverVersion", serverVersion);
	}

	public String getServerDescription() {
		return get("serverDescription");
	}

	public void setServerDescription(String serverDescription) {
		put("serverDescription", serverDescription);
	}

	public String getServerDsite() {
		return get("serverDsite");
	}

	public void setServerDsite(String serverDsite) {
		put("serverDsite", serverDsite);
	}

	public String getServerDurl() {
		return get("serverDurl");
	}

	public void setServerDurl(String serverDurl) {
		put("serverDurl", serverDurl);
	}

	public String getServerVDesc() {
		return get("serverVDesc");
	}

	public void setServerVDesc(String serverVDesc) {
		put("serverVDesc", serverVDesc);
	}

	public boolean getIsUpdata() {
		return sp().getBoolean("isUpdata", false);
	}

	public void setIsUpdata(boolean isUpdata) {
		put("isUpdata", isUpdata);
	}

	public boolean getIsAutoLogin() {
		return sp().getBoolean("isAutoLogin", false);
	}

	public void setIsAutoLogin(boolean isAutoLogin) {
		put("isAutoLogin", isAutoLogin);
	}

	public boolean getIsExitAPP() {
		return sp().getBoolean("isExitAPP", false);
	}

	public void setIsExitAPP(boolean isExitAPP) {
		put("isExitAPP", isExitAPP);
	}
}
