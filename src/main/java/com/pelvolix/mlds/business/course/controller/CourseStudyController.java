/*
 * Drives studying one course item. judgeCourseType builds a MediaPlayBean from the chosen chapter
 * and section and picks a url type. After a network check it asks the server for play info, and
 * studyHandler receives the reply. turnToPlayActivity then sends the item to the embedded video
 * view, an HTML5 activity, or a PDF/EPUB reader; documents are first fetched into a local "carch"
 * folder through the LoadDocLengthRun and FrontDownload callbacks. When a video stops or a reader
 * returns, the save methods store the position with LitePal and upload progress.
 * StudyOnlineHandler then updates the directory, completion rate and exam state, and may open a
 * rating popup, a retry dialog or a next-item offer. Fields such as mediaPlayBean, lesson_status
 * and the save* copies carry state between these asynchronous steps.
 */
package com.pelvolix.mlds.business.course.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pelvolix.mlds.business.course.bean.CoursePlayMsgBean;
import com.pelvolix.mlds.business.course.bean.DetailChapterBean;
import com.pelvolix.mlds.business.course.bean.DetailSectionBean;
import com.pelvolix.mlds.business.course.view.CourseDetailActivity;
import com.pelvolix.mlds.business.course.view.DetailDirView;
import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineItemList;
import com.pelvolix.mlds.common.base.bean.BaseJson;
import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.base.model.media.EPUBImpl;
import com.pelvolix.mlds.common.base.model.media.Html5Activity;
import com.pelvolix.mlds.common.base.model.media.Html5Impl;
import com.pelvolix.mlds.common.base.model.media.MP4PlayLayout;
import com.pelvolix.mlds.common.base.model.media.MediaPlayBean;
import com.pelvolix.mlds.common.base.model.media.MediaTypeJudge;
import com.pelvolix.mlds.common.base.model.media.PDFActivity;
import com.pelvolix.mlds.common.base.model.media.PDFImpl;
import com.pelvolix.mlds.common.base.model.media.vitamio.VitamioPlayerLayout;
import com.pelvolix.mlds.common.constant.GlobalConstants;
import com.pelvolix.mlds.common.myview.popupwindow.CenterPopupWindow;
import com.pelvolix.mlds.common.myview.popupwindow.DisMissPopupWindow;
import com.pelvolix.mlds.common.myview.view.EmojiFilter;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.LogUtils;
import com.pelvolix.mlds.common.utils.PhoneUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.pelvolix.mlds.component.download.NetWork2G3G4G;
import com.pelvolix.mlds.component.download.front.FrontDownload;
import com.pelvolix.mlds.component.download.front.LoadDocLengthRun;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;
import com.pelvolix.mlds.component.third.epub.EpubMainActivity;
import com.yqdz.mlds.business.main.R;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Also acts as the callback target for document download and for the HTML5, PDF and EPUB readers.
 * Those readers reach it through static fields that are assigned just before each activity is
 * started.
 */
public class CourseStudyController implements FrontDownload.FrontDownloadImpl, LoadDocLengthRun.DocDownloadImpl, Html5Impl, PDFImpl,EPUBImpl {

    private CourseDetailActivity activity;

    //栏目Controller
    private TabViewPagerController tabPagerController;

    /**
     * Status sent with the latest progress upload. saveCurrentToNextScorm sets it to completed or
     * incomplete, and the back-save path sets completed. On a successful upload it is copied into
     * the current section bean.
     */
    private String lesson_status;

    //播放开始需要的参数
    private MediaPlayBean mediaPlayBean;

    /**
     * These public static status strings are compared with the section bean's lesson_status when
     * deciding whether an item is finished.
     */
    public static String completed = "completed";
    public static String passed = "passed";
    /**
     * Written into every local offline record by saveLastPlay, whatever the value of
     * lesson_status.
     */
    private static final String BROWSED = "browsed";
    /**
     * Completion thresholds as fractions: a user value of "80" becomes 0.8. If no UserBean row
     * exists, or a value is not a number, the exception is caught and any threshold not yet
     * assigned stays 0. A zero threshold is met by any progress of zero or more.
     */
    private float progress_length;
    private float total_playtime;


    /**
     * 播放结束保存的播放信息
     */
    private MediaPlayBean saveMediaPlayBean;

    /**
     * These keep the arguments of the last upload, so the retry button in showFailLoadCarchDialog
     * resends exactly the same values.
     */
    private String saveSuspenddata;
    private String saveSessionTimeInt;

