/*
 * Configures BaseTrainFragment for the 报名中 (applying) list: the myApplyingList endpoint, menu type
 * "private" and pager type "begin". It inflates the shared refresh-list layout into the inherited
 * baseView before calling super.onCreateView, so the base class sees that view. Request parameters
 * pass through unchanged.
 */
package com.pelvolix.mlds.business.train.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolix.mlds.business.train.base.BaseTrainFragment;
import com.pelvolix.mlds.common.utils.InflaterUtils;
import com.pelvolix.mlds.component.http.RequestTask;
import com.yqdz.mlds.business.main.R;

import java.util.Map;

/**
 * @ClassName: SignUpPagerFragment
 * @Description: 报名中-公共类list
 */
public class SignUpPagerFragment extends BaseTrainFragment {

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView =  InflaterUtils.inflater(inflater,R.layout.common_refresh_list);
        super.onCreateView(inflater, container, savedInstanceState);
        return baseView;
    }

    @Override
    public String requestTaskUrl() {
        return RequestTask.getUrl("train/class/myApplyingList");
    }

    @Override
    public String getMenuType() {
        return "private";
    }

    @Override
    public String getPagerType() {
        return "begin";
    }

    @Override
    public Map<String, Object> requestTaskParams(Map<String, Object> params) {
        // Adds nothing; the base parameters are sent as given.
        return params;
    }
}
