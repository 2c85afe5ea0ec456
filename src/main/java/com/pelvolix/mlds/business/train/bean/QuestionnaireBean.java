package com.pelvolix.mlds.business.train.bean;

import com.pelvolix.mlds.common.base.bean.BaseBean;
import com.pelvolix.mlds.common.utils.StringUtils;

import java.io.Serializable;

/**
 * 问卷信息
 *
 */
public class QuestionnaireBean extends BaseBean implements Serializable{

	/**
	 * Keep this fixed at 1L so that questionnaire objects serialized earlier can still be read.
	 */
	private static final long serialVersionUID = 1L;
	private String my_id;
	private String name;
	private String url;
	private String is_done;
	private String begin_time;
	private String end_time;
	private String type;
	private String assess_way;
	private String client_type;
	private String test_time;
	private String pass_score;
	private String exam_type;
	private String class_course_id;
	
	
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
	
	public String getUrl() {
		// url and both times go through BaseBean's showIsEmpty, and name goes through
		// showTemporaryIsEmpty. Every other getter returns the raw field.
		return super.showIsEmpty(url);
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @return is_done
	 */
	public String getIs_done() {
		// A missing or empty is_done reads as "0", so callers comparing it against codes never get
		// null or "".
		return StringUtils.isEmpty(is_done)?"0":is_done;
	}
	/**
	 * @param is_done 要设置的 is_done
	 */
	public void setIs_done(String is_done) {
		this.is_done = is_done;
	}
	/**
	 * @return begin_time
	 */
	public String getBegin_time() {
		return super.showIsEmpty(begin_time);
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
		return super.showIsEmpty(end_time);
	}
	/**
	 * @param end_time 要设置的 end_time
	 */
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	/**
	 * @return type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type 要设置的 type
	 */
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * @return assess_way
	 */
	public String getAssess_way() {
		return assess_way;
	}
	/**
	 * @param assess_way 要设置的 assess_way
	 */
	public void setAssess_way(String assess_way) {
		this.assess_way = assess_way;
	}
	/**
	 * @return client_type
	 */
	public String getClient_type() {
		return client_type;
	}
	/**
	 * @param client_type 要设置的 client_type
	 */
	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}

	/**
	 * @return testTime
	 */
	public String getTest_time() {
		return test_time;
	}
	/**
	 * @param testTime 要设置的 testTime
	 */
	public void setTest_time(String testTime) {
		this.test_time = testTime;
	}
	/**
	 * @return pass_score
	 */
	public String getPass_score() {
		// pass_score and test_time stay Strings. Any numeric comparison has to parse them first.
		return pass_score;
	}
	/**
	 * @param pass_score 要设置的 pass_score
	 */
	public void setPass_score(String pass_score) {
		this.pass_score = pass_score;
	}
	/**
	 * @return exam_type
	 */
	public String getExam_type() {
		return exam_type;
	}
	/**
	 * @param exam_type 要设置的 exam_type
	 */
	public void setExam_type(String exam_type) {
		this.exam_type = exam_type;
	}
	/**
	 * @return class_course_id
	 */
	public String getClass_course_id() {
		return class_course_id;
	}
	/**
	 * @param class_course_id 要设置的 class_course_id
	 */
	public void setClass_course_id(String class_course_id) {
		this.class_course_id = class_course_id;
	}
	

}
