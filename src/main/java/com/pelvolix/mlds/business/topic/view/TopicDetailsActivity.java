package com.pelvolix.mlds.business.topic.view;

import com.pelvolix.mlds.common.base.activity.ShareDetailActivity;

/**
 * 专题详情
 */
public class TopicDetailsActivity extends ShareDetailActivity {
}
