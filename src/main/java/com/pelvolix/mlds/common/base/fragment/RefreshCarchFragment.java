/*
 * Base fragment that reads a cache-mode flag from its arguments.
 */
package com.pelvolix.mlds.common.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 可刷新、可先显示本地缓存的列表Fragment（参数"carchType"不为0时先显示缓存）
 */
public class RefreshCarchFragment extends Fragment {

	/**本次加载的缓存方式*/
	public int refreshCarchData;

	public static int getFragmentCarchType(Fragment fragment) {
		Bundle arguments = fragment.getArguments();
		// With no arguments, or no "carchType" key, the mode is 0, because Bundle.getInt defaults
		// to 0.
		return arguments == null ? 0 : arguments.getInt("carchType");
	}
}