    /**
     * Set by showPDForEPUB and read later by openEPUB and openPDF, including after an asynchronous
     * download.
     */
    private String path; // pdf和epub的本地地址
    /**
     * Filled by the getDocSize callback and passed to FrontDownload in startDownloadDoc; it stays
     * 0 until that callback runs.
     */
    private int fileSize;//文件大小

    /**
     * Kept in milliseconds. The session length is currentTime/1000 - inTime, so inTime must be in
     * seconds: 1,000,500,000 ms with inTime 1,000,380 gives "120".
     */
    private long currentTime;//播放结束时刻

    public static String incomplete = "incomplete";//未完成

    /**
     * Read after the upload reply, when the rating popup closes, after a successful rating and in
     * the retry dialog's cancel button. In each case true closes the course activity.
     */
    private boolean isFinishActivity;//是否关闭活动
    /**
     * When true and the upload succeeds for a video, the user is asked before the next item plays
     * instead of it starting directly.
     */
    private boolean isHintNextPlay;//是否提示开始下一个播放
    /**
     * Extra progress string sent with the upload. A video save builds it as
     * "percent,position,videoTime,sessionSeconds"; a reader save sends it empty.
     */
    private String suspendData;
    /**
     * True while the rating popup is open. showNextPlayVedioDialog returns early in that case, so
     * the two popups never stack.
     */
    private boolean isShowCourseScore;//是否显示打分弹窗
    /**
     * 0 means the user picked no rating, and the save button refuses to submit it. The rating
     * listener only ever stores 1 to 5.
     */
    private int score = 0;//分数

