/*
 * Starts activities with explicit intents and passes data as extras. Every object payload goes
 * under the "serializeEntity" key, so target activities read that key. Courses also carry
 * "position", and the photo viewer reads "defaultImg" and "url".
 */
package com.pelvolix.mlds.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;
import com.pelvolix.mlds.business.course.view.CourseDetailActivity;
import com.pelvolix.mlds.business.doc.bean.DocDetailBean;
import com.pelvolix.mlds.business.exam.bean.ExamDetailBean;
import com.pelvolix.mlds.business.path.bean.PathDetailBean;
import com.pelvolix.mlds.business.path.view.PathDetailActivity;
import com.pelvolix.mlds.common.base.activity.BaseHTMLActivity;
import com.pelvolix.mlds.common.base.activity.SimplePhotoViewActivity;
import com.pelvolix.mlds.common.base.bean.HTMLParamsBean;

import java.io.Serializable;

/**
 * 页面跳转
 */
public class ActivityUtils {

	public static void startActivity(Context context, Class<?> clazz) {
		context.startActivity(new Intent(context, clazz));
	}

	/**对象以"serializeEntity"传递*/
	public static void startActivity(Context context, Class<?> clazz, Serializable entity) {
		Intent intent = new Intent(context, clazz);
		intent.putExtra("serializeEntity", entity);
		context.startActivity(intent);
	}

	/**查看图片*/
	public static void startSimplePhotoViewActivity(Context context, int defaultDrawableId, String url) {
		// The placeholder drawable id and the image address travel as separate extras.
		Intent intent = new Intent(context, SimplePhotoViewActivity.class);
		intent.putExtra("defaultImg", defaultDrawableId);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	/**
	 * 课程详情
	 * @param position 先显示的页签：0 目录，1 评论
	 */
	public static void startCourseActivity(Context context, ScormCategoryBean categoryBean, int position) {
		Intent intent = new Intent(context, CourseDetailActivity.class);
		intent.putExtra("serializeEntity", categoryBean);
		intent.putExtra("position", position);
		context.startActivity(intent);
	}

	/**文档：在网页中打开*/
	public static void startDocActivity(Context context, DocDetailBean docDetailBean) {
		// The doc's address and name are wrapped in HTMLParamsBean and sent to the web page
		// activity under the same "serializeEntity" key.
		startActivity(context, BaseHTMLActivity.class, new HTMLParamsBean(docDetailBean.getUrl(), docDetailBean.getName()));
	}

	public static void startExamActivity(Context context, ExamDetailBean examDetailBean, Class<?> clazz) {
		// The caller picks the target activity; the bean goes under "serializeEntity".
		startActivity(context, clazz, examDetailBean);
	}

	/**学习路线详情*/
	public static void startPathDetailActivity(Context context, PathDetailBean detailBean) {
		startActivity(context, PathDetailActivity.class, detailBean);
	}

	public static void finishActivity(Activity activity) {
		// Null is ignored, so callers can pass an activity that may already be gone.
		if (activity != null) {
			activity.finish();
		}
	}
}
