/*
 * Serves the catalogue and comment tabs of the course detail page. Studying a section is handed to
 * a CourseStudyController built with this controller, progress is posted to the server, and the
 * comment and reply lists are set up as DisControllerImpl callbacks. The comment list view exists
 * only after requestDisList and the reply view only after requestReplayDisList, so getDisListView
 * and refreshDis depend on those calls having run first. Each request reads the course id from the
 * activity's CourseDetailBean at call time.
 */
package com.pelvolix.mlds.business.course.controller;

import android.os.Handler;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pelvolix.mlds.business.course.bean.CoursePlayMsgBean;
import com.pelvolix.mlds.business.course.bean.DetailChapterBean;
import com.pelvolix.mlds.business.course.bean.DetailSectionBean;
import com.pelvolix.mlds.business.course.view.CourseDetailActivity;
import com.pelvolix.mlds.business.path.view.DetailDisView;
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
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;
import com.yqdz.mlds.business.main.R;

import java.util.List;

/**
 * 课程详情的目录与评论页签：学习小节、上传学习进度、评论与回复
 */
public class TabViewPagerController implements DisControllerImpl {

	private CourseDetailActivity activity;
	private CourseStudyController studyController;
	private BasePullToRefreshListView disListView;
	private ListScrollView disReplayListView;

	public TabViewPagerController(CourseDetailActivity activity) {
		this.activity = activity;
		// Built once here and returned by getStudyController, so CourseDetailActivity and
		// studyCourse reach the same instance.
		this.studyController = new CourseStudyController(activity, this);
	}

	public CourseStudyController getStudyController() {
		return studyController;
	}

	/**学习小节*/
	public void studyCourse(DetailChapterBean chapterBean, DetailSectionBean sectionBean) {
		// How the section is opened is decided in CourseStudyController from the chapter and
		// section data.
		studyController.judgeCourseType(chapterBean, sectionBean);
	}

	public CoursePlayMsgBean parseCoursePlayBean(String response) {
		// Any parse failure, such as malformed JSON, yields null instead of an exception, so
		// callers must check for null.
		try {
			return JsonUtils.parseToObjectBean(response, CoursePlayMsgBean.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 保存课件学习进度到服务器
	 * @param lesson_location 断点（播放位置）
	 * @param session_time 本次学习时长（秒）
	 * @param param_string 进度数据"百分比,位置,视频时长,学习时长"
	 */
	public void requestStudyOnlineProgress(MediaPlayBean mediabean, String lesson_location, String session_time, String lesson_status,
			Handler handler, String param_string) {
		// The values go to RequestParams in a different order (session time, progress string,
		// status, location) from the one this method takes; the server reply is sent to handler.
		RequestTask.task(RequestTask.getUrl("course/scorm/savePalyInfo"),
				RequestParams.getScormSavePalyInfo(mediabean, session_time, param_string, lesson_status, lesson_location), handler);
	}

	@Override
	public SimpleFragmentDao setUIDao(List<Object> list, ListAdapter adapter, View view) {
		SimpleFragmentDao dao = new SimpleFragmentDao();
		dao.setList(list);
		dao.setAdapter(adapter);
		dao.setBaseView(view);
		// Comment and reply rows are parsed as DisBean.
		dao.setJsonBean(DisBean.class);
		return dao;
	}

	@Override
	public BasePullToRefreshListView getDisListView() {
		return disListView;
	}

	@Override
	public void refreshDis() {
		// Reloads the reply list; it throws if requestReplayDisList has not yet assigned
		// disReplayListView.
		disReplayListView.reshListView();
	}

	@Override
	public void requestDisList(SimpleFragmentDao dao) {
		dao.setRequestUrl(RequestTask.getUrl("course/comment/commentList"));
		// Starts at page 1 with the current course id.
		dao.setParams(RequestParams.of("course_id", activity.getDetailBean().getCourse_id(), "page", 1));
		disListView = new BasePullToRefreshListView(activity, new SimpleFragmentController(dao), PullToRefreshBase.Mode.BOTH,
				activity.getColor(R.color.white), DetailDisView.class.getName());
		// Starts the first load right after the list is built.
		disListView.otherLoadRequest();
	}

	@Override
	public void requestReplayDisList(SimpleFragmentDao dao) {
		dao.setRequestUrl(RequestTask.getUrl("course/comment/replyList"));
		// DisView.comment_id is a static read at this moment, so it must already point at the
		// comment whose replies are wanted.
		dao.setParams(RequestParams.of("course_id", activity.getDetailBean().getCourse_id(), "comment_id", DisView.comment_id, "page", 1));
		// The reply list is looked up inside the dao's base view, so setBaseView must have been
		// given a layout that holds R.id.ListScrollView.
		disReplayListView = dao.getBaseView().findViewById(R.id.ListScrollView);
		disReplayListView.setListCallBack(new SimpleFragmentController(dao));
	}

	@Override
	public void requestSendDisReplay(String comment_id, String desc, Handler handler) {
		RequestTask.task(RequestTask.getUrl("course/comment/reply"), RequestParams.getPathCommendReply(comment_id, desc), handler);
	}
}