    /**
     * Package-private, so only code in this package creates it. The thresholds come from the most
     * recently stored UserBean.
     */
    CourseStudyController(CourseDetailActivity activity, TabViewPagerController tabPagerController) {
        this.activity = activity;
        this.tabPagerController = tabPagerController;
        UserBean userBean = DataSupport.findLast(UserBean.class);
        try {
            progress_length = Float.parseFloat(userBean.getProgress_length())/100;
            total_playtime = Float.parseFloat(userBean.getTotal_playtime())/100;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始学习课程
    public void judgeCourseType(DetailChapterBean chapterBean, DetailSectionBean sectionBean) {
        if (!PhoneUtils.isNetworkOk(activity)) {
            ToastUtils.show(activity, activity.preStr(R.string.common_network_wrong));
            return;
        }
        mediaPlayBean = new MediaPlayBean();
        mediaPlayBean.setCourse_id(chapterBean.getCourse_id());
        mediaPlayBean.setScorm_id(chapterBean.getMy_id());
        mediaPlayBean.setItem_id(sectionBean.getItem_id());
        mediaPlayBean.setMideaUrl(sectionBean.getLaunch());
        mediaPlayBean.setMediaTitle(sectionBean.getTitle());
        // The section's asset type wins first ("1" gives sco, "2" gives asset). Only after that is
        // a chapter scorm_type of "5" treated as HTML5. Anything else is classified by
        // MediaTypeJudge from the launch URL and item type.
        if (StringUtils.isEquals(sectionBean.getScorm_asset_type(), "1")) {// Sco
            mediaPlayBean.setUrlType("sco");
        } else if (StringUtils.isEquals(sectionBean.getScorm_asset_type(), "2")) {// asset
            mediaPlayBean.setUrlType("asset");
        } else if (chapterBean.getScorm_type().equalsIgnoreCase("5")) { //Html5
            mediaPlayBean.setUrlType("h");
        } else {// media
            mediaPlayBean.setUrlType(MediaTypeJudge.getUrlType(sectionBean.getLaunch(), sectionBean.getItem_type()));
        }
        mediaPlayBean.setTime(sectionBean.getParam_string());
        mediaPlayBean.setLesson_status(sectionBean.getLesson_status());
        //提示不适合学习的提示
        if ("f".equals(mediaPlayBean.getUrlType()) || "".equals(mediaPlayBean.getUrlType())) {
            ToastUtils.show(activity, activity.preStr(R.string.course_detail_tab_dir_unfit));
            return;
        }
        canStartStudy();
    }

    //判断是否可以开始学习,当前网络为非WIFI时提示是否开始播放
    private void canStartStudy() {
        // On WIFI the request goes out immediately. On any other network type this method only
        // shows NetWork2G3G4G's prompt and sends nothing itself; requestPlayInfoStartStudy is the
        // public entry that sends the request.
        String netWorkStatus = PhoneUtils.getNetworkType(activity);
        if (netWorkStatus.equals("WIFI")) {
            requestPlayInfoStartStudy();
        } else {
            NetWork2G3G4G netWork2G3G4G = new NetWork2G3G4G(activity);
            netWork2G3G4G.show2G3G4G();
        }
    }

    //开始学习请求方法
    public void requestPlayInfoStartStudy() {
        // Needs mediaPlayBean from judgeCourseType. The reply goes to studyHandler, whose success
        // case fills in the resume position and total time and then calls turnToPlayActivity.
        String url = RequestTask.getUrl("course/scorm/getPlayInfo");
        RequestTask.task(url, RequestParams.get_Course_Scorm_GetPlayInfo(mediaPlayBean.getCourse_id(), mediaPlayBean.getScorm_id(), mediaPlayBean.getItem_id(),""), studyHandler);
    }

    //开始播放
    private void turnToPlayActivity() {
        // Each branch works the same way. If a video is still marked as playing, it first saves
        // that video's progress and opens nothing. The upload reply then clears the flag and calls
        // this method again, because both save flags are false, and the pending item finally
        // opens.
        if (mediaPlayBean.getUrlType() == null) {
            activity.loadDialog.loadDialogDismiss();
            ToastUtils.show(activity, activity.preStr(R.string.course_detail_tab_dir_unfit));
            return;
        }
        //视频播放(mp4,mp3)
        if ("mp4".equals(mediaPlayBean.getUrlType()) || "mp3".equals(mediaPlayBean.getUrlType())) {
            //当前有视频在播放时先保存其进度
            if (VitamioPlayerLayout.isPlayVedioNow) {
                saveCurrentToNextScorm(false, false, activity.getVedioView().getMediaPlayBean(), activity.getVedioView().getVideoViewCurrentPosition(), activity.getVedioView().getInTime());
            } else {
                activity.loadDialog.loadDialogDismiss();
                //是否显示播放图标
                VitamioPlayerLayout.isPlayVedioNow = true;
                String videoTpe = "mp4";
                if("mp3".equals(mediaPlayBean.getUrlType())) videoTpe = "mp3";
                activity.getVedioView().setCanClickable();
                activity.getVedioView().startCoursePlay(mediaPlayBean, false, videoTpe);
            }

        } else if ("h".equals(mediaPlayBean.getUrlType()) || StringUtils.isEquals(mediaPlayBean.getUrlType(), "sco") || StringUtils.isEquals(mediaPlayBean.getUrlType(), "asset")) {
            if (VitamioPlayerLayout.isPlayVedioNow) {
                saveCurrentToNextScorm(false, false, activity.getVedioView().getMediaPlayBean(), activity.getVedioView().getVideoViewCurrentPosition(), activity.getVedioView().getInTime());
            } else {
                activity.loadDialog.loadDialogDismiss();
                //是否显示播放图标
                VitamioPlayerLayout.isPlayVedioNow = false;
                activity.getVedioView().setCanClickable();
                //播放Html5
                Html5Activity.html5Impl = this;
                Intent html5Intent = new Intent(activity, Html5Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("serializeEntity", mediaPlayBean);
                html5Intent.putExtras(bundle);
                activity.startActivityForResult(html5Intent, 1000);
            }

        } else if ("p".equals(mediaPlayBean.getUrlType())) {//PDF
            if (VitamioPlayerLayout.isPlayVedioNow) {
                saveCurrentToNextScorm(false, false, activity.getVedioView().getMediaPlayBean(), activity.getVedioView().getVideoViewCurrentPosition(), activity.getVedioView().getInTime());
            } else {
                activity.loadDialog.loadDialogDismiss();
                showPDForEPUB();
            }
        } else if ("epub".equals(mediaPlayBean.getUrlType())){//Epub
            // The EPUB branch checks MP4PlayLayout's flag, whereas the other branches check
            // VitamioPlayerLayout's.
            if (MP4PlayLayout.isPlayVedioNow) {
                saveCurrentToNextScorm(false, false, activity.getVedioView().getMediaPlayBean(), activity.getVedioView().getVideoViewCurrentPosition(), activity.getVedioView().getInTime());
            } else {
                activity.loadDialog.loadDialogDismiss();
                showPDForEPUB();
            }
        }
    }

    //显示本地pdf或epub,不存在时先下载
    private void showPDForEPUB() {
        // The cache name is the text after the last '/'. For example, ".../docs/a.pdf" becomes
        // "a.pdf", stored under the course directory as "carch/a.pdf". Two URLs that end in the
        // same name share one local file.
        String file = mediaPlayBean.getMideaUrl().substring(mediaPlayBean.getMideaUrl().lastIndexOf("/") + 1);
        path = GlobalConstants.saveDownedCourseDir() + "carch/" + file;
        if (isFileThere(file)) {
            if ("epub".equals(mediaPlayBean.getUrlType())) {
                openEPUB();
            } else if ("p".equals(mediaPlayBean.getUrlType())) {
                openPDF();
            }
        } else {
            // Runs off the main thread. Its results come back through the DocDownloadImpl
            // callbacks getDocSize and startDownloadDoc below.
            new Thread(new LoadDocLengthRun(activity, this, mediaPlayBean.getMideaUrl())).start();//测试文件长度
        }
    }

    //打开EPUB
    private void openEPUB(){
    	// The type is checked again on the local path. A file whose name MediaTypeJudge does not
    	// classify as epub only produces the unsupported toast. Only the path is passed to the
    	// reader, not the bean.
    	if(MediaTypeJudge.getUrlType(path).equals("epub")){

    		//播放epub
    		MP4PlayLayout.isPlayVedioNow=false;
    		//是否显示播放图标
    		activity.getVedioView().setCanClickable();
    		EpubMainActivity.epubImpl = this;
    		Intent html5Intent = new Intent(activity,EpubMainActivity.class);
    		html5Intent.putExtra("path", path);
    		activity.startActivityForResult(html5Intent, 1000);
    	}else{
    		ToastUtils.show(activity,activity.preStr(R.string.course_detail_tab_dir_unfit));
    	}
    }
    //打开PDF
    private void openPDF(){
        // Replaces the bean's URL with the local path before serializing it, so PDFActivity opens
        // the cached file. From then on, mediaPlayBean holds that path for this item.
        if(MediaTypeJudge.getUrlType(path).equals("p")){
            //播放pdf
            VitamioPlayerLayout.isPlayVedioNow=false;
            //是否显示播放图标
            activity.getVedioView().setCanClickable();
            PDFActivity.pdfImpl = this;
            Intent pdfIntent = new Intent(activity,PDFActivity.class);
            Bundle bundle = new Bundle();
            mediaPlayBean.setMideaUrl(path);
            bundle.putSerializable("serializeEntity", mediaPlayBean);
            pdfIntent.putExtras(bundle);
            pdfIntent.setAction(Intent.ACTION_VIEW);
            activity.startActivityForResult(pdfIntent, 1000);
        }else{
            ToastUtils.show(activity,activity.preStr(R.string.course_detail_tab_dir_unfit));
        }
    }

    @Override
    public void getDocSize(int size) {
        this.fileSize = size;
    }

    @Override
    public void startDownloadDoc() {
        // Uses the same name rule as showPDForEPUB, so the download lands exactly where
        // isFileThere and the readers look. Success or failure comes back through downloadSuccess
        // or downloadFail. Exceptions from starting the download are only printed.
        String file = mediaPlayBean.getMideaUrl().substring(mediaPlayBean.getMideaUrl().lastIndexOf("/") + 1);
        //创建目录
        File dirFile = new File(GlobalConstants.saveDownedCourseDir() + "carch");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //开始下载
        if (StringUtils.isEmpty(mediaPlayBean.getMideaUrl())) {
            ToastUtils.show(activity, activity.preStr(R.string.course_detail_tab_dir_unfit));
            return;
        }
        activity.loadDialog.loadDialogDismiss();
        FrontDownload fd = new FrontDownload(activity, this);
        try {
            fd.startDownload(mediaPlayBean.getMideaUrl(), GlobalConstants.saveDownedCourseDir() + "carch/" + file, fileSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //判断文件是否存在
    private boolean isFileThere(String file) {
        // Only checks that the file exists; its size and content are not checked.
        File pdf = new File(GlobalConstants.saveDownedCourseDir() + "carch/" + file);
        if (pdf.exists()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void downloadSuccess() {
        //打开EPUB或PDF
        if ("epub".equals(mediaPlayBean.getUrlType())) {
            openEPUB();
        } else if ("p".equals(mediaPlayBean.getUrlType())) {
            openPDF();
        }
    }


    @Override
    public void downloadFail() {
        ToastUtils.show(activity, activity.preStr(R.string.course_detail_tab_dir_unfit));
    }


    //课程打分
    @SuppressLint("InflateParams")
    private void finishCourseScore(){
        // Set before anything else. StudyOnlineHandler calls showNextPlayVedioDialog right after
        // this method, and the flag makes that call return without opening a second popup.
        isShowCourseScore = true;
        View popView  = LayoutInflater.from(activity).inflate(R.layout.course_score_popup_view,null);
        final DisMissPopupWindow commonPopup = new DisMissPopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        commonPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        commonPopup.setOutsideTouchable(true);
        commonPopup.setTouchable(true);
        commonPopup.setFocusable(true);
        commonPopup.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.common_pubic_bg_half));

        final EditText etContent=popView.findViewById(R.id.commondContent);
        final RatingBar rating = popView.findViewById(R.id.rbScore);

        //评论表情过滤
        EmojiFilter.filtEmojiEditText(activity,etContent);

        rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rate, boolean fromUser) {
                // The rating is cast to int, so 3.5 becomes 3. A rating of 0 pushes the bar back
                // to 1, which triggers this listener again with 1. Values outside 0 to 5 leave
                // score unchanged.
                switch ((int) rate) {

                    case 0:
                        ratingBar.setRating(1);
                        score = 1;
                        break;
                    case 1:
                        score = 1;
                        break;
                    case 2:
                        score = 2;
                        break;
                    case 3:
                        score = 3;
                        break;
                    case 4:
                        score = 4;
                        break;
                    case 5:
                        score = 5;
                        break;

                }
            }
        });

        //保存评论
        popView.findViewById(R.id.leftBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when there is network, score is non-zero, and superLongString
                // returns false for the trimmed comment length against 200. The reply goes to
                // sendScoreHandler, and the popup is dismissed only when a request was sent.
                if (PhoneUtils.isNetworkOk(activity)) {
                    if (score==0) {
                        ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_finish_course_empty_score));
                    }else {
                        if(!StringUtils.superLongString(activity, etContent.getText().toString().trim().length(), 200)){

                            activity.getController().getTabBottomController().requestSendScore(activity.getDetailBean().getCourse_id(),score,etContent.getText().toString().trim(),sendScoreHandler);

                            commonPopup.dismiss();
                        }
                    }
                } else {
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.common_network_wrong));
                }
            }
        });

        //关闭弹窗
        popView.findViewById(R.id.rightBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonPopup.dismiss();
                //判断是否关闭活动
                if (isFinishActivity) {
                    ActivityUtils.finishActivity(activity);
                }
            }
        });
        commonPopup.showAtLocation(activity.findViewById(R.id.layoutCourse), Gravity.CENTER, 0, 0);
        // Clears the video flag while the popup is shown. The dismiss callback resets
        // isShowCourseScore, so next-item prompts work again afterwards.
        VitamioPlayerLayout.isPlayVedioNow = false;
        commonPopup.setDismissPupInter(() -> isShowCourseScore = false);
    }

    //返回网络请求JSON(学习结束状态上传返回状态解析)
    private int parseStudyStatusParams(String obj){
        // Reads an integer such as {"completedRate":100}. If the key is missing or the JSON is
        // malformed, it returns 0, which the handler treats as not complete.
        int completedRate = 0;
        try {
            JSONObject jsonObj = new JSONObject(obj);
            completedRate = jsonObj.getInt("completedRate");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return completedRate;
    }

    //返回网络请求JSON(考试结束考试状态结果返回)
    private String parseExamStatusParams(String obj){
        // Any parse failure returns this default rather than throwing, so the handler always gets
        // a status string.
        String examStatus = "4";//未参加考试状态
        try {
            JSONObject jsonObj = new JSONObject(obj);
            examStatus = jsonObj.getString("examStatus");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return examStatus;
    }

    //保存离线课程上次的学习进度,以及学习记录
    private void saveLastPlay(MediaPlayBean m, String suspend, String session) {
        // Keeps one row per org, user and item. It looks rows up by itemId but updates them by the
        // scromId and itemId of the first match. A new row is created only when none exists, and
        // both paths store the position together with BROWSED.
        List<OfflineItemList> items = DataSupport.where("orgName = ? and user_id = ? and itemId = ?", ZXYApplication.getLogin_Org(), ZXYApplication.getUserId_2(), m.getItem_id()).find(OfflineItemList.class);
        if (items.size() == 0) { //第一次，创建
            OfflineItemList item = new OfflineItemList(ZXYApplication.getLogin_Org(), ZXYApplication.getUserId_2(), m.getScorm_id(), m.getItem_id(), suspend, BROWSED);
            item.save();
        } else { // 修改
            OfflineItemList tmp = items.get(0);
            ContentValues values = new ContentValues();
            values.put("suspenddata", suspend);
            values.put("lessonStatus", BROWSED);
            DataSupport.updateAll(OfflineItemList.class, values, "orgName = ? and user_id = ? and scromId = ? and itemId = ?", ZXYApplication.getLogin_Org(), ZXYApplication.getUserId_2(), tmp.getScromId(), tmp.getItemId());
        }
    }

    //播放结束或者播放失败需要保存的播放方法
    public void saveCurrentToNextScorm(boolean finish, boolean isHint, MediaPlayBean mediaPlayBean, int currPosition, long inTime) {
        //初始化参数
        isFinishActivity = finish;
        isHintNextPlay = isHint;
        String suspenddata = String.valueOf(currPosition);
        currentTime = System.currentTimeMillis();
        String sessionTimeInt = String.valueOf(currentTime / 1000 - inTime);
        saveLastPlay(mediaPlayBean, suspenddata, sessionTimeInt);  //sessionTimeInt秒
        // 计算当前课程的学习进度
        float VideoProgress = activity.getVedioView().getVideoProgress();
        // 获取总的学习进度
        float StudyProgress = activity.getVedioView().getStudyProgress();
        // 判断学习状态
        if ((VideoProgress >= progress_length && StudyProgress >= total_playtime) || activity.getTabViewPager().getDetailDirView().getSectionBean().getLesson_status().equals(completed)) {// 学习完成
            lesson_status = completed;
        } else { // 未完成
            lesson_status = incomplete;
        }
        // Copied so a failed upload can be resent unchanged from the retry dialog.
        saveMediaPlayBean = mediaPlayBean;
        saveSuspenddata = suspenddata;
        saveSessionTimeInt = sessionTimeInt;
        // The fraction becomes a truncated percent. Progress 0.856, position 42000, video time
        // "600" and session "120" give "85,42000,600,120".
        int vidProgress = (int)(VideoProgress * 100);
        suspendData=vidProgress + "," + suspenddata + "," + mediaPlayBean.getVedioTime() + "," + sessionTimeInt;
        // 学习进度
        tabPagerController.requestStudyOnlineProgress(mediaPlayBean,suspenddata,sessionTimeInt,lesson_status,StudyOnlineHandler,suspendData);
    }

    //播放结束需要保存的播放方法
    private void saveStudyProgASByBack(MediaPlayBean mediaPlayBean, int currPosition, long inTime) {
        // SCO content only reports RESULT_OK and returns, without a local record or an upload.
        // Every other type is uploaded as completed with an empty suspendData.
        if (StringUtils.isEquals(mediaPlayBean.getUrlType(), "sco")) {
            LogUtils.getLogger().d(CourseStudyController.class.getSimpleName(), "H5_SCO不保存学习记录");
            activity.setResult(Activity.RESULT_OK);
            return;
        }

        lesson_status = completed;
        activity.setResult(Activity.RESULT_OK);
        String suspenddata = String.valueOf(currPosition);
        currentTime = System.currentTimeMillis();
        String sessionTimeInt = String.valueOf(currentTime / 1000 - inTime);
        saveLastPlay(mediaPlayBean, suspenddata, sessionTimeInt);  //sessionTimeInt秒

        saveMediaPlayBean = mediaPlayBean;
        saveSuspenddata = suspenddata;
        saveSessionTimeInt = sessionTimeInt;
        suspendData="";
        tabPagerController.requestStudyOnlineProgress(mediaPlayBean,suspenddata,sessionTimeInt,lesson_status,StudyOnlineHandler,suspendData);
    }


    //开始学习请求Handler
    private Handler studyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    activity.loadDialog.loadDialogShow();
                    break;
                case 3:// 成功
                    CoursePlayMsgBean msgBean = tabPagerController.parseCoursePlayBean((String) msg.obj);
                    if (msgBean.getStatus().equals("1")) {
                        mediaPlayBean.setSuspenddata(msgBean.getLessonLocation());
                        mediaPlayBean.setTotalTime(msgBean.getTotalTime());
                        turnToPlayActivity();
                    } else {
                        activity.loadDialog.loadDialogDismiss();
                        ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_tab_dir_playinfo_fail));
                    }
                    break;
                case 4:
                    activity.loadDialog.loadDialogDismiss();
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_tab_dir_click_fail));
                    break;
                case 7:
                    activity.loadDialog.loadDialogDismiss();
                    ToastUtils.show(activity,((BaseJson)msg.obj).getMsg());
                    break;
                case 8:
                    activity.loadDialog.loadDialogDismiss();
	                ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_tab_dir_click_fail));
	                break;
            }
            return true;
        }
    });

    //在线学习自动上传学习进度Handler
    private Handler StudyOnlineHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    activity.loadDialog.loadHint(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_hit));
                    activity.loadDialog.loadDialogShow();
                    break;
                case 3: //保存记录成功
                    activity.loadDialog.loadDialogDismiss();
                    activity.loadDialog.loadHint(ResourceUtils.getString(R.string.common_progressbar_loading));
                    activity.getVedioView().resetVedioView();
                    try {
                        // A completed section never goes back to incomplete. Exceptions from
                        // reaching the directory view are caught, so the rest of the success path
                        // still runs.
                        if (!activity.getTabViewPager().getDetailDirView().getSectionBean().getLesson_status().equals(completed)) {
                            activity.getTabViewPager().getDetailDirView().getSectionBean().setLesson_status(lesson_status);
                            activity.getTabViewPager().getDetailDirView().getAdapter().notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //解析获取状态参数
                    int completedRate = parseStudyStatusParams((String) msg.obj);
                    String examStatus = parseExamStatusParams((String) msg.obj);

                    // The rate is written both to the static category bean and to the detail bean,
                    // so other screens that use either one see the same value.
                    CourseDetailActivity.categoryBean.setCompleted_rate(completedRate);
                    activity.getDetailBean().setCompleted_rate(completedRate);
                    activity.getDetailBean().setExam_status(examStatus);

                    //判断学习是否完成
                    if (completedRate==100) {
                        CourseDetailActivity.studyCompleted = 100;
                        //学习一完成去除考试
                        if (activity.getDetailBean().getExam_status().equals("1")) {
                            CourseDetailActivity.categoryBean.setCan_abandon("0");
                            activity.getDetailBean().setCan_abandon("0");
                        }
                        //学习完成判断是否评论
                        if(activity.getDetailBean().getIs_scored().equals("0")){
                            try {
                                finishCourseScore();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    //判断条件:1.播放下一个,播放结束关闭活动;2.播放结束询问是否播放下一个;3.课程播放结束继续播放下一个
                    if (VitamioPlayerLayout.isPlayVedioNow) {
                        VitamioPlayerLayout.isPlayVedioNow=false;
                        if (isFinishActivity) {
                            ActivityUtils.finishActivity(activity);
                        } else if (isHintNextPlay) {
                            DetailDirView dirView = activity.getTabViewPager().getDetailDirView();
                            int parentCount = dirView.getChapterBeans().size();
                            int currentParent = dirView.getCurrent_groupPosition();
                            int currentChild = dirView.getCurrent_childPosition();
                            // This is the last-item check. With 3 chapters whose last chapter has
                            // 4 items, position (2,3) is the end, and nothing is shown there.
                            if ((currentParent == parentCount-1) && (currentChild == dirView.getChapterBeans().get(parentCount-1).getItemlist().size()-1)) {//判断是否是课程列表的最后一个
                            } else {
                                showNextPlayVedioDialog();
                            }
                        } else {
                            turnToPlayActivity();
                        }
                    } else {
                        // After an upload that did not come from a video, the next item is offered
                        // unless the current position is the last one.
                        DetailDirView dirView1 = activity.getTabViewPager().getDetailDirView();
                        int parentCount1 = dirView1.getChapterBeans().size();
                        int currentParent1 = dirView1.getCurrent_groupPosition();
                        int currentChild1 = dirView1.getCurrent_childPosition();
                        if ((currentParent1 == parentCount1-1) && (currentChild1 == dirView1.getChapterBeans().get(parentCount1-1).getItemlist().size()-1)) {//判断是否是课程列表的最后一个
                        } else {
                            showNextPlayVedioDialog();
                        }
                    }
                    break;
                case 7:
                case 8:
                case 4:
                    activity.loadDialog.loadDialogDismiss();
                    activity.loadDialog.loadHint(ResourceUtils.getString(R.string.common_progressbar_loading));
					showFailLoadCarchDialog();
                    break;
            }
            return true;
        }
    });

    //提交评分Handler
    private Handler sendScoreHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    activity.getDetailBean().setIs_scored(String.valueOf(score));
                    CourseDetailActivity.categoryBean.setIs_scored(String.valueOf(score));
                    if (activity.getTabBottomView().getScorePopup() != null) {
                        activity.getTabBottomView().getScorePopup().setScored(true);
                    }
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_score_success));
                    //判断是否关闭活动
                    if (isFinishActivity) {
                        ActivityUtils.finishActivity(activity);
                    }
                    break;
                case 4:
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.course_detail_bottom_score_fail));
                    break;
                case 7:
                    ToastUtils.show(activity, ((BaseJson) msg.obj).getMsg());
                    break;
            }
            return true;
        }
    });

	//显示重新提交上传学习进度
	private void showFailLoadCarchDialog(){
        try {
            CenterPopupWindow popupWindow=new CenterPopupWindow(activity, true);
            popupWindow.showPopup(popupWindow.getContentView());

            popupWindow.getTitle().setText(ResourceUtils.getString(R.string.common_center_popup_title_txt));
            popupWindow.getContent().setText(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_fail));
            popupWindow.getLeftBtn().setText(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_reload));
            popupWindow.getRightBtn().setText(ResourceUtils.getString(R.string.common_center_popup_cancle_txt));

            popupWindow.getLeftBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    tabPagerController.requestStudyOnlineProgress(saveMediaPlayBean,saveSuspenddata,saveSessionTimeInt,lesson_status,StudyOnlineHandler,suspendData);
                }
            });

            popupWindow.getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    //重置播放视频
                    VitamioPlayerLayout.isPlayVedioNow=false;
                    if (isFinishActivity) {
                        ActivityUtils.finishActivity(activity);
                    } else{
                        turnToPlayActivity();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    //显示播放下一个视频
    private void showNextPlayVedioDialog(){
        if (isShowCourseScore) {
            return;
        }
        CenterPopupWindow popupWindow=new CenterPopupWindow(activity, true);
        popupWindow.showPopup(popupWindow.getContentView());

        popupWindow.getTitle().setText(ResourceUtils.getString(R.string.common_center_popup_title_txt));
        popupWindow.getContent().setText(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_next));
        popupWindow.getLeftBtn().setText(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_continue));
        popupWindow.getRightBtn().setText(ResourceUtils.getString(R.string.course_detail_tab_dir_loadcarch_nocontinue));

        popupWindow.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                try {
                    DetailDirView dirView = activity.getTabViewPager().getDetailDirView();
                    if (dirView.getCurrent_childPosition() == dirView.getChapterBeans().get(dirView.getCurrent_groupPosition()).getItemlist().size()-1) {
                        dirView.setCurrent_groupPosition(dirView.getCurrent_groupPosition()+1);
                        dirView.setCurrent_childPosition(0);
                    }else{
                        dirView.setCurrent_childPosition(dirView.getCurrent_childPosition()+1);
                    }

                    //播放当前章节
                    DetailChapterBean detailChapterBean = dirView.getChapterBeans().get(dirView.getCurrent_groupPosition());
                    DetailSectionBean detailSectionBean = detailChapterBean.getItemlist().get(dirView.getCurrent_childPosition());
                    activity.getTabViewPager().getDetailDirView().setChapterBean(detailChapterBean);
                    activity.getTabViewPager().getDetailDirView().setSectionBean(detailSectionBean);
                    tabPagerController.studyCourse(detailChapterBean,detailSectionBean);
                    dirView.getAdapter().setHasClick(true);
                    dirView.getAdapter().notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(activity,ResourceUtils.getString(R.string.course_detail_fail_err_chapter));
                }

            }
        });

        popupWindow.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    //播放hmtl5回调
    @Override
    public void playBack(Html5Activity html5Activity) {
        // Sets the result on the HTML5 activity and saves using that activity's bean, position and
        // entry time.
        html5Activity.setResult(Activity.RESULT_OK);
        saveStudyProgASByBack(html5Activity.getMediaPlayBean(), html5Activity.getVideoViewCurrentPosition(), html5Activity.getInTime());

    }

    //播放PFD回调
    @Override
    public void playBack(PDFActivity pdfActivity) {
        pdfActivity.setResult(Activity.RESULT_OK);
        // PDF and EPUB reading always count as completed.
        lesson_status = completed;
        saveStudyProgASByBack(pdfActivity.getMediaPlayBean(), pdfActivity.getVideoViewCurrentPosition(), pdfActivity.getInTime());
    }

    //播放EPUB回调
    @Override
    public void playBack(EpubMainActivity epubMainActivity) {
        epubMainActivity.setResult(Activity.RESULT_OK);
        lesson_status = completed;
        // Uses this controller's mediaPlayBean, because the EPUB intent carries only the file path
        // and no bean.
        saveStudyProgASByBack(mediaPlayBean, epubMainActivity.getVideoViewCurrentPosition(), epubMainActivity.getInTime());
    }
}
