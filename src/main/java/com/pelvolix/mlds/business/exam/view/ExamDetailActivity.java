package com.pelvolix.mlds.business.exam.view;

import com.pelvolix.mlds.common.base.activity.ShareDetailActivity;

/**
 * 考试详情
 */
public class ExamDetailActivity extends ShareDetailActivity {
}
