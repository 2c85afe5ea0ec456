/*
 * Holds the home and course fragments in a lazily created singleton; each new instance builds both
 * fragments at once.
 */
package com.pelvolix.mlds.business.main.controller;

import com.pelvolix.mlds.business.course.view.AllCourseFragment;
import com.pelvolix.mlds.business.main.view.HomeFragment;

/**
 * 主页面的首页与课程页（退出应用时清空）
 */
public class FragmentController {

	/**
	 * Public so MainActivity.showHome can replace it, which drops both fragments and gives fresh
	 * ones.
	 */
	public static FragmentController instance;
	private HomeFragment homeFragment = new HomeFragment();
	private AllCourseFragment courseFragment = new AllCourseFragment();

	public static FragmentController getInstance() {
		if (instance == null) {
			instance = new FragmentController();
		}
		return instance;
	}

	public HomeFragment getHomeFragment() {
		return homeFragment;
	}

	public AllCourseFragment getCourseFragment() {
		return courseFragment;
	}
}
