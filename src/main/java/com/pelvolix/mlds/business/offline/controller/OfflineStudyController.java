/*
 * Plays downloaded course sections and records the learner's progress once a viewer closes.
 * aesDecriptOpen prepares the local file on a worker thread and then posts to enCryHandler, which
 * calls study. study branches on network state. With a connection it asks OfflineCourseController
 * for play info and continues in studyHander; without one it reads the locally saved breakpoint.
 * Both paths end in isMediaUrlType, which sets this controller as the viewer's static callback and
 * starts the viewer. Each playBack overload works out lesson_status and then either sends progress
 * through StudyOnlineHandler or stores it in local upload tables. The current_* fields,
 * mediaPlayBean and mediaBaseActivity carry state between these steps, so playBack depends on
 * aesDecriptOpen and study having run first.
 */
package com.pelvolix.mlds.business.offline.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pelvolix.mlds.business.course.bean.CoursePlayMsgBean;
import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseChapterBean;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseSectionBean;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineItemList;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineUploadCourseString;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineUploadSectionString;
import com.pelvolix.mlds.business.offline.view.OfflineCourseListActivity;
import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.base.model.media.EPUBImpl;
import com.pelvolix.mlds.common.base.model.media.Html5Activity;
import com.pelvolix.mlds.common.base.model.media.Html5Impl;
import com.pelvolix.mlds.common.base.model.media.MediaBaseActivity;
import com.pelvolix.mlds.common.base.model.media.MediaPlayBean;
import com.pelvolix.mlds.common.base.model.media.PDFActivity;
import com.pelvolix.mlds.common.base.model.media.PDFImpl;
import com.pelvolix.mlds.common.base.model.media.VideoActivity;
import com.pelvolix.mlds.common.base.model.media.VideoImpl;
import com.pelvolix.mlds.common.base.model.media.vitamio.VitamioPlayerActivity;
import com.pelvolix.mlds.common.myview.dialog.MyDialog;
import com.pelvolix.mlds.common.myview.popupwindow.CenterPopupWindow;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.FileCoderUtils;
import com.pelvolix.mlds.common.utils.ListUtils;
import com.pelvolix.mlds.common.utils.PhoneUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.pelvolix.mlds.component.third.epub.EpubMainActivity;
import com.yqdz.mlds.business.main.R;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 离线播放课程处理类
 * @ClassName OfflineStudyController
 */
public class OfflineStudyController implements VideoImpl,Html5Impl,PDFImpl,EPUBImpl {
	/**
	 * Stored as a 0..1 ratio because the constructor divides the user's percentage by 100, e.g.
	 * "80" becomes 0.8. It is compared against vedioProgress and stays 0 if parsing fails.
	 */
	private float progress_length;//要观看进度x%
	/**
	 * Also a 0..1 ratio. It is compared against studyProgress, or against the offline ratio that
	 * playBack accumulates from stored study times.
	 */
	private float total_playtime;//学习时长占比x%
	private OfflineCourseListActivity activity;
	/**
	 * Holds "completed" or "incomplete" as set by playBack. The retry button in
	 * showFailLoadCarchDialog reuses the last value.
	 */
	private String lesson_status;
	/**
	 * True when study started without a network. The video playBack reads it to decide whether to
	 * recheck completion from accumulated offline study time.
	 */
	private boolean isBeginDisNetWork;
	/**
	 * Written into the lessonStatus column of OfflineItemList each time saveLastPlay runs.
	 */
	public static final String BROWSED = "browsed";
	/**
	 * Set by aesDecriptOpen. enCryHandler passes it to study once the file is ready.
	 */
	private OfflineCourseChapterBean current_chapterBean;
	/**
	 * Set by aesDecriptOpen. refreshOfflineStudyProgress and the video completion checks read it.
	 */
	private OfflineCourseSectionBean current_sectionBean;
	private float studyProgress;//学习进度百分比
	private float vedioProgress;//视频进度百分比
	/**
	 * Comma-joined "percent,position,total time,study time" string built by saveStudyProgress and
	 * disConnectSave. It is sent again unchanged when the user retries an upload.
	 */
	private String suspendData;//断点数据（离线）
	/**
	 * The viewer that last returned. StudyOnlineHandler drives its loading dialog and finishes it.
	 */
	private MediaBaseActivity mediaBaseActivity;
	/**
	 * The dialog's dismiss callback sets this to true. While true, isMediaUrlType does not open
	 * mp4, mp3, p or epub viewers.
	 */
	private boolean cancleCrypt;
	/**
	 * Rebuilt on every study call and shared by studyHander, failSerive, saveLastPlay,
	 * disConnectSave and the EPUB playBack.
	 */
	private MediaPlayBean mediaPlayBean;
	private MyDialog dialog;

