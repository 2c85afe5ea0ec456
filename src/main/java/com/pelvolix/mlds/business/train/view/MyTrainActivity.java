/*
 * Shows the user's training classes in two tabs, sign-up and started; BaseTabActivity opens the
 * sign-up tab first.
 */
package com.pelvolix.mlds.business.train.view;

import com.pelvolix.mlds.common.base.activity.BaseTabActivity;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 我的培训班：报名中、进行中两个页签
 */
public class MyTrainActivity extends BaseTabActivity {

    @Override
    protected void initTabs() {
        // The order matters: the first tab added is the one shown when the page opens.
        addTab(ResourceUtils.getString(R.string.train_tab_sign_up), new SignUpPagerFragment());
        addTab(ResourceUtils.getString(R.string.train_tab_start), new StartPagerFragment());
    }

    @Override
    public String actionBarTitle() {
        return ResourceUtils.getString(R.string.train_my_class);
    }
}
