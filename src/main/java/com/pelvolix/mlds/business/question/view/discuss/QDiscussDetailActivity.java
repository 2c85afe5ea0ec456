/*
 * Shows a discussion through ShareDetailActivity using the static detailBean, which must be
 * assigned before the activity starts; otherwise getDetailBean returns null.
 */
package com.pelvolix.mlds.business.question.view.discuss;

import com.pelvolix.mlds.business.question.bean.QDiscussDetailBean;
import com.pelvolix.mlds.common.base.activity.ShareDetailActivity;
import com.pelvolix.mlds.common.base.bean.ShareDetailBean;

/**
 * 交流详情（打开前设置detailBean）
 */
public class QDiscussDetailActivity extends ShareDetailActivity {

    public static QDiscussDetailBean detailBean;

    @Override
    protected ShareDetailBean getDetailBean() {
        return detailBean;
    }
}
