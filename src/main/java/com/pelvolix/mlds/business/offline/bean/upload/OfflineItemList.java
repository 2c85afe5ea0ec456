/*
 * A LitePal row holding the saved position of one courseware item for an organisation and user,
 * keyed by scromId and itemId.
 */
package com.pelvolix.mlds.business.offline.bean.upload;

import org.litepal.crud.DataSupport;

/**
 * 课件的断点记录
 */
public class OfflineItemList extends DataSupport {

	private String orgName;
	private String user_id;
	private String scromId;
	private String itemId;
	/**断点（播放位置）*/
	private String suspenddata;
	private String lessonStatus;

	/**
	 * LitePal needs a no-argument constructor to build the objects it reads back.
	 */
	public OfflineItemList() {
	}

	public OfflineItemList(String orgName, String user_id, String scromId, String itemId, String suspenddata, String lessonStatus) {
		this.orgName = orgName;
		this.user_id = user_id;
		this.scromId = scromId;
		this.itemId = itemId;
		this.suspenddata = suspenddata;
		this.lessonStatus = lessonStatus;
	}

	public String getScromId() {
		return scromId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getSuspenddata() {
		return suspenddata;
	}
}
