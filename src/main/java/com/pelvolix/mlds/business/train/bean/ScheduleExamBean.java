package com.pelvolix.mlds.business.train.bean;

import com.pelvolix.mlds.common.base.bean.BaseBean;

/**
 * One exam entry of ScheduleBean.exam_list, carrying a weight and a dimension.
 */
public class ScheduleExamBean extends BaseBean {

	private String my_id;
	private String exam_name;
	/**
	 * The result is kept as a String here, while ScheduleBean holds its total as a Double.
	 */
	private String result;
	/**
	 * weight is a primitive int, so an absent value reads as 0, never null.
	 */
	private int weight;
	private String dimension_name;
	private String dimension_id;
	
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
	 * @return exam_name
	 */
	public String getExam_name() {
		return exam_name;
	}
	/**
	 * @param exam_name 要设置的 exam_name
	 */
	public void setExam_name(String exam_name) {
		this.exam_name = exam_name;
	}
	/**
	 * @return result
	 */
	public String getResult() {
		return result;
	}
	/**
	 * @param result 要设置的 result
	 */
	public void setResult(String result) {
		this.result = result;
	}
	/**
	 * @return weight
	 */
	public int getWeight() {
		return weight;
	}
	/**
	 * @param weight 要设置的 weight
	 */
	public void setWeight(int weight) {
		this.weight = weight;
	}
	/**
	 * @return dimension_name
	 */
	public String getDimension_name() {
		return dimension_name;
	}
	/**
	 * @param dimension_name 要设置的 dimension_name
	 */
	public void setDimension_name(String dimension_name) {
		this.dimension_name = dimension_name;
	}
	/**
	 * @return dimension_id
	 */
	public String getDimension_id() {
		return dimension_id;
	}
	/**
	 * @param dimension_id 要设置的 dimension_id
	 */
	public void setDimension_id(String dimension_id) {
		this.dimension_id = dimension_id;
	}
	@Override
	public String toString() {
		// weight is quoted like the String fields, so a weight of 30 prints as weight='30'.
		return "ScheduleExamBean{" +
				"my_id='" + my_id + '\'' +
				", exam_name='" + exam_name + '\'' +
				", result='" + result + '\'' +
				", weight='" + weight + '\'' +
				", dimension_name='" + dimension_name + '\'' +
				", dimension_id='" + dimension_id + '\'' +
				'}';
	}
}
