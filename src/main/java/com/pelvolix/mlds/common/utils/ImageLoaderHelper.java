/*
 * Builds display options with separate images for loading, failure and an empty address, cached
 * both in memory and on disk.
 */
package com.pelvolix.mlds.common.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderHelper {

	/**加载中、失败、地址为空时的图片*/
	public static DisplayImageOptions configDisplay(int loadingRes, int failRes, int emptyRes) {
		return new DisplayImageOptions.Builder().showImageOnLoading(loadingRes).showImageOnFail(failRes)
				.showImageForEmptyUri(emptyRes).cacheInMemory(true).cacheOnDisk(true).build();
	}
}
