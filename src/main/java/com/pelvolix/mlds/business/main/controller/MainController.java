/*
 * Drives the main screen's startup. With auto-login, it restores the saved user into application
 * statics and fetches a remote config that picks the site address. It then logs in again and loads
 * shared content, the skin, offline uploads and the home layout. Without auto-login, it runs those
 * follow-up steps directly. Each network request is paired with a Handler field that continues the
 * chain according to the message's what code. Shared-link requests and their replies in onSuccess
 * both branch on StartActivity.share_type, so that field must keep its value until the reply
 * arrives.
 */
package com.pelvolix.mlds.business.main.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;
import com.pelvolix.mlds.business.doc.bean.DocDetailBean;
import com.pelvolix.mlds.business.exam.bean.ExamDetailBean;
import com.pelvolix.mlds.business.exam.view.ExamDetailActivity;
import com.pelvolix.mlds.business.home.bean.HomeLoadLayoutBean;
import com.pelvolix.mlds.business.live.bean.LiveBean;
import com.pelvolix.mlds.business.live.controller.IntoLiveDetail;
import com.pelvolix.mlds.business.main.R;
import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.main.bean.HistoryOrgBean;
import com.pelvolix.mlds.business.main.bean.OrgBean;
import com.pelvolix.mlds.business.main.bean.SitesBean;
import com.pelvolix.mlds.business.main.view.LoginActivity;
import com.pelvolix.mlds.business.main.view.MainActivity;
import com.pelvolix.mlds.business.main.view.StartActivity;
import com.pelvolix.mlds.business.offline.bean.upload.OfflineUploadCourseString;
import com.pelvolix.mlds.business.offline.controller.OfflineBatchRunnable;
import com.pelvolix.mlds.business.path.bean.PathDetailBean;
import com.pelvolix.mlds.business.question.bean.QDiscussDetailBean;
import com.pelvolix.mlds.business.question.bean.QQuestionDetailBean;
import com.pelvolix.mlds.business.question.view.discuss.QDiscussDetailActivity;
import com.pelvolix.mlds.business.question.view.question.QQuestionDetailActivity;
import com.pelvolix.mlds.business.survey.bean.SurveyDetailBean;
import com.pelvolix.mlds.business.survey.view.SurveyDetailTwoActivity;
import com.pelvolix.mlds.business.topic.bean.TopicBean;
import com.pelvolix.mlds.business.topic.view.TopicDetailsActivity;
import com.pelvolix.mlds.business.train.controller.CurrentUserRoleManage;
import com.pelvolix.mlds.business.train.controller.TrainParseJsonHandler;
import com.pelvolix.mlds.common.base.activity.BaseActivity;
import com.pelvolix.mlds.common.base.activity.BaseHTMLActivity;
import com.pelvolix.mlds.common.base.bean.BaseJson;
import com.pelvolix.mlds.common.base.bean.HTMLParamsBean;
import com.pelvolix.mlds.common.base.bean.UserBean;
import com.pelvolix.mlds.common.base.model.skin.ChangeSkinObservedSubject;
import com.pelvolix.mlds.common.base.model.skin.LoadSkinAPKImpl;
import com.pelvolix.mlds.common.base.model.skin.LoadSkinApkNew;
import com.pelvolix.mlds.common.base.model.skin.LoadSkinManager;
import com.pelvolix.mlds.common.base.model.skin.LoadSkinParams;
import com.pelvolix.mlds.common.base.request.BaseLoadRequestHandler;
import com.pelvolix.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.pelvolix.mlds.common.constant.GlobalConstants;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.FileUtils;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.common.utils.ListUtils;
import com.pelvolix.mlds.common.utils.PhoneUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.pelvolix.mlds.component.db.preferences.PreferencesDB;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;
import com.pelvolix.mlds.component.http.SurveyRequestParams;
import com.pelvolix.mlds.component.http.TrianRequestParams;
import com.pelvolix.mlds.component.http.testjson.QuestionRequestParams;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.litepal.util.LogUtil;