	public OfflineStudyController(OfflineCourseListActivity activity) {
		this.activity = activity;
		this.dialog = activity.loadDialog.dialog;
		// Reads the most recently stored UserBean. Its two percentage strings become the
		// completion thresholds.
		UserBean userBean = DataSupport.findLast(UserBean.class);
		// Any parse error is only printed. A threshold that was not assigned keeps its default of
		// 0, so any positive progress then passes that check.
		try { 
			progress_length = Float.parseFloat(userBean.getProgress_length())/100;//要观看进度x%
			total_playtime = Float.parseFloat(userBean.getTotal_playtime())/100;//学习时长占比x%
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * aes解密对话框
	 * @param courseId 课程id
	 * @param position 节在章中的位置
	 */
	public void aesDecriptOpen(String courseId,OfflineCourseChapterBean chapterBean, final OfflineCourseSectionBean sectionBean ,final int sectionIndex,final int position){
		this.current_chapterBean = chapterBean;
		this.current_sectionBean = sectionBean;
		// The dismiss callback and the loading message are installed only when the dialog exists
		// and is not already showing. Dismissing it deletes the cached file and blocks the file
		// viewers from opening.
		if(dialog!=null&&!dialog.isShowing()){
			dialog.setDismissImpl(() -> {
				//如果用户点击了取消，则删除缓存文件
				File file = new File(sectionBean.getSavelocalUrl());
				if(file!=null&&file.exists()){
					file.delete();
				}
				cancleCrypt = true;
			});
			dialog.setMessageText(ResourceUtils.getString(R.string.main_login_loading_txt));
			dialog.show();
		}
		// Cleared on every call so that a cancel from an earlier section does not block this one.
		// The dialog's dismiss callback can still set it again later.
		cancleCrypt = false;
		// "decrypt" marks a file stored as plain data. It is encrypted before it is decrypted
		// again for playback.
		if(sectionBean.getCryptState().equals("decrypt")){
			final String url = sectionBean.getSavelocalUrl();
			final File file = new File(url);
			final File fileCategory = new File(FileCoderUtils.getInstance().encryptedPath(url));
			// Encrypts only when the plain file exists and nothing exists yet at the encrypted
			// path. Otherwise the thread waits until the database reports the section as
			// "encrypt".
			if(file!=null&&file.exists()&&(fileCategory==null||!fileCategory.exists())){
				new Thread(new Runnable(){
					@Override
					public void run() {
						try {
							//对文件加密
							FileCoderUtils.getInstance().doEncrypt(activity, url);
							// Marks every row for this org, user and child_id as "encrypt" so that
							// a thread waiting in the other branch can see the change and
							// continue.
							ContentValues values = new ContentValues();
							values.put("cryptState", "encrypt");
							//更改此文件的状态，并存储
							DataSupport.updateAll(OfflineCourseSectionBean.class, values, "orgName = ? and user_id = ? and child_id = ?", ZXYApplication.getLogin_Org(),ZXYApplication.getUserId_2(),sectionBean.getChild_id());
							// The order matters: encrypt, record the state, delete the plain file,
							// then decrypt a fresh copy for the viewer.
							File file = new File(url);
							if(file!=null&&file.exists()){
								file.delete();
							}
							//对文件解密
							FileCoderUtils.getInstance().doDecrypt(activity, url);
							Bundle bundle = new Bundle();
							bundle.putString("child_id", sectionBean.getChild_id());
							// Message 0 carries child_id and leads enCryHandler to study. Any
							// exception sends 1 instead, which shows a failure toast.
							Message msg = new Message();
							msg.what = 0;
							msg.setData(bundle);
							enCryHandler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							enCryHandler.sendEmptyMessage(1);
						}
					}
				}).start();
			}else{
				new Thread(new Runnable() {
					@Override
					public void run() {
						//等待文件加密完成
						while(true){
							List<OfflineCourseSectionBean> list = DataSupport.where("orgName = ? and user_id = ? and course_id = ? and child_id = ?", ZXYApplication.getLogin_Org(),ZXYApplication.getUserId_2(),courseId,sectionBean.getChild_id()).find(OfflineCourseSectionBean.class);
							if (list != null && list.size() > 0) {
								if(list.get(0).getCryptState().equals("encrypt")){
									// Updates the in-memory section at position in the chapter's
									// item list so it matches the stored state.
									chapterBean.getItemlist().get(position).setCryptState("encrypt");
									break;
								}else{
									continue;
								}
							}
						}
						try {
							//对文件解密
							FileCoderUtils.getInstance().doDecrypt(activity, url);
							Bundle bundle = new Bundle();
							bundle.putString("child_id", sectionBean.getChild_id());
							Message msg = new Message();
							msg.what = 0;
							msg.setData(bundle);
							enCryHandler.sendMessage(msg);
						} catch (Exception e) {
							e.printStackTrace();
							enCryHandler.sendEmptyMessage(1);
						}
					}
				}).start();
			}
		}else{
			// The file is already encrypted, so only the decrypt step is needed before playback.
			new Thread(new Runnable(){
				@Override
				public void run() {
					try {
						String url = sectionBean.getSavelocalUrl();
						//对文件解密
						FileCoderUtils.getInstance().doDecrypt(activity, url);
						Bundle bundle = new Bundle();
						bundle.putString("child_id", sectionBean.getChild_id());
						Message msg = new Message();
						msg.what = 0;
						msg.setData(bundle);
						enCryHandler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						enCryHandler.sendEmptyMessage(1);
					}
				}
			}).start();
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler enCryHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			// Uses current_chapterBean and current_sectionBean instead of the child_id in the
			// bundle, which is only checked for null.
			if(msg.what==0 && bundle != null) {
				try {
					study(current_chapterBean,current_sectionBean);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (msg.what == 1) {
				activity.loadDialog.loadDialogDismiss();
				ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_tab_dir_click_fail));
			}
		}
	};
	
	/**
	 * 开始学习
	 * @return 是否为无网络播放
	 */
	public boolean study(OfflineCourseChapterBean chapterBean,OfflineCourseSectionBean sectionBean) {
		boolean isNetworkOk = PhoneUtils.isNetworkOk(this.activity);
		if (isNetworkOk) {//有网络链接
			isBeginDisNetWork = false;
			play_ConnectNet(chapterBean,sectionBean);
			return false;
		}else{
			isBeginDisNetWork = true;
			play_DisConnectNet(chapterBean,sectionBean);//无网络连接
			return true;
		}
	}
	
	/**
	 *有网络情况下播放
	 */
	private Handler studyHander = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				//同步展示加载loading
				activity.loadDialog.loadDialogShow();
				break;
			case 7:
				activity.loadDialog.loadDialogDismiss();
				failSerive();
				break;
			case 3:
				//获取学习进度（学习时长）
				CoursePlayMsgBean coursePlayMsgBean = ((OfflineCourseController) activity.getController()).parseCoursePlayBean((String) msg.obj);
				mediaPlayBean.setSuspenddata(coursePlayMsgBean.getLessonLocation());
				mediaPlayBean.setTotalTime(coursePlayMsgBean.getTotalTime());
				isMediaUrlType(mediaPlayBean,1);
				activity.loadDialog.loadDialogDismiss();
				break;
			case 4:
				activity.loadDialog.loadDialogDismiss();
				//悬浮框，失败，重载
				failSerive();
				break;
			}
			return true;
		}
	});
	
	/**离线播放*/
	private void play_DisConnectNet(OfflineCourseChapterBean chapterBean,OfflineCourseSectionBean sectionBean){
		activity.loadDialog.loadDialogDismiss();
		
		mediaPlayBean = new MediaPlayBean();
		String urlType = sectionBean.getType();
		String course_id = chapterBean.getCourse_id();//课程id
		String scormId = chapterBean.getParent_id();//章id
		String childId = sectionBean.getChild_id();//节id
		String mediaTitle = sectionBean.getName();//课件名
		String mideaUrl = null;
		if(sectionBean.getType().equals("mp4")||sectionBean.getType().equals("mp3")||sectionBean.getType().equals("p")||sectionBean.getType().equals("epub")){//离线播放本地地址
			mideaUrl = sectionBean.getSavelocalUrl();//本地保存后的地址
		}else if(sectionBean.getType().equals("h")){
			mideaUrl = sectionBean.getDown_url();
		}
		
		mediaPlayBean.setCourse_id(course_id);
		mediaPlayBean.setRegisterId(chapterBean.getRegisterId());
		mediaPlayBean.setScorm_id(scormId);
		mediaPlayBean.setItem_id(childId);
		mediaPlayBean.setMideaUrl(mideaUrl);
		mediaPlayBean.setMediaTitle(mediaTitle);
		mediaPlayBean.setUrlType(urlType);
		mediaPlayBean.setTime(sectionBean.getParam_string());
		mediaPlayBean.setMediaSize(sectionBean.getSize());
		
		//本地断点数据
		List<OfflineItemList> offlineItemList = DataSupport.where("user_id = ? and scromId = ? and itemId = ? ", ZXYApplication.getUserId_2(),scormId,childId).find(OfflineItemList.class);
		if(offlineItemList.size()>0){
			OfflineItemList list = offlineItemList.get(offlineItemList.size()-1);
			mediaPlayBean.setSuspenddata(list.getSuspenddata());
		}else{
			mediaPlayBean.setSuspenddata("0");
		}
		isMediaUrlType(mediaPlayBean,0);
	}
	
	/**有网络情况下播放*/
	private void play_ConnectNet(OfflineCourseChapterBean chapterBean,OfflineCourseSectionBean sectionBean) {
		mediaPlayBean = new MediaPlayBean();
		String urlType = sectionBean.getType();
		int size = sectionBean.getSize();
		String course_id = chapterBean.getCourse_id();//课程id
		String scormId = chapterBean.getParent_id();//章id
		String childId = sectionBean.getChild_id();//节id
		String mediaTitle = sectionBean.getName();//课件名
		String mideaUrl = null;
		if (urlType.equals("mp4") || urlType.equals("mp3")
				|| urlType.equals("p")||urlType.equals("epub")) {// 离线播放本地地址
			mideaUrl = sectionBean.getSavelocalUrl();// 本地保存后的地址
		} else if (urlType.equals("h")) {
			mideaUrl = sectionBean.getDown_url();
		}

		mediaPlayBean.setCourse_id(course_id);
		mediaPlayBean.setRegisterId(chapterBean.getRegisterId());
		mediaPlayBean.setScorm_id(scormId);
		mediaPlayBean.setItem_id(childId);
		mediaPlayBean.setMideaUrl(mideaUrl);
		mediaPlayBean.setMediaTitle(mediaTitle);
		mediaPlayBean.setUrlType(urlType);
		mediaPlayBean.setTime(sectionBean.getParam_string());
		mediaPlayBean.setMediaSize(size);
		
		// Types "f" and empty show the unfit toast and launch nothing.
		if (!urlType.equals("f") && !urlType.equals("")){
			((OfflineCourseController) activity.getController()).requestPlayInfoStartStudy(mediaPlayBean, studyHander);
		}else{
			ToastUtils.show(activity, activity.preStr(R.string.course_detail_tab_dir_unfit));
		}
	}
	
	/**
	 * Fallback used when the online play-info request fails. It reads the local breakpoint exactly
	 * as play_DisConnectNet does, so playback can continue.
	 */
	private void failSerive() {
		List<OfflineItemList> offlineItemList = DataSupport.where("user_id = ? and scromId = ? and itemId = ? ", ZXYApplication.getUserId_2(),mediaPlayBean.getScorm_id(),mediaPlayBean.getItem_id()).find(OfflineItemList.class);
		if(offlineItemList.size()>0){
			OfflineItemList list = offlineItemList.get(offlineItemList.size()-1);
			mediaPlayBean.setSuspenddata(list.getSuspenddata());
		}else{
			mediaPlayBean.setSuspenddata("0");
		}
		isMediaUrlType(mediaPlayBean,0);
	}

	/**
	 * 判断课件类型，进行播放
	 * @param mediaPlayBean
	 * @param isConnectNet 是否有网络
	 */
	private void isMediaUrlType(MediaPlayBean mediaPlayBean,int isConnectNet) {
		String urlType = mediaPlayBean.getUrlType();
		if(urlType != null){
			if(urlType.equals("mp4")
					||urlType.equals("mp3")){
				if(!cancleCrypt){
					// The static callback is set before the activity starts so the viewer can
					// report back through playBack.
					VitamioPlayerActivity.videoImpl = this;
					Intent intent = new Intent(activity, VitamioPlayerActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putBoolean("isCarchLoad", true);
					mBundle.putSerializable("serializeEntity", mediaPlayBean);
					intent.putExtras(mBundle);
					activity.startActivity(intent);
				}
			}else if(urlType.equals("p")){
				if(!cancleCrypt){
					PDFActivity.pdfImpl = this;
					Intent intent = new Intent(activity, PDFActivity.class);
					Bundle mBundle = new Bundle();
					mBundle.putSerializable("serializeEntity", mediaPlayBean);
					intent.putExtras(mBundle);
					intent.setAction(Intent.ACTION_VIEW);
					activity.startActivity(intent);
				}
			}else if(urlType.equals("epub")){
				if(!cancleCrypt){
					EpubMainActivity.epubImpl = this;
					Intent intent = new Intent(activity,EpubMainActivity.class);
					intent.putExtra("path", mediaPlayBean.getMideaUrl());
					activity.startActivity(intent);
				}
			}else if(urlType.equals("h") || urlType.equals("sco") || urlType.equals("asset")){
				// Unlike the file viewers, the HTML viewer opens even after the user cancels the
				// loading dialog.
				Html5Activity.html5Impl = this;
				Intent intent = new Intent(activity, Html5Activity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("serializeEntity", mediaPlayBean);
				intent.putExtras(mBundle);
				activity.startActivity(intent);
			}
		}else{
			ToastUtils.show(activity, activity.preStr(R.string.course_detail_tab_dir_unfit));
		}
	}

	/**处理视频返回*/
	@Override
	public void playBack(final VideoActivity mediaBaseActivity) {
		studyProgress = mediaBaseActivity.getStudyProgress();
		vedioProgress = mediaBaseActivity.getProgress();
		
		// Re-encrypts the played file first so the plain copy does not remain after playback.
		deleteOfflineDescry(mediaBaseActivity);//删除明文
		this.mediaBaseActivity = mediaBaseActivity;
		
		//学习百分比达标x%
		if(vedioProgress>progress_length&&studyProgress>total_playtime||mediaBaseActivity.getMediaPlayBean().getLesson_status().equals("completed")){//学习达标
			lesson_status = "completed";
		}else{
			lesson_status = "incomplete";//学习进度不达标
		}
		
		// Applies only to a session that started offline, is still offline, and is not yet
		// complete. Stored study times for the item are summed and divided by the video length.
		// For example, rows of 120 and 180 over "600" give 0.5. This check can only upgrade the
		// status to completed.
		if (isBeginDisNetWork && !PhoneUtils.isNetworkOk(mediaBaseActivity) && !mediaBaseActivity.getMediaPlayBean().getLesson_status().equals("completed")) {//始终无网络且未完成，按累计学习时长判断
			try {
				List<OfflineUploadSectionString> upStudyList = DataSupport.where("orgName = ? and user_id = ? and courseId = ? and scormId = ? and scormItemId = ? ", ZXYApplication.getLogin_Org(),
						ZXYApplication.getUserId_2(), mediaPlayBean.getCourse_id(), mediaPlayBean.getScorm_id(), mediaPlayBean.getItem_id()).find(OfflineUploadSectionString.class);
				if (!ListUtils.isEmpty(upStudyList)) {
					long totalStudyTime = 0;// 累计学习时间
					for (OfflineUploadSectionString studyBean : upStudyList) {
						// The current session's row is added later by disConnectSave, so it is not
						// part of this sum. A non-numeric row or video time jumps to the catch and
						// keeps the first verdict.
						totalStudyTime += Long.parseLong(studyBean.getStudyTime());
					}
					float studyPercentage = totalStudyTime / Float.parseFloat(mediaBaseActivity.getVedioTime());// 学习百分比
					// 学习百分比达标x%
					if (vedioProgress > progress_length && studyPercentage > total_playtime) {// 学习达标
						lesson_status = "completed";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		try {
			// Writes the verdict to every section row that matches the org, user, course and item.
			ContentValues values = new ContentValues();
			values.put("lesson_status", lesson_status);
			DataSupport.updateAll(OfflineCourseSectionBean.class, values, " orgName = ? and user_id = ? and course_id = ? and child_id = ? ",ZXYApplication.getLogin_Org(),ZXYApplication.getUserId_2(),mediaBaseActivity.getMediaPlayBean().getCourse_id(),mediaBaseActivity.getMediaPlayBean().getItem_id());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//如果有网络，调用接口保存学习进度
		if(PhoneUtils.isNetworkOk(mediaBaseActivity)){
			saveStudyProgress(mediaBaseActivity.getMediaPlayBean(),mediaBaseActivity.getVideoViewCurrentPosition(),mediaBaseActivity.getInTime(),lesson_status,vedioProgress,mediaBaseActivity.getMediaPlayBean().getVedioTime());
		}else{
			if(!current_sectionBean.getIsStudy().equals("studyed")&&vedioProgress>progress_length&&studyProgress>total_playtime){//学习达标
				refreshOfflineStudyProgress();
			}
			//无网络情况下，保存播放数据
			disConnectSave(mediaBaseActivity.getInTime(),mediaBaseActivity.getVideoViewCurrentPosition(),mediaBaseActivity.getStudyTime(),vedioProgress,mediaBaseActivity.getMediaPlayBean().getVedioTime());
			//执行关闭操作
			ActivityUtils.finishActivity(mediaBaseActivity);
		}
	}

	/**处理pdf返回*/
	@Override
	public void playBack(PDFActivity mediaBaseActivity) {
		// PDF viewing always counts as completed and marks the section studied whatever the
		// progress. "" is passed as total time, and offline study time is stored as 0.
		vedioProgress = mediaBaseActivity.getProgress();
		
		refreshOfflineStudyProgress();
		
		deleteOfflineDescry(mediaBaseActivity);//删除明文
		lesson_status= "completed";
		if(PhoneUtils.isNetworkOk(mediaBaseActivity)){//如果有网络，调用接口保存学习进度
			// Saved only on the online path, because StudyOnlineHandler needs it to manage and
			// close the viewer.
			this.mediaBaseActivity = mediaBaseActivity;
			saveStudyProgress(mediaBaseActivity.getMediaPlayBean(),mediaBaseActivity.getVideoViewCurrentPosition(),mediaBaseActivity.getInTime(),lesson_status,vedioProgress,"");
			
		}else{//无网络情况下，保存播放数据
			disConnectSave(mediaBaseActivity.getInTime(),mediaBaseActivity.getVideoViewCurrentPosition(),0L,vedioProgress,"");
		}
	}

	/**处理html返回*/
	@Override
	public void playBack(Html5Activity mediaBaseActivity) {
		// Same as the PDF case but without re-encrypting, since HTML sections use a download URL
		// rather than a local file.
		vedioProgress = mediaBaseActivity.getProgress();
		
		refreshOfflineStudyProgress();
		
		lesson_status= "completed";
		if(PhoneUtils.isNetworkOk(mediaBaseActivity)){//如果有网络，调用接口保存学习进度
			this.mediaBaseActivity = mediaBaseActivity;
			saveStudyProgress(mediaBaseActivity.getMediaPlayBean(),mediaBaseActivity.getVideoViewCurrentPosition(),mediaBaseActivity.getInTime(),lesson_status,vedioProgress,"");
		}else{//无网络情况下，保存播放数据
			disConnectSave(mediaBaseActivity.getInTime(),mediaBaseActivity.getVideoViewCurrentPosition(),0L,vedioProgress,"");
		}
	}
	
	/**
	 * 有网络情况下调用接口保存学习进度
	 * @param mediaPlayBean
	 * @param position
	 * @param in_time
	 * @param lesson_status
	 * 下面参数为离线使用
	 * @param vedio_progress 视频播放百分比
	 * @param string 视频总时长
	 */
	private void saveStudyProgress(MediaPlayBean mediaPlayBean,int position,long in_time,String lesson_status,float vedio_progress,String string){
		// in_time is in epoch seconds, so with in_time 1000 and now 1300 the study time is "300".
		// A progress of 0.456 is truncated to 45, giving for example "45,12000,600,300".
		activity.setResult(Activity.RESULT_OK);//刷新列表
		String suspend_date = String.valueOf(position);//断点数据
		String study_time = String.valueOf(System.currentTimeMillis()/1000 - in_time);//学习时长##
		saveLastPlay(suspend_date,study_time);//保存断点数据
		suspendData = (int)(vedio_progress*100)+","+suspend_date+","+string+","+study_time;
		
		((OfflineCourseController) activity.getController()).requestStudyOnlineProgress(mediaPlayBean, suspend_date, study_time, lesson_status, StudyOnlineHandler,suspendData);
	}
	
	/**保存断点数据*/
	private void saveLastPlay(String suspend_date,String study_time){
		String orgName = ZXYApplication.getLogin_Org();
		String user_id = ZXYApplication.getUserId_2();
		String scromId = mediaPlayBean.getScorm_id();
		String itemId = mediaPlayBean.getItem_id();
		String suspenddata = suspend_date;//断点数据
		List<OfflineItemList> offlineItemLists = DataSupport.where("orgName = ? and user_id = ? and itemId = ?",orgName,user_id,itemId).find(OfflineItemList.class);
		if(offlineItemLists.size()==0){
			OfflineItemList offlineItemList = new OfflineItemList(orgName,user_id,scromId,itemId,suspenddata,BROWSED);
			offlineItemList.save();
		}else{
			OfflineItemList item = offlineItemLists.get(0);
			ContentValues values = new ContentValues();
			values.put("suspenddata", suspenddata);
			values.put("lessonStatus", BROWSED);
			DataSupport.updateAll(OfflineItemList.class, values, "orgName = ? and user_id = ? and scromId = ? and itemId = ?", orgName,user_id,item.getScromId(),item.getItemId());
		}
	}
	
	/**无网络情况下，保存播放数据*/
	private void disConnectSave(long in_time,int position,long studyTime,float vedio_progress,String string){
		// The wall-clock duration goes into raw_studyTime. The viewer's own studyTime is stored
		// separately and is 0 for PDF, HTML and EPUB.
		String raw_studyTime = String.valueOf(System.currentTimeMillis()/1000 - in_time);//学习时长
		String suspend_date = String.valueOf(position);//断点数据
		suspendData = (int)(vedio_progress*100)+","+suspend_date+","+string+","+raw_studyTime;
		new OfflineUploadSectionString(ZXYApplication.getLogin_Org(), ZXYApplication.getUserId_2(),
				mediaPlayBean.getCourse_id(), raw_studyTime, mediaPlayBean.getItem_id(), lesson_status, suspend_date,
				mediaPlayBean.getScorm_id(), studyTime+"", suspendData).save();
		
		//查询该课是否已经保存了
		List<OfflineUploadCourseString> offlineStudyCourseList = DataSupport.where("orgName = ? and userId = ? and registerId = ? and courseId = ?", 
				ZXYApplication.getLogin_Org(), ZXYApplication.getUserId_2(),mediaPlayBean.getRegisterId(),mediaPlayBean.getCourse_id()).find(OfflineUploadCourseString.class);
		if(offlineStudyCourseList.size() == 0){
			new OfflineUploadCourseString(ZXYApplication.getLogin_Org(), ZXYApplication.getUserId_2(),mediaPlayBean.getRegisterId(), mediaPlayBean.getCourse_id(),null).save();
		}
		saveLastPlay(suspend_date,raw_studyTime);//保存断点数据
	}
	
	/**删除明文*/
	private void deleteOfflineDescry(MediaBaseActivity mediaBaseActivity) {
		try {
			//对文件加密
			FileCoderUtils.getInstance().doEncrypt(mediaBaseActivity, mediaBaseActivity.getMediaPlayBean().getMideaUrl());			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**加载课件失败**/
	private void showFailLoadCarchDialog(final MediaBaseActivity mediaBaseActivity) {
		try {
			//1 设置弹框的信息
			final CenterPopupWindow exerciseErrorMessage = new CenterPopupWindow(mediaBaseActivity,true);
			exerciseErrorMessage.showPopup(exerciseErrorMessage.getContentView());
			exerciseErrorMessage.getTitle().setText(ResourceUtils.getString(R.string.common_center_popup_title_txt));
			exerciseErrorMessage.getContent().setText(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_fail));
			exerciseErrorMessage.getLeftBtn().setText(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_reload));
			exerciseErrorMessage.getRightBtn().setText(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_cancle));
			exerciseErrorMessage.getLeftBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exerciseErrorMessage.dismiss();
					String suspend_date = String.valueOf(mediaBaseActivity.getVideoViewCurrentPosition());//断点数据
					String study_time = String.valueOf(System.currentTimeMillis()/1000 - mediaBaseActivity.getInTime());//学习时长##
					//重载
					((OfflineCourseController) activity.getController()).requestStudyOnlineProgress(mediaBaseActivity.getMediaPlayBean(), suspend_date, study_time, lesson_status, StudyOnlineHandler,suspendData);
				}
			});
			exerciseErrorMessage.getRightBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					exerciseErrorMessage.dismiss();
					ActivityUtils.finishActivity(mediaBaseActivity);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Receives the replies to requestStudyOnlineProgress. Codes 4, 7 and 8 restore the default
	 * hint and offer a retry. Only 3 counts as success and closes the viewer.
	 */
	private Handler StudyOnlineHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				//同步展示加载loading
				mediaBaseActivity.loadDialog.loadHint(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_hit));
				mediaBaseActivity.loadDialog.loadDialogShow();
				break;
			case 8:
				mediaBaseActivity.loadDialog.loadDialogDismiss();
				mediaBaseActivity.loadDialog.loadHint(ResourceUtils.getString(R.string.common_progressbar_loading));
				//弹框提示-加载课件失败
				showFailLoadCarchDialog(mediaBaseActivity);
				break;
			case 4:
				mediaBaseActivity.loadDialog.loadDialogDismiss();
				mediaBaseActivity.loadDialog.loadHint(ResourceUtils.getString(R.string.common_progressbar_loading));
				//弹框提示-加载课件失败
				showFailLoadCarchDialog(mediaBaseActivity);
				break;
			case 7:
				mediaBaseActivity.loadDialog.loadDialogDismiss();
				mediaBaseActivity.loadDialog.loadHint(ResourceUtils.getString(R.string.common_progressbar_loading));
				//弹框提示-加载课件失败
				showFailLoadCarchDialog(mediaBaseActivity);
				break;
			case 3:
				// Only the video path checks thresholds here. The PDF, HTML and EPUB paths already
				// mark the section studied in playBack.
				if(mediaBaseActivity != null && mediaBaseActivity instanceof VideoActivity){
					// 更新状态与显示（刷新进度）
					if(!current_sectionBean.getIsStudy().equals("studyed")&&vedioProgress>progress_length&&studyProgress>total_playtime){//学习达标
						refreshOfflineStudyProgress();
					}
				}
				mediaBaseActivity.loadDialog.loadDialogDismiss();
				mediaBaseActivity.loadDialog.loadHint(ResourceUtils.getString(R.string.common_progressbar_loading));
				//结束页1（VideoActivity）
				ActivityUtils.finishActivity(mediaBaseActivity);
				break;
			}
			return true;
		}

	});
	
    private void refreshOfflineStudyProgress() {
    	// Does nothing without a current section. Otherwise it updates the in-memory bean, the
    	// database rows for org, user and child_id, and the list adapter, so all three agree.
    	if(current_sectionBean!=null){
	    	current_sectionBean.setIsStudy("studyed");//更新学习进度
	    	ContentValues values = new ContentValues();
	    	values.put("isStudy", current_sectionBean.getIsStudy());
	    	DataSupport.updateAll(OfflineCourseSectionBean.class, values, "orgName = ? and user_id = ? and child_id = ?", ZXYApplication.getLogin_Org(),ZXYApplication.getUserId_2(),current_sectionBean.getChild_id());
	    	activity.getAdapter().setIsStudy(current_sectionBean.getChild_id());
    	}
	}
    
    /**处理epub返回*/
	@Override
	public void playBack(EpubMainActivity mediaBaseActivity) {
		// Like the PDF case, but the online save uses the controller's mediaPlayBean rather than
		// the viewer's own bean.
		vedioProgress = mediaBaseActivity.getProgress();
		refreshOfflineStudyProgress();
		deleteOfflineDescry(mediaBaseActivity);//删除明文
		lesson_status= "completed";
		if(PhoneUtils.isNetworkOk(mediaBaseActivity)){//如果有网络，调用接口保存学习进度
			this.mediaBaseActivity = mediaBaseActivity;
			saveStudyProgress(mediaPlayBean,mediaBaseActivity.getVideoViewCurrentPosition(),mediaBaseActivity.getInTime(),lesson_status,vedioProgress,"");
		}else{//无网络情况下，保存播放数据
			disConnectSave(mediaBaseActivity.getInTime(),mediaBaseActivity.getVideoViewCurrentPosition(),0L,vedioProgress,"");
		}
	}
	
}
