/*
 * Backs the bottom action bar of the path detail screen. Request methods send comment, score,
 * note, favourite, abandon-study, SCORM catalog and play-info calls through RequestTask,
 * delivering results to the Handler passed in. Parse methods read fields from those responses and
 * never throw: failures return null for beans, "" for register_id and msg, 0 for the ints, "0" for
 * can_abandon and "3" for exam_status. A fallback is therefore indistinguishable from a real field
 * with the same value. calStudyProgress turns the offline chapter list into a percentage over
 * downloaded sections.
 */
package com.pelvolix.mlds.business.path.controller;

import android.os.Handler;

import com.pelvolix.mlds.business.course.bean.CoursePlayMsgBean;
import com.pelvolix.mlds.business.course.bean.ScormCategoryOfflineBean;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseChapterBean;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseSectionBean;
import com.pelvolix.mlds.business.offline.controller.OfflineController;
import com.pelvolix.mlds.business.path.view.PathDetailActivity;
import com.pelvolix.mlds.common.base.activity.SimpleActivity;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;

import java.util.List;

import org.json.JSONObject;

public class TabBottomController implements OfflineController.OfflineControllerImpl,SimpleActivity.SimpleControllerImpl {

	private PathDetailActivity activity;
	private OfflineController offlineController;

	public TabBottomController(PathDetailActivity activity){
		this.activity = activity;
	}

	/**请求目录详情数据（带下载状态信息）* @param handler */
	public void requestScormDir(String course_id,Handler handler) {
		// The call is asynchronous; the response reaching the handler is meant for
		// parseScormOfflineDir.
		RequestTask.task(RequestTask.getUrl("course/scorm/scormCategoryList"), RequestParams.getCourseScormCategory(course_id), handler);
	}
	/**解析目录大纲json串（带下载状态信息）*/
	public ScormCategoryOfflineBean parseScormOfflineDir(String response){
		try {
			return JsonUtils.parseToObjectBean(response,ScormCategoryOfflineBean.class);
		} catch (Exception e) {
			return null;
		}
	}
	/**解析register_id*/
	public String parseRegister_id(String response){
		try {
			// A missing key or malformed JSON makes JSONObject throw, and that becomes "" rather
			// than an exception.
			return new JSONObject(response).getString("register_id");
		} catch (Exception e) {
			return "";
		}
	}
	@Override
	public void deleteDownload(String course_id, String scorm_item_id, String scorm_id) {
	}
	/**解析报名状态*/
	public int parseApplyStatus(String response){
		// getInt accepts a number or a numeric string; a missing or non-numeric value falls
		// through to 0.
		try {
			return new JSONObject(response).getInt("apply_status");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	/**解析是否可放弃学习*/
	public String parseCan_abandon(String response) {
		try {
			return new JSONObject(response).getString("can_abandon");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}
	/**解析考试状态exam_status，解析失败返回3*/
	public String parseExamStatus(String response) {
		try {
			return new JSONObject(response).getString("exam_status");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// "3" is returned whenever the response cannot be read or lacks exam_status.
		return "3";
	}
	/** 评论*/
	public void requestSendDis(String path_id, String desc, Handler handler) {
		// Only the path id and text are sent; the outcome arrives at the handler and can be read
		// with parseResultParams and parseMsgParams.
		RequestTask.task(RequestTask.getUrl("course/comment/publish"),
				RequestParams.getCourseCommendPublish(path_id, desc), handler);
	}
	/**打分*/
	public void requestSendScore(String path_id, int rate, String desc, Handler handler) {
		RequestTask.task(RequestTask.getUrl("course/score"),
				RequestParams.getCourseScore(path_id, rate, desc), handler);
	}
	/** 笔记 */
	public void requestSendNote(String path_id, String desc, Handler handler) {
		RequestTask.task(RequestTask.getUrl("course/note/addNote"),
				RequestParams.getCourseNoteAddNote(path_id,desc), handler);
	}
	/** 收藏 */
	public void requestFavourite(String path_id, String desc, Handler handler) {
		RequestTask.task(RequestTask.getUrl("course/favourite"),
				RequestParams.getCourseFavourite(path_id,desc), handler);
	}
	/** 放弃学习 */
	public void requestAbandonStudy(String path_id, Handler handler) {
		RequestTask.task(RequestTask.getUrl("course/abandonStudy"),
				RequestParams.getCourseAbandonStudy(path_id), handler);
	}
	/** 是否成功 */
	public int parseResultParams(String response) {
		try {
			return new JSONObject(response).getInt("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	/** 状态 */
	public int parseStatusParams(String response) {
		try {
			return new JSONObject(response).getInt("status");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	/** 返回消息 */
	public String parseMsgParams(String response) {
		try {
			return new JSONObject(response).getString("msg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	/**获取课件播放信息*/
	public CoursePlayMsgBean parseCoursePlayBean(String response) {
		try {
			return JsonUtils.parseToObjectBean(response,CoursePlayMsgBean.class);
		} catch (Exception e) {
			return null;
		}
	}
	/**计算已下载小节的学习进度（百分比）*/
	public int calStudyProgress(List<OfflineCourseChapterBean> chaplist) {
		// Counts only sections that are downloaded; sections still marked "nodownload" are left
		// out of both the total and the studied count.
		int allitemSize = 0;//已下载小节数
		int proIsStudyItemSize = 0;//已学习小节数
		if(chaplist!= null && chaplist.size()>0){
			for (OfflineCourseChapterBean chapbean : chaplist) {
				List<OfflineCourseSectionBean> itemlist = chapbean.getItemlist();
				// Chapters must have a non-null item list, and each section must have non-null
				// download and study states. These calls sit outside the try, so a null here
				// throws.
				for (OfflineCourseSectionBean itembean : itemlist) {
					if (!itembean.getDown_state().equals("nodownload")){
						allitemSize += 1;
						if (itembean.getIsStudy().equals("studyed")) {//已学习
							proIsStudyItemSize += 1;
						}
					}
				}
			}
		}
		int courseProgress = 0;
		// 没有已下载小节时除零异常，进度按0处理
		try {
			// Integer division truncates: 2 studied of 3 downloaded gives 200/3 = 66. With no
			// downloaded sections the division by zero is caught and the result stays 0.
			courseProgress = (proIsStudyItemSize*100)/allitemSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return courseProgress;
	}

	/**继续学习*/
	public void continuStudyCourse(String path_id, String course_id, String register_id, Handler handler) {
		// The fourth play-info argument is sent empty here.
		RequestTask.task(RequestTask.getUrl("course/scorm/getPlayInfo"), RequestParams.get_Course_Scorm_GetPlayInfo(path_id,course_id,register_id,""), handler);
	}
}
