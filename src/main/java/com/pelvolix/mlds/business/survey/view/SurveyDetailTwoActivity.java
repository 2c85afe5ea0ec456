package com.pelvolix.mlds.business.survey.view;

import com.pelvolix.mlds.common.base.activity.ShareDetailActivity;

/**
 * 问卷调查详情
 */
public class SurveyDetailTwoActivity extends ShareDetailActivity {
}
