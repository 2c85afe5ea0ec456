/*
 * Only declares the callback used to delete a downloaded section by course, item and scorm id.
 */
package com.pelvolix.mlds.business.offline.controller;

/**
 * 离线下载管理
 */
public class OfflineController {

	/**删除已下载的小节*/
	public interface OfflineControllerImpl {
		void deleteDownload(String course_id, String scorm_item_id, String scorm_id);
	}
}
