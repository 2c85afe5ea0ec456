/*
 * Base activity for detail pages, which must expose a main controller; a controller for a page
 * with comments also supplies a DisControllerImpl.
 */
package com.pelvolix.mlds.common.base.activity;

import com.pelvolix.mlds.common.base.model.dislayout.DisControllerImpl;

/**
 * 详情类页面基类：由页面的主控制器处理请求
 */
public abstract class SimpleActivity extends BaseActivity {

	public abstract SimpleControllerImpl getController();

	/**页面的主控制器*/
	public interface SimpleControllerImpl {
	}

	/**带评论的页面的主控制器*/
	public interface SubDisControllerImpl extends SimpleControllerImpl {
		DisControllerImpl getDisControllerImpl();
	}
}
