/*
 * Adds three tabs, each a PathListFragment whose tag argument is the same localized string shown
 * as the tab title, and uses the path title string in the action bar.
 */
package com.pelvolix.mlds.business.path.view;

import com.pelvolix.mlds.common.base.activity.BaseTabActivity;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 学习路线：全部、已完成、学习中三个页签
 */
public class PathListActivity extends BaseTabActivity {

    @Override
    protected void initTabs() {
        for (int tag : new int[]{R.string.path_fragment_tag_all, R.string.path_fragment_tag_my_finish, R.string.path_fragment_tag_my_studing}) {
            addTab(ResourceUtils.getString(tag), PathListFragment.newInstance(ResourceUtils.getString(tag)));
        }
    }

    @Override
    public String actionBarTitle() {
        return ResourceUtils.getString(R.string.path_title);
    }
}
