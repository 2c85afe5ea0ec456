/*
 * Shows a question through ShareDetailActivity using the static detailBean, which must be assigned
 * before the activity starts; otherwise getDetailBean returns null.
 */
package com.pelvolix.mlds.business.question.view.question;

import com.pelvolix.mlds.business.question.bean.QQuestionDetailBean;
import com.pelvolix.mlds.common.base.activity.ShareDetailActivity;
import com.pelvolix.mlds.common.base.bean.ShareDetailBean;

/**
 * 提问详情（打开前设置detailBean）
 */
public class QQuestionDetailActivity extends ShareDetailActivity {

    public static QQuestionDetailBean detailBean;

    @Override
    protected ShareDetailBean getDetailBean() {
        return detailBean;
    }
}
