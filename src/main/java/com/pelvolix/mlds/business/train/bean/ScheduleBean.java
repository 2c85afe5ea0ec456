package com.pelvolix.mlds.business.train.bean;

import com.pelvolix.mlds.common.base.bean.BaseBean;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.yqdz.mlds.business.main.R;

import java.util.List;

public class ScheduleBean extends BaseBean {

	/**
	 * Keep this fixed at 1L. It only matters if the class is serializable through BaseBean.
	 */
	private static final long serialVersionUID = 1L;
	private String my_id;
	private String name;
	private String begin_time;
	private String end_time;
	private String train_address;
	private String site_map_url;
	private List<LecturerBean> list;
	private String time;
	private String type;
	private String course_id;
	private String survey_id;
	private String url;
	private String description;
	// 是否签到
	private String is_signed;
	// 是否完成
	private String is_done;
	// 完成状态
	private String finish_status;
	// 考试成绩
	private Double exam_total_result;
	/**
	 * pass_score is a String but exam_total_result is a Double, so comparing them needs a parse.
	 */
	private String pass_score;
	private String sign_flag;

	private List<ScheduleExamBean> exam_list;

	/**
	 * @return sign_flag
	 */
	public String getSign_flag() {
		// sign_flag is kept separately from is_signed and is returned with no empty handling.
		return sign_flag;
	}

	public void setSign_flag(String sign_flag) {
		this.sign_flag = sign_flag;
	}

	/**
	 * @return my_id
	 */
	public String getMy_id() {
		return my_id;
	}

	/**
	 * @param my_id 要设置的 my_id
	 */
	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	/**
	 * @return name
	 */
	public String getName() {
		return showTemporaryIsEmpty(name);
	}

	/**
	 * @param name 要设置的 name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return begin_time
	 */
	public String getBegin_time() {
		// An empty begin_time reads as the string "0", so parsing it as a number gives 0 instead
		// of failing on "".
		return StringUtils.isEmpty(begin_time) ? "0" : begin_time;
	}

	/**
	 * @param begin_time 要设置的 begin_time
	 */
	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	/**
	 * @return end_time
	 */
	public String getEnd_time() {
		// Same rule as begin_time: an empty end_time reads as "0".
		return StringUtils.isEmpty(end_time) ? "0" : end_time;
	}

	/**
	 * @param end_time 要设置的 end_time
	 */
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	/**
	 * @return train_address
	 */
	public String getTrain_address() {
		return showTemporaryIsEmpty(train_address);
	}

	/**
	 * @param train_address 要设置的 train_address
	 */
	public void setTrain_address(String train_address) {
		this.train_address = train_address;
	}

	/**
	 * @return site_map_url
	 */
	public String getSite_map_url() {
		return site_map_url;
	}

	/**
	 * @param site_map_url 要设置的 site_map_url
	 */
	public void setSite_map_url(String site_map_url) {
		this.site_map_url = site_map_url;
	}

	/**
	 * @return list
	 */
	public List<LecturerBean> getList() {
		// Returns the held list itself, not a copy. Changes made through it change this bean, and
		// it is null until set.
		return list;
	}

	/**
	 * @param list 要设置的 list
	 */
	public void setList(List<LecturerBean> list) {
		this.list = list;
	}

	/**
	 * @return time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param time 要设置的 time
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @return type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type 要设置的type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return course_id
	 */
	public String getCourse_id() {
		return course_id;
	}

	/**
	 * @param course_id 要设置的 course_id
	 */
	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	/**
	 * @return survey_id 调查问卷id
	 */
	public String getSurvey_id() {
		return survey_id;
	}

	/**
	 * @param survey_id 要设置的survey_id
	 */
	public void setSurvey_id(String survey_id) {
		this.survey_id = survey_id;
	}

	/**
	 * @return url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url 要设置的 url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return description，为空时返回默认文字
	 */
	public String getDescription() {
		// An empty description is replaced when read by the question_refuse_back2 string from
		// resources. The field itself is left unchanged.
		return StringUtils.isEmpty(description) ? ResourceUtils.getString(R.string.question_refuse_back2) : description;
	}

	/**
	 * @param description 要设置的 description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return is_signed 是否签到
	 */
	public String getIs_signed() {
		return is_signed;
	}

	/**
	 * @param is_signed 要设置的 is_signed
	 */
	public void setIs_signed(String is_signed) {
		this.is_signed = is_signed;
	}

	/**
	 * @return is_done 是否完成
	 */
	public String getIs_done() {
		return is_done;
	}

	/**
	 * @param is_done 要设置的 is_done
	 */
	public void setIs_done(String is_done) {
		this.is_done = is_done;
	}

	/**
	 * @return finish_status 完成状态，为空时返回空串
	 */
	public String getFinish_status() {
		// A missing or empty finish_status reads as "", so callers can compare it without a null
		// check.
		return StringUtils.isEmpty(finish_status) ? "" : finish_status;
	}

	/**
	 * @param finish_status 要设置的 finish_status
	 */
	public void setFinish_status(String finish_status) {
		this.finish_status = finish_status;
	}

	/**
	 * @return exam_total_result
	 */
	public Double getExam_total_result() {
		// This is a boxed Double, so no score reads as null. Unboxing it to double throws
		// NullPointerException.
		return exam_total_result;
	}

	/**
	 * @param exam_total_result 要设置的 exam_total_result
	 */
	public void setExam_total_result(Double exam_total_result) {
		this.exam_total_result = exam_total_result;
	}

	/**
	 * @return pass_score
	 */
	public String getPass_score() {
		return pass_score;
	}

	/**
	 * @param pass_score 要设置的 pass_score
	 */
	public void setPass_score(String pass_score) {
		this.pass_score = pass_score;
	}

	/**
	 * @return exam_list
	 */
	public List<ScheduleExamBean> getExam_list() {
		// Returns the stored exam list reference. It is null if it was never set.
		return exam_list;
	}

	/**
	 * @param exam_list 要设置的 exam_list
	 */
	public void setExam_list(List<ScheduleExamBean> exam_list) {
		this.exam_list = exam_list;
	}

}
