/*
 * Drives the tab pages of the path detail screen: comments and their replies, the path brief,
 * starting or resuming course study, and saving SCORM progress. As a DisControllerImpl, it lets
 * the shared comment layout obtain daos from setUIDao. requestDisList then builds the comment list
 * view, and requestReplayDisList binds the reply list to the ListScrollView inside the dao's view.
 * Study actions go to a PathStudyController created in the constructor with a reference back to
 * this controller.
 */
package com.pelvolix.mlds.business.path.controller;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.gensee.rtmpresourcelib.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelvolix.mlds.business.course.bean.CoursePlayMsgBean;
import com.pelvolix.mlds.business.path.bean.PathCourseChapterBean;
import com.pelvolix.mlds.business.path.bean.PathCourseSectionBean;
import com.pelvolix.mlds.business.path.bean.PathDetailBriefBean;
import com.pelvolix.mlds.business.path.view.PathDetailActivity;
import com.pelvolix.mlds.common.base.adapter.ListAdapter;
import com.pelvolix.mlds.common.base.controller.SimpleFragmentController;
import com.pelvolix.mlds.common.base.dao.SimpleFragmentDao;
import com.pelvolix.mlds.common.base.model.dislayout.DisBean;
import com.pelvolix.mlds.common.base.model.dislayout.DisControllerImpl;
import com.pelvolix.mlds.common.base.model.dislayout.DisView;
import com.pelvolix.mlds.common.base.model.media.MediaPlayBean;
import com.pelvolix.mlds.common.base.view.listview.BasePullToRefreshListView;
import com.pelvolix.mlds.common.base.view.scrollview.ListScrollView;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;

import java.util.List;

public class TabViewPagerController implements DisControllerImpl{

	/**
	 * Public so it can be set from outside; studyCourse passes its current value, so it must be
	 * assigned before a course is opened.
	 */
	public String course_id;
	private PathDetailActivity activity;
	private BasePullToRefreshListView disListView;
	private ListScrollView disReplayListView;
	private PathStudyController studyController;

	public TabViewPagerController(PathDetailActivity activity){
		this.activity = activity;
		this.studyController = new PathStudyController(activity,this);
	}
	/** 设置相关ListView的数据项 */
	@Override
	public SimpleFragmentDao setUIDao(List<Object> list,ListAdapter adapter,View view) {
		// Each call builds a fresh dao, so list pages do not share request state.
		SimpleFragmentDao dao = new SimpleFragmentDao();
		dao.setList(list);
		dao.setAdapter(adapter);
		dao.setBaseView(view);
		return dao;
	}
	
	/** 获取评论ListView */
	@Override
	public BasePullToRefreshListView getDisListView(){
		return disListView;
	}
	/** 刷新评论列表 */
	@Override
	public void refreshDis() {
		// Works only after requestReplayDisList has set disReplayListView; before that the field
		// is null and this throws.
		disReplayListView.reshListView();
	}
	/** 加载评论列表 */
	@Override
	public void requestDisList(SimpleFragmentDao dao){
		dao.setJsonBean(DisBean.class);
        dao.setRequestUrl(RequestTask.getUrl("path/comment/commentList"));
        // The activity's detail bean must already be loaded, or reading the path id fails.
        String path_id = activity.getDetailBean().getPath_id();
        dao.setParams(RequestParams.getPathCommentList(path_id,1));
        // The row view class is passed by its fully qualified name as a string, so renaming or
        // moving that class breaks this list.
        disListView = new BasePullToRefreshListView(activity,new SimpleFragmentController(dao),PullToRefreshBase.Mode.BOTH,ResourceUtils.getColor(R.color.white),
        		"com.pelvolix.mlds.business.path.view.DetailDisView");
        // Loading starts through otherLoadRequest rather than the cache-aware fristLoadRequest
        // used for path lists.
        disListView.otherLoadRequest();
	}
	/** 加载评论回复列表 */
	@Override
	public void requestReplayDisList(SimpleFragmentDao dao){
		dao.setJsonBean(DisBean.class);
        dao.setRequestUrl(RequestTask.getUrl("path/comment/replyList"));
        String path_id = activity.getDetailBean().getPath_id();
        // DisView.comment_id is static, so replies are fetched for whichever comment id was last
        // stored there; it must be set before this call.
        dao.setParams(RequestParams.getPathCommentList(path_id,DisView.comment_id,1));
        // The dao's base view must contain a view with this id, and that view must be a
        // ListScrollView, or the cast fails.
        disReplayListView = (ListScrollView) dao.getBaseView().findViewById(com.yqdz.mlds.business.main.R.id.ListScrollView);
        disReplayListView.setListCallBack(new SimpleFragmentController(dao));
	}
	/** 回复评论 */
	@Override
	public void requestSendDisReplay(String comment_id, String desc, Handler handler) {
		RequestTask.task(RequestTask.getUrl("path/comment/reply"),
				RequestParams.getPathCommendReply(comment_id,desc), handler);
	}
	/**请求简介详情 * @param path_id * @param handler */
	public void requestPathBrief(String path_id, Handler handler) {
		RequestTask.task(RequestTask.getUrl("path/pathBrief"), RequestParams.getPathDetailBrief(path_id), handler);
	}
	/**解析简介*/
	public PathDetailBriefBean parseBriefBean(String response) {
		try {
			return JsonUtils.parseToObjectBean(response,PathDetailBriefBean.class);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**学习课件*/
	public void studyCourse(PathCourseChapterBean chapbean,PathCourseSectionBean itembean) {
		// The section is opened with the course_id field as it stands at call time.
		studyController.judgeCourseType(chapbean,itembean,course_id);
	}
	/**继续学习*/
	public void continuStudyCourse() {
		studyController.requestPlayInfoStartStudy();
	}

	public PathStudyController getStudyController() {
		return studyController;
	}

	/**解析课件播放信息*/
	public CoursePlayMsgBean parseCoursePlayBean(String response){
		try {
			return JsonUtils.parseToObjectBean(response,CoursePlayMsgBean.class);
		} catch (Exception e) {
			return null;
		}
	}
	/**保存scorm课件学习进度到服务器*/
	public void requestStudyOnlineProgress(MediaPlayBean mediabean,
									String param_string,String lesson_status,String session_time,
			Handler handler,String lesson_location) {
		// Fallback device text is used if reading Build throws, giving "SM的手机4.3" in the request.
		String phoneMode = "SM";
		String phoneSDK = "4.3";
		try {
			phoneMode = Build.MODEL;
			phoneSDK = Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These ids come from the media bean; this local course_id shadows the public field, which
		// is not used here.
		String course_id = mediabean.getCourse_id(),scorm_id = mediabean.getScorm_id(),
				item_id = mediabean.getItem_id();
		// The device description joins model, "的手机" and OS release, for example "SM的手机4.3" with
		// the fallbacks, and is sent with platform "Android".
		RequestTask.task(RequestTask.getUrl("path/scorm/savePalyInfo"),
				RequestParams.getScormSavePalyInfo(course_id,scorm_id,item_id,session_time,
						param_string,lesson_status,"Android",
						phoneMode+"的手机"+phoneSDK,lesson_location),handler);
	}
}
