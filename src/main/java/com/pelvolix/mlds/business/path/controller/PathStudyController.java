/*
 * Drives study of one section on a learning path: judgeCourseType checks the network and builds a
 * MediaPlayBean from the section, requestPlayInfoStartStudy asks for resume data, and studyHandler
 * starts playback once it arrives. play picks a player by URL type, downloading PDF and EPUB files
 * into a cache folder first. Each player gets this object through a static field and calls a
 * playBack method when closed, which uploads session time, status and position through
 * saveProgress. sectionBean and mediaPlayBean carry the section in progress between these steps.
 */
package com.pelvolix.mlds.business.path.controller;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.pelvolix.mlds.business.course.bean.CoursePlayMsgBean;
import com.pelvolix.mlds.business.path.bean.PathCourseChapterBean;
import com.pelvolix.mlds.business.path.bean.PathCourseSectionBean;
import com.pelvolix.mlds.business.path.view.PathDetailActivity;
import com.pelvolix.mlds.common.base.model.media.EPUBImpl;
import com.pelvolix.mlds.common.base.model.media.Html5Activity;
import com.pelvolix.mlds.common.base.model.media.Html5Impl;
import com.pelvolix.mlds.common.base.model.media.MediaBaseActivity;
import com.pelvolix.mlds.common.base.model.media.MediaPlayBean;
import com.pelvolix.mlds.common.base.model.media.MediaTypeJudge;
import com.pelvolix.mlds.common.base.model.media.PDFActivity;
import com.pelvolix.mlds.common.base.model.media.PDFImpl;
import com.pelvolix.mlds.common.base.model.media.VideoActivity;
import com.pelvolix.mlds.common.base.model.media.VideoImpl;
import com.pelvolix.mlds.common.base.model.media.vitamio.VitamioPlayerActivity;
import com.pelvolix.mlds.common.constant.GlobalConstants;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.PhoneUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.pelvolix.mlds.component.download.front.FrontDownload;
import com.pelvolix.mlds.component.third.epub.EpubMainActivity;
import com.yqdz.mlds.business.main.R;

import java.io.File;

/**
 * 学习路线中小节的学习：按类型打开播放页，返回时保存学习进度
 */
public class PathStudyController implements VideoImpl, Html5Impl, PDFImpl, EPUBImpl, FrontDownload.FrontDownloadImpl {

	private PathDetailActivity activity;
	private TabViewPagerController tabPagerController;
	private PathCourseSectionBean sectionBean;
	private MediaPlayBean mediaPlayBean;

	/**
	 * Package-private, so only classes in the controller package can create one.
	 */
	PathStudyController(PathDetailActivity activity, TabViewPagerController tabPagerController) {
		this.activity = activity;
		this.tabPagerController = tabPagerController;
	}

