/*
 * Binds each course in a list to the shared image-and-text item layout, filling in the cover
 * image, the name and the description from a ScormCategoryBean.
 */
package com.pelvolix.mlds.business.course.adapter;

import android.content.Context;

import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;
import com.pelvolix.mlds.common.base.adapter.SimpleListAdapter;
import com.yqdz.mlds.business.main.R;

import java.util.List;

/**
 * 课程列表：封面、名称、简介
 */
public class CourseListAdapter extends SimpleListAdapter {

	public CourseListAdapter(Context context, List<?> list) {
		super(context, list);
	}

	@Override
	public int getLayout() {
		return R.layout.common_item_image_text;
	}

	@Override
	public void initEvent(Object item) {
		// Every list item must be a ScormCategoryBean, or this cast throws.
		ScormCategoryBean course = (ScormCategoryBean) item;
		ImageLoadDefault(R.id.iv_item_img, R.drawable.default_course, course.getCover());
		TitleTest(course.getName());
		TextView(R.id.contentTxt).setText(course.getDescription());
	}
}