public class MainController implements LoadSkinAPKImpl ,LoadRequesHandlerCallBack{
	/**
	 * Owning screen, used as the context for network checks, toasts and starting screens, and for
	 * its load dialog, home fragment and menu refresh.
	 */
	private MainActivity activity;

	public MainController(MainActivity activity){
		this.activity=activity;
		// The Handler fields below are initialised before this body runs and bind to the
		// constructing thread's Looper, so the controller must be built on a thread that has one,
		// such as the UI thread.
		requestHandle = new BaseLoadRequestHandler(this.activity, this);
	}


	/**
	 * Picks the auto-login chain (config fetch, site lookup, login) or runs the post-login steps
	 * directly against the stored user.
	 */
	public void LoginContrall(boolean isLogin) {
		if (isLogin) {
			LogUtil.d("shareId","mainController进入自动登录分享");
			AutoLoginContrall();
		} else {
			LogUtil.d("shareId","mainController进入分享");
			noAutologinContrall();
		}
	}

	private void AutoLoginContrall(){
		try {
			// findLast returns null when no user row exists; the next line then throws into the
			// catch below, so neither the config request nor the cache cleanup runs.
			UserBean user = DataSupport.findLast(UserBean.class);
			ZXYApplication.org_name = user.getLogin_org();
			ZXYApplication.user_name2 = user.getLogin_name();
			ZXYApplication.user_id = user.getMy_id();
			// Offline, the config request is skipped, so no login happens and only the cache
			// cleanup runs.
			if(PhoneUtils.isNetworkOk(activity)){
				this.requestOrg();
			}
			this.deleteCarchNoUsed();

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void noAutologinContrall(){
		try {
			// These steps assume a user row already exists; requestShare reads it first, and an
			// exception there skips all the later steps.
			this.requestShare();
			this.requestCheckUpdate(); 
			this.requestOfflineUpdate();
			this.requestRecommend();
			activity.refreshMenu(true);
			this.deleteCarchNoUsed();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**离线学习数据上报*/
	public void requestOfflineUpdate(){
		// Counts pending offline upload rows for the current org and user; the batch upload starts
		// only when at least one exists.
		List<OfflineUploadCourseString> list= DataSupport.where("orgName = ? and userId = ?", ZXYApplication.getLogin_Org(),
				ZXYApplication.getUserId_2()).find(OfflineUploadCourseString.class);
		if(list.size()>0){
			new OfflineBatchRunnable().batchData(activity);
		}
	}
	/** 销缓存--缓存文件夹的文件 */
	private void deleteCarchNoUsed() {
		// The scan runs on a separate thread so file I/O stays off the UI thread; nothing waits
		// for it to finish.
		new Thread(new Runnable() {
			@Override
			public void run() {
				/** 清理 课程 视频图片等未用的文件 */
				FileUtils.cleanUnUseCourseFile();
				/** 清理 点击过的文档但是相关内容已经删除的文件 */
				FileUtils.cleanUnUseDocFile();
			}
		}).start();
	}

	/**请求是否更新*/
	private void requestCheckUpdate(){
		// The stored force-update flag is passed along; on the auto-login path, orgHandler calls
		// setOrg first, so the flag reflects the config just received.
		if (!ZXYApplication.isHideCheckUpdate) {
			try {
				new Thread(new LoadCheckUpdata(activity, upgradeHandler, PreferencesDB.getInstance().getForceUpdate())).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	private void requestCheckUpdateAuto() {
		try {
			if(PhoneUtils.isNetworkOk(activity)){
				// The reply goes to the handler field, whose code-3 branch calls doUpgradeInfo.
				RequestTask.sourceTask("https://config.example/app/update-date.json", null, handler);
			}
      
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	/**判断是否提示升级信息*/
	private void doUpgradeInfo(String json){
		if(StringUtils.isEmpty(json)){
			return;
		}
		// The date is stored before the config fetch, which continues the login chain through
		// orgHandler.
		String date = JsonUtils.getKeyResult(json, "date");
		//获取资源站点
		PreferencesDB.getInstance().setServerUpdate(date);
		requestOrg();
		
	}
	/**获取资源站点*/
	private void requestOrg() {
		RequestTask.sourceTask("https://config.example/app/android-config.json", null, orgHandler);
	}  

	/**站点登录*/
	private void requestAutoLogin(){
		// Type "a" is written by setOrg from the config. With it, the site address for the saved
		// org is fetched first, and mldsHandler stores it and then calls requestLogin. Any other
		// type logs in directly against the address setOrg stored with setMlds.
		if(PreferencesDB.getInstance().getType().equals("a")){
			String autuOrg = DataSupport.findLast(UserBean.class).getLogin_org();

			if(PhoneUtils.isNetworkOk(activity)){
				RequestTask.task(RequestTask.getAUrl("user/loadSiteAddr"), RequestParams.get_LOGIN_MLDS(autuOrg), mldsHandler);
			}else{
				ToastUtils.show(activity,ResourceUtils.getString(R.string.common_network_wrong));
			}
		}else{
			requestLogin();
		} 
	}

	/**登录*/
	public void requestLogin(){   
		String org,login_id,password,phoneName = "",systemVersion = "";
		// Credentials come from the last saved user row; if no row exists, this throws before any
		// request is made.
		org = DataSupport.findLast(UserBean.class).getLogin_org();
		login_id = DataSupport.findLast(UserBean.class).getLogin_name();
		password = 	DataSupport.findLast(UserBean.class).getPassword();
		try {			   
			// If reading device info fails, both values stay as empty strings and the login is
			// still sent.
			phoneName = android.os.Build.MODEL;
			systemVersion = android.os.Build.VERSION.RELEASE;			   
		} catch (Exception e) {
			e.printStackTrace();
		}	

		if(PhoneUtils.isNetworkOk(activity)){
			RequestTask.task(RequestTask.getUrl("user/login"), RequestParams.get_LOGIN(org,
					login_id, password,phoneName,systemVersion), loginHandler);
		}else{
			ToastUtils.show(activity,ResourceUtils.getString(R.string.common_network_wrong));
		}  
	}

	/**推荐请求*/
	private void requestRecommend() {
		// The reply is handled by recommendHandler, which fills the home fragment or forces a
		// re-login.
		RequestTask.task(RequestTask.getUrl("sys/loadIndexLayout"), RequestParams.get_SYS_INDEXINFO(), recommendHandler);
	}
	public void exitAppController() {
		// Clears the fragment controller singleton, deletes the document cache folder if present,
		// and records that the app exited.
		FragmentController.instance = null;
		File carchFile = new File(GlobalConstants.saveDocCarchFileDir());
		if(carchFile.exists()){
			FileUtils.deleteFile(carchFile);
		}
		PreferencesDB.getInstance().setIsExitAPP(true);
	}




	/**请求分享接口*/
	private void requestShare(){
		// A share is handled only when its company id matches the current user's, compared without
		// case; share_copid must be non-null or the call throws.
		String copid=DataSupport.findLast(UserBean.class).getCompany_id();
		if(!StartActivity.share_copid.equalsIgnoreCase(copid)){
			return;
		}

		// Both the shared item's id and its type are required; otherwise nothing is requested.
		if(StringUtils.isEmpty(StartActivity.share_id)||StringUtils.isEmpty(StartActivity.share_type)){
			return;
		}

		/** 单课程-co */
		if("1".equalsIgnoreCase(StartActivity.share_type)){
			// Every branch goes through requestHandle, so its reply lands in onSuccess, which
			// branches on the same share_type. A type that matches no branch sends nothing.
			requestHandle.sendRequest(RequestTask.getUrl("course/scorm/scormCategoryList"),
					RequestParams.getCourseScormCategory(StartActivity.share_id));

		/** 文档-do*/
		}else if("3".equalsIgnoreCase(StartActivity.share_type)){
			requestHandle.sendRequest(RequestTask.getUrl("doc/docDetail"),
					RequestParams.get_Doc_Detail(StartActivity.share_id));

			/** 考试-ex*/
		}else if("7".equalsIgnoreCase(StartActivity.share_type)){
			requestHandle.sendRequest(RequestTask.getUrl("exam/examDetail"),
					RequestParams.get_Exam_Detail(StartActivity.share_id));

			/** 直播-lv*/
		}else if("9".equalsIgnoreCase(StartActivity.share_type)){
			requestHandle.sendRequest(RequestTask.getUrl("gensee/getGenseeDetail"),
					TrianRequestParams.liveDetail(StartActivity.share_id));
			/** 学习路径-lp*/
		}else if("2".equalsIgnoreCase(StartActivity.share_type)){
			requestHandle.sendRequest(RequestTask.getUrl("path/pathDetail"),
					RequestParams.getPathScormCategory(StartActivity.share_id));
			/**  专题*/
		}else if("8".equalsIgnoreCase(StartActivity.share_type)){
			requestHandle.sendRequest(RequestTask.getUrl("subject/findSubjectInfo"),
							RequestParams.getTopicDetail(StartActivity.share_id));

			/**  班级*/
		}else if("4".equalsIgnoreCase(StartActivity.share_type)){
			requestHandle.sendRequest(RequestTask.getUrl("train/class/classDetail"),
							TrianRequestParams.trianDetail(StartActivity.share_id));

			/** 提问 */
		}else if("10".equalsIgnoreCase(StartActivity.share_type)){
			requestHandle.sendRequest(RequestTask.getUrl("question/questionDetail"), QuestionRequestParams.getQuestionDetail(StartActivity.share_id));

		/** 交流*/
		}else if("11".equalsIgnoreCase(StartActivity.share_type)){
			requestHandle.sendRequest(RequestTask.getUrl("question/talkDetail"), QuestionRequestParams.getDiscussDetail(StartActivity.share_id));

			/** 问卷调查*/
		}else if("5".equalsIgnoreCase(StartActivity.share_type)){
			requestHandle.sendRequest(RequestTask.getUrl("survey/surveyBrief"),
					SurveyRequestParams.surveyDetail(StartActivity.share_id));

		}
	}

	/**站点信息处理*/
	public void setOrg(String json) {
		if(StringUtils.isEmpty(json)){
			return;
		}
		try {
			// The type is saved first because the next line reads it back to choose where the site
			// address goes.
			PreferencesDB.getInstance().setType(JsonUtils.getKeyResult(json, "type"));//站点登录判断标志
			if(PreferencesDB.getInstance().getType().equals("a")){//站点登录
				// Both branches take the first site's murl. An empty sites list makes get(0) throw
				// into the catch, which skips the remaining settings, saveOrgDB and
				// requestAutoLogin.
				List<SitesBean> sites = JsonUtils.parseToObjectList(JsonUtils.getKeyResult(json, "sites"), SitesBean.class);
				PreferencesDB.getInstance().setAdapterUrl(sites.get(0).getMurl());
			}else{
				List<SitesBean> sites = JsonUtils.parseToObjectList(JsonUtils.getKeyResult(json, "sites"), SitesBean.class);
				PreferencesDB.getInstance().setMlds(sites.get(0).getMurl());
			}
			ShowAlertMsgPop.judgeAlertMsg(activity,JsonUtils.getKeyResult(json, "alert_msg"));
			PreferencesDB.getInstance().setServerQrUrl(JsonUtils.getKeyResult(json, "qrurl"));
			PreferencesDB.getInstance().setServerVersion(JsonUtils.getKeyResult(json, "version"));
			PreferencesDB.getInstance().setServerDescription(JsonUtils.getKeyResult(json, "description"));
			PreferencesDB.getInstance().setServerDsite(JsonUtils.getKeyResult(json, "dsite"));
			PreferencesDB.getInstance().setServerDurl(JsonUtils.getKeyResult(json, "durl"));
			PreferencesDB.getInstance().setServerVDesc(JsonUtils.getKeyResult(json, "vdesc"));
			// Marks the stored server info as fresh; the handler field's codes 4 and 7 clear this
			// flag.
			PreferencesDB.getInstance().setIsUpdata(true);
			saveOrgDB(JsonUtils.getKeyResult(json, "sites"));
			// Only reminderFlag "2" turns force-update on; any other value, including a missing
			// one, turns it off.
			if("2".equalsIgnoreCase(JsonUtils.getKeyResult(json, "reminderFlag"))){
				PreferencesDB.getInstance().setForceUpdate(true);
			}else{
				PreferencesDB.getInstance().setForceUpdate(false);
			}
			// Login runs last, so it sees the site address and type stored above.
			requestAutoLogin();

		} catch (Exception e) {
			e.printStackTrace();
		}  
	}

	/**
	 * Replaces all stored org rows with the parsed list, then looks up the one named by the stored
	 * dsite. When a match with a non-empty name is found, a new history entry with the current
	 * time is saved, once per call.
	 */
	private void saveOrgDB(String orgJson){
		List<OrgBean> orgs = JsonUtils.parseToObjectList(orgJson, OrgBean.class);
		DataSupport.deleteAll(OrgBean.class);
		DataSupport.saveAll(orgs); 
		List<OrgBean> urls = DataSupport.where(" name = ?", PreferencesDB.getInstance().getServerDsite()).find(OrgBean.class);
		if(!ListUtils.isEmpty(urls)){
			HistoryOrgBean hisBean = new HistoryOrgBean();
			if(!StringUtils.isEmpty(urls.get(0).getName())){
				hisBean.setMurl(urls.get(0).getMurl());
				hisBean.setName(urls.get(0).getName());
				hisBean.setCreateTime(System.currentTimeMillis());
				hisBean.save();
			}
		}
	}

	/**重新登录*/
	private void relog(){
		try {
			// Auto-login is turned off first, so the next start goes to the login screen instead
			// of repeating this chain.
			PreferencesDB.getInstance().setIsAutoLogin(false);
			Intent intent = new Intent(activity, LoginActivity.class);
			// NEW_TASK is required because the intent is started from the application context, not
			// an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("isReLogin", true);
			ZXYApplication.getContext().startActivity(intent);
			if(!ListUtils.isEmpty(BaseActivity.activities)){
				// The loop variable shadows the activity field; each tracked activity is finished,
				// then the main screen, and System.exit ends the process.
				for(Activity activity:BaseActivity.activities){
					ActivityUtils.finishActivity(activity);
				}
			}
			ActivityUtils.finishActivity(MainActivity.mContext);
			System.exit(0);
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}

	/**更新库*/
	Handler handler = new Handler(new Handler.Callback(){ 
		@Override
		public boolean handleMessage(Message msg) {
			// Code 3 carries the update-date JSON string; codes 4 and 7 only clear the update
			// flag; code 8 shows a timeout toast.
			switch(msg.what){ 
			case 3:
				doUpgradeInfo((String)msg.obj);
				break;
			case 4:
			case 7:
				PreferencesDB.getInstance().setIsUpdata(false);
				break;
			case 8:
				ToastUtils.show(activity,ResourceUtils.getString(R.string.request_timeout_error));
				break;
			default:  
				break;
			}
			return true;
		}
	});

	/**站点地址*/
	Handler mldsHandler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case 3:
				try {
					// requestLogin below is outside this try, so login is attempted even if
					// reading siteAddr fails, using whatever address was stored before.
					PreferencesDB.getInstance().setMlds(JsonUtils.getKeyResult((String)msg.obj,"siteAddr"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				requestLogin();
				break;
			case 4:
				ToastUtils.show(activity,ResourceUtils.getString(R.string.main_regist_ask_fail_hint));
				break;
			case 7:
				// For code 7, the message object is a BaseJson, and its server message is shown.
				ToastUtils.show(activity,((BaseJson)msg.obj).getMsg());
				break;
			case 8:
				ToastUtils.show(activity,ResourceUtils.getString(R.string.request_timeout_error));
				break;
			default:
				break;
			}
			return true;
		}
	});

	/** 推荐 */
	private Handler recommendHandler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Code 1 shows the loading dialog with a refresh hint while the layout loads.
				activity.loadDialog.loadDialogShow();
				activity.loadDialog.dialog.setMessageText(activity.getString(R.string.common_refresh_ui_hint));
				break;
			case 3:
				HomeLoadLayoutBean homeListBeans;
				try {
					// Parse or hand-off errors are only logged, leaving the home fragment
					// unchanged.
					homeListBeans = JsonUtils.parseToObjectBean((String)msg.obj, HomeLoadLayoutBean.class);
					activity.getHomeFragment().setHomeListBeans(homeListBeans);			   
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 4:
			// Codes 4 and 7 show an error toast, then relog, which restarts at the login screen
			// and ends the process.
			case 7: 
				ToastUtils.show(activity, ResourceUtils.getString(R.string.request_unknown_error)); 
				relog(); 
				break;
			default:
				break;
			}
			return true;
		}
	});

	/**用户登陆换apk*/
	Handler loginHandler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				activity.loadDialog.dialog.setMessageText(ResourceUtils.getString(R.string.commont_loading_datas));
				activity.loadDialog.loadDialogShow();
				break;
			case 3:
				// The login reply carries no credentials, so they are copied from the previously
				// saved row. These findLast calls must run before deleteAll below, or the old
				// values would be lost.
				UserBean userBean = JsonUtils.parseToObjectBean((String)msg.obj, UserBean.class);
				userBean.setLogin_org(DataSupport.findLast(UserBean.class).getLogin_org());
				userBean.setLogin_name(DataSupport.findLast(UserBean.class).getLogin_name());
				userBean.setPassword(DataSupport.findLast(UserBean.class).getPassword());

				// Normalises skin fields: a skin URL ".../blue" becomes ".../blue/android.apk" and
				// a name "blue" becomes "blue.apk"; values already containing ".apk" are kept.
				if(!StringUtils.isEmpty(userBean.getSkin_url())&&!userBean.getSkin_url().contains(".apk")){
					userBean.setSkin_url(userBean.getSkin_url()+"/android.apk");
				}
				if(!StringUtils.isEmpty(userBean.getSkin_name())&&!userBean.getSkin_name().contains(".apk")){
					userBean.setSkin_name(userBean.getSkin_name()+".apk");
				}
				// Deleting before saving leaves this as the only user row, so later findLast
				// calls, such as in requestAppSkin and completeLoadSkinApk, read it.
				DataSupport.deleteAll(UserBean.class);
				userBean.getUnread_count();
				userBean.save();
				activity.loadDialog.loadDialogDismiss();
				activity.loadDialog.dialog.setMessageText(ResourceUtils.getString(R.string.main_login_loading_txt));
				try {
					// These run only after the new user row is saved, because requestShare and
					// requestAppSkin read it.
					requestShare();//分享
					requestAppSkin();
					requestOfflineUpdate();
					requestRecommend();
					//刷新菜单信息
					activity.refreshMenu(true);
				} catch (Exception e) {
					e.printStackTrace();
				}	
				break;
			case 4: 
				// On codes 4 and 7, the dialog is closed and its text reset for the next login
				// attempt before the error is shown.
				activity.loadDialog.loadDialogDismiss();
				activity.loadDialog.dialog.setMessageText(ResourceUtils.getString(R.string.main_login_loading_txt));
				ToastUtils.show(activity,ResourceUtils.getString(R.string.common_request_exception));
				break;
			case 7: 
				activity.loadDialog.loadDialogDismiss();
				activity.loadDialog.dialog.setMessageText(ResourceUtils.getString(R.string.main_login_loading_txt));
				ToastUtils.show(activity,((BaseJson)msg.obj).getMsg());
				break;

			}
			return true;
		}
	});

	/**升级用*/
	Handler upgradeHandler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				break;
			case 3:  
				break;
			case 4: 
				break;
			case 7:
				break; 
			default:
				break;
			}
			return true;
		}
	});

	/**获取资源站点*/
	Handler orgHandler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				break;
			case 3:
				// Only code 3 continues the chain. With any other code, neither setOrg nor the
				// update check runs, so auto-login goes no further.
				setOrg((String)msg.obj);
				requestCheckUpdate();
				break;
			default:
				break;
			}
			return true;
		}
	});

	/**
	 * Created in the constructor; it carries the shared-item requests, and its callback is this
	 * controller's onSuccess.
	 */
	private BaseLoadRequestHandler requestHandle;



	private Handler assessmentHandler = new Handler(new Handler.Callback(){

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
				case 3:
					// The assessment reply supplies a page URL and title; an empty URL shows an
					// error toast instead of opening the HTML screen.
					String trainURL = JsonUtils.getKeyResult((String)msg.obj, "url");
					String trainTitle = JsonUtils.getKeyResult((String)msg.obj, "title");
					if(!StringUtils.isEmpty(trainURL)){
						ActivityUtils.startActivity(activity, BaseHTMLActivity.class, new HTMLParamsBean(trainURL, trainTitle));
					}else{
						ToastUtils.show(activity, ResourceUtils.getString(R.string.train_questionnaire_prompt_error));
					}
					break;
				case 4:
				case 7:
					// Codes 4 and 7 both expect a BaseJson in the message object and show its
					// message.
					ToastUtils.show(activity, ((BaseJson)msg.obj).getMsg());
					break;
				case 8:
					ToastUtils.show(activity,ResourceUtils.getString(R.string.request_timeout_error));
					break;
				default:
					break;
			}
			return true;
		}

	});

	/**
	 * Scan entry point for a class assessment; its reply goes to assessmentHandler.
	 */
	public void requestScanAssessment(String userId,String classId){
		RequestTask.task(RequestTask.getUrl("train/class/scanAssessment"), RequestParams.getScanAssessment(userId,classId), assessmentHandler);
	}


	/***********************************************************以下是换肤网络请求***************************************************/
	/**
	 * 下载皮肤包
	 */
	private void requestAppSkin() {
		UserBean user = DataSupport.findLast(UserBean.class);
		// This controller is passed as the skin callback, so download results come back through
		// the LoadSkinAPKImpl methods below.
		LoadSkinParams loadSkinParams =new LoadSkinParams(activity,user.getSkin_url(),user.getSkin_name(),this);
		LoadSkinApkNew loadSkinApk= new LoadSkinApkNew(loadSkinParams);
		loadSkinApk.loadSkinApk();
	}


	@Override
	public void loadingSkinApk(int loaingPercent) {

	}

	@Override
	public void completeLoadSkinApk() {
		// Drops the loaded plugin package, selects the skin named in the saved user row (already
		// ending in ".apk"), then notifies observers to redraw.
		LoadSkinManager.cleanDlPluginPackage();
		LoadSkinManager.setDlPluginPackage(DataSupport.findLast(UserBean.class).getSkin_name());
		ChangeSkinObservedSubject.getInstance().notifySkinChange();
	}


	@Override
	public void errorLoadSkinApk() {
		// A failed skin download only shows a toast; the current skin stays in place.
		ToastUtils.show(activity,ResourceUtils.getString(R.string.mian_login_load_skin_fail_hint));
	}


	@Override
	public void onSuccess(Map<String, Object> param, String result) {
		// A null result is ignored. Each branch below decodes the reply for the type the request
		// was sent with.
		if(result==null){
			return;
		}
		/** 单课程-co */
		if("1".equalsIgnoreCase(StartActivity.share_type)){
			ScormCategoryBean scormCategoryBean = JsonUtils.parseToObjectBean(result, ScormCategoryBean.class);
			if(scormCategoryBean!=null){
				// Only client type "2" opens the course screen; any other value does nothing. A
				// missing client type would throw here.
				if(scormCategoryBean.getClient_type().equals("2")){
					ActivityUtils.startCourseActivity(activity, scormCategoryBean, 0);
				}
			}
			/** 文档-do*/
		}else if("3".equalsIgnoreCase(StartActivity.share_type)){
			DocDetailBean docDetailBean = JsonUtils.parseToObjectBean(result, DocDetailBean.class);
			if(docDetailBean!=null){
				ActivityUtils.startDocActivity(activity, docDetailBean);
			}

			/** 考试-ex*/
		}else if("7".equalsIgnoreCase(StartActivity.share_type)){
			ExamDetailBean detail = JsonUtils.parseToObjectBean(result, ExamDetailBean.class);
			if(detail!=null){
				ActivityUtils.startExamActivity(activity, detail, ExamDetailActivity.class);
			}
			/** 直播-lv*/
		}else if("9".equalsIgnoreCase(StartActivity.share_type)){
			LiveBean lvBean = JsonUtils.parseToObjectBean(result, LiveBean.class);
			if(lvBean!=null){
				IntoLiveDetail.intoDetail(activity, lvBean, "live");
			}
			/** 学习路径-lp*/
		}else if("2".equalsIgnoreCase(StartActivity.share_type)){
			PathDetailBean pathBean = JsonUtils.parseToObjectBean(result, PathDetailBean.class);
			if(pathBean!=null){
				ActivityUtils.startPathDetailActivity(activity, pathBean);
			}
			/**  专题*/
		}else if("8".equalsIgnoreCase(StartActivity.share_type)){

			TopicBean topicBean = JsonUtils.parseToObjectBean(result, TopicBean.class);
			if(topicBean!=null){
				ActivityUtils.startActivity(activity,TopicDetailsActivity.class,topicBean);
			}
			/**  班级*/
		}else if("4".equalsIgnoreCase(StartActivity.share_type)){
			// Class replies are parsed by TrainParseJsonHandler and routed by the user's role
			// through CurrentUserRoleManage.
			CurrentUserRoleManage.intoDetail(activity, TrainParseJsonHandler.parseJson(result));

			/** 提问*/
		}else if("10".equalsIgnoreCase(StartActivity.share_type)){
			// The parsed detail is handed to the target screen through its static field, assigned
			// before the screen starts; there is no null check on this path.
			QQuestionDetailActivity.detailBean = JsonUtils.parseToObjectBean(result,QQuestionDetailBean.class);
			ActivityUtils.startActivity(activity,QQuestionDetailActivity.class);

			/** 交流*/
		}else if("11".equalsIgnoreCase(StartActivity.share_type)){
			QDiscussDetailActivity.detailBean = JsonUtils.parseToObjectBean(result,QDiscussDetailBean.class);
			ActivityUtils.startActivity(activity,QDiscussDetailActivity.class);

			/** 问卷调查*/
		}else if("5".equalsIgnoreCase(StartActivity.share_type)){

			// The survey screen opens only when the reply parses into a non-null detail bean.
			SurveyDetailBean detailBean = JsonUtils.parseToObjectBean(result, SurveyDetailBean.class);
			if(detailBean!=null){
				ActivityUtils.startActivity(activity, SurveyDetailTwoActivity.class, detailBean);
			}
		}

	}


}