	/**开始学习小节：判断网络与课件类型后请求播放信息*/
	public void judgeCourseType(PathCourseChapterBean chapterBean, PathCourseSectionBean sectionBean, String courseId) {
		if (!PhoneUtils.isNetworkOk(activity)) {
			ToastUtils.show(activity, ResourceUtils.getString(R.string.common_network_wrong));
			return;
		}
		// Stored for saveProgress, which writes the new lesson status back to this section.
		this.sectionBean = sectionBean;
		mediaPlayBean = new MediaPlayBean();
		mediaPlayBean.setCourse_id(courseId);
		mediaPlayBean.setScorm_id(chapterBean.getMy_id());
		mediaPlayBean.setItem_id(sectionBean.getScorm_item_id());
		mediaPlayBean.setMideaUrl(sectionBean.getLaunch());
		mediaPlayBean.setMediaTitle(sectionBean.getScorm_item_title());
		// Asset type "1" maps to "sco" and "2" to "asset"; any other value leaves the URL type to
		// MediaTypeJudge, which looks at the launch URL and item type.
		if ("1".equals(sectionBean.getScorm_asset_type())) {
			mediaPlayBean.setUrlType("sco");
		} else if ("2".equals(sectionBean.getScorm_asset_type())) {
			mediaPlayBean.setUrlType("asset");
		} else {
			mediaPlayBean.setUrlType(MediaTypeJudge.getUrlType(sectionBean.getLaunch(), sectionBean.getItem_type()));
		}
		mediaPlayBean.setTime(sectionBean.getParam_string());
		mediaPlayBean.setLesson_status(sectionBean.getLesson_status());
		mediaPlayBean.setSuspenddata(sectionBean.getLesson_location());
		// A URL type of "f" or empty stops here with a toast, so no play info is requested for it.
		if ("f".equals(mediaPlayBean.getUrlType()) || "".equals(mediaPlayBean.getUrlType())) {
			ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_tab_dir_unfit));
			return;
		}
		tabPagerController.continuStudyCourse();
	}

	/**请求播放信息（断点、累计学习时长）*/
	public void requestPlayInfoStartStudy() {
		// mediaPlayBean is set only in judgeCourseType, so this must run after it.
		activity.getController().continuStudyCourse(activity.getDetailBean().getPath_id(), mediaPlayBean.getCourse_id(),
				activity.getDetailBean().getRegister_id(), studyHandler);
	}

	private Handler studyHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// what 1 shows the loading dialog, 3 carries the response string in obj, and any other
			// value is treated as a failure.
			switch (msg.what) {
				case 1:
					activity.loadDialog.loadDialogShow();
					break;
				case 3:
					activity.loadDialog.loadDialogDismiss();
					CoursePlayMsgBean playMsg = tabPagerController.parseCoursePlayBean((String) msg.obj);
					// Only a parsed reply with status "1" updates the resume point and total time
					// and starts playback.
					if (playMsg != null && "1".equals(playMsg.getStatus())) {
						mediaPlayBean.setSuspenddata(playMsg.getLessonLocation());
						mediaPlayBean.setTotalTime(playMsg.getTotalTime());
						play();
					} else {
						ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_tab_dir_playinfo_fail));
					}
					break;
				default:
					activity.loadDialog.loadDialogDismiss();
					ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_tab_dir_click_fail));
					break;
			}
			return true;
		}
	});

	/**按类型打开播放页，pdf与epub先下载到本地缓存*/
	private void play() {
		String type = mediaPlayBean.getUrlType();
		// Document types open from a local copy: an existing cached file is used at once;
		// otherwise the parent folders are created and the flow continues in downloadSuccess.
		if ("p".equals(type) || "epub".equals(type)) {
			File file = new File(carchPath());
			if (file.exists()) {
				openDoc(file.getPath());
			} else {
				file.getParentFile().mkdirs();
				new FrontDownload(activity, this).startDownload(mediaPlayBean.getMideaUrl(), file.getPath(), mediaPlayBean.getMediaSize());
			}
			return;
		}
		Class<?> player;
		if ("mp4".equals(type) || "mp3".equals(type)) {
			// The static callback is set before the player starts so the player can reach playBack
			// on this controller.
			VitamioPlayerActivity.videoImpl = this;
			player = VitamioPlayerActivity.class;
		} else {
			Html5Activity.html5Impl = this;
			player = Html5Activity.class;
		}
		activity.startActivity(new Intent(activity, player).putExtra("serializeEntity", mediaPlayBean));
	}

	/**文档课件在本地缓存中的地址*/
	private String carchPath() {
		String url = mediaPlayBean.getMideaUrl();
		// The cache file name is the URL's last path segment; for .../files/a.pdf the result is
		// the download directory plus "carch/a.pdf". A URL without "/" uses the whole string,
		// since lastIndexOf returns -1 and -1 + 1 is 0.
		return GlobalConstants.saveDownedCourseDir() + "carch/" + url.substring(url.lastIndexOf("/") + 1);
	}

	private void openDoc(String path) {
		if ("epub".equals(mediaPlayBean.getUrlType())) {
			EpubMainActivity.epubImpl = this;
			activity.startActivity(new Intent(activity, EpubMainActivity.class).putExtra("path", path));
		} else {
			PDFActivity.pdfImpl = this;
			// The PDF viewer receives the local file path in place of the remote URL.
			mediaPlayBean.setMideaUrl(path);
			activity.startActivity(new Intent(activity, PDFActivity.class).putExtra("serializeEntity", mediaPlayBean));
		}
	}

	@Override
	public void downloadSuccess() {
		openDoc(carchPath());
	}

	@Override
	public void downloadFail() {
		ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_tab_dir_click_fail));
	}

	@Override
	public void playBack(VideoActivity videoActivity) {
		// Video counts as completed only when getProgress reaches 1 or more, and the video
		// activity is finished here; the other playBack methods always report completed and do not
		// finish their activity here.
		saveProgress(videoActivity, videoActivity.getProgress() >= 1 ? "completed" : "incomplete");
		ActivityUtils.finishActivity(videoActivity);
	}

	@Override
	public void playBack(Html5Activity html5Activity) {
		saveProgress(html5Activity, "completed");
	}

	@Override
	public void playBack(PDFActivity pdfActivity) {
		saveProgress(pdfActivity, "completed");
	}

	@Override
	public void playBack(EpubMainActivity epubMainActivity) {
		saveProgress(epubMainActivity, "completed");
	}

	/**上传学习进度：本次学习时长、学习状态与断点*/
	private void saveProgress(MediaBaseActivity player, final String lesson_status) {
		// Session time is the current time in whole seconds minus player.getInTime(); for 1700 and
		// 1580 it sends "120".
		String session_time = String.valueOf(System.currentTimeMillis() / 1000 - player.getInTime());
		tabPagerController.requestStudyOnlineProgress(mediaPlayBean, mediaPlayBean.getVedioTime(), lesson_status, session_time, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// On what 3 the section's status is updated and showDir redraws the list so the
				// studied label appears; what 1 is ignored and any other value shows a toast.
				if (msg.what == 3) {
					sectionBean.setLesson_status(lesson_status);
					activity.showDir();
				} else if (msg.what != 1) {
					ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_fail));
				}
				return true;
			}
		}), String.valueOf(player.getVideoViewCurrentPosition()));
	}
}
