/*
 * Sends the server checks that decide whether a survey, assessment or exam may be entered, and
 * turns status codes into toast messages. Each request method builds its URL with
 * RequestTask.getUrl and its parameters with TrianRequestParams. It passes a tag made from
 * messageCurrentId and callBackTag to the caller's handler. requestPrompt maps a status string to
 * a message, and isCanQuestionnaire tests a user_done flag. parseResultJson pulls the "result" key
 * out of a JSON reply.
 */
package com.pelvolix.mlds.business.train.controller;

import android.content.Context;

import com.pelvolix.mlds.common.base.request.BaseLoadRequestHandler;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.common.utils.MapParamsUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.pelvolix.mlds.component.http.RequestTask;
import com.pelvolix.mlds.component.http.TrianRequestParams;
import com.yqdz.mlds.business.main.R;

/**
 * 是否能进行调查问卷
 *
 */
public class IsCanQuestionnaire {
	/**
	 * 判断调查问卷是否能进行
	 * @param handler
	 * @param itemId
	 */
	public static void requestCanSurvey(BaseLoadRequestHandler handler,String itemId,int messageCurrentId,Object callBackTag){
		// A null handler makes the call a silent no-op: no request is sent and no callback will
		// arrive.
		if(handler ==null){
			return;
		}
		handler.sendRequest(RequestTask.getUrl("train/paper/canSurvey"), TrianRequestParams.canSurvey(itemId),MapParamsUtils.callbackTag(messageCurrentId,callBackTag));
	}
	
	/**
	 * 是否能进行评估
	 * @param handler
	 * @param assessment_id
	 */
	public static void requestCanAssessment(BaseLoadRequestHandler handler,String assessment_id,String id,String send_type,
			int messageCurrentId,Object callBackTag){
		if(handler ==null){
			return;
		}
		handler.sendRequest(RequestTask.getUrl("train/paper/canAssessment"), TrianRequestParams.canAssessment(assessment_id,id,send_type), MapParamsUtils.callbackTag(messageCurrentId,callBackTag));
	}
	
	/**
	 * 是否能进行考试
	 * @param handler
	 * @param exam_id
	 */
	public static void requestCanExam(BaseLoadRequestHandler handler,String exam_id, String id,String send_type,
			int messageCurrentId,Object callBackTag, String examType){
		if(handler ==null){
			return;
		}
		// Besides the fields the assessment check sends, the exam check also forwards examType.
		handler.sendRequest(RequestTask.getUrl("train/paper/canExam"), TrianRequestParams.canExam(exam_id,id,send_type,examType), MapParamsUtils.callbackTag(messageCurrentId,callBackTag));
	}
	
	/**
	 * 提示信息
	 * @param context
	 * @param status
	 * @param reason 未开始时选择提示文字：1、2、3
	 */
	public static void requestPrompt(Context context,String status,int reason){
		// Null or empty status gives the generic error toast. "0" means not started, "2" overdue
		// and "3" ended. Any other value, such as "1", shows nothing.
		if(StringUtils.isEmpty(status)){
			ToastUtils.show(context, ResourceUtils.getString(R.string.train_questionnaire_prompt_error));
		}else
		if(StringUtils.isEquals(status, "0")){
			// For not-started, the text depends on reason. For example, reason 2 selects the
			// second not-started string.
			ToastUtils.show(context, show(reason));
		}else
		if(StringUtils.isEquals(status, "2")){
			ToastUtils.show(context, ResourceUtils.getString(R.string.train_questionnaire_prompt_overdue));
		}else
		if(StringUtils.isEquals(status, "3")){
			ToastUtils.show(context, ResourceUtils.getString(R.string.train_questionnaire_prompt_end));
		}
	}
	
	/**
	 * Maps reason 1, 2 or 3 to one of three not-started strings. Any other value returns "", and
	 * that empty text is still passed to the toast.
	 */
	private static String show(int reason){
		if(reason == 1){
			return ResourceUtils.getString(R.string.train_questionnaire_prompt_not_start);
		}else
		if(reason == 2){
			return ResourceUtils.getString(R.string.train_questionnaire_prompt_not_start2);
		}else
		if(reason == 3){
			return ResourceUtils.getString(R.string.train_questionnaire_prompt_not_start3);
		}else {
			return "";
		}
	}
	
	/**
	 * 是否可以进行调查问卷
	 * @param user_done
	 */
	public static boolean isCanQuestionnaire(String user_done){
		// True only for "1" or "3". Null, empty, "0", "2" and any other value give false.
		return (StringUtils.isEquals(user_done, "1")||StringUtils.isEquals(user_done, "3"));
	}
	
	public static String parseResultJson(String json){
		// Null or empty input returns "" without parsing. Otherwise the value under the "result"
		// key comes back through JsonUtils.
		if(StringUtils.isEmpty(json)){
			return "";
		}else{
			return JsonUtils.getKeyResult(json,"result");
		}
	}
}
