/*
 * Configures BaseTrainFragment for the 进行中 (in-progress) list: the myStudyingList endpoint, menu
 * type "private" and pager type "open". It inflates the shared refresh-list layout into the
 * inherited baseView before calling super.onCreateView, so the base class sees that view. Request
 * parameters pass through unchanged.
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
 * @ClassName: StartPagerFragment
 * @Description: 进行中-公共类list
 */
public class StartPagerFragment extends BaseTrainFragment {

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = InflaterUtils.inflater(inflater,R.layout.common_refresh_list);
        super.onCreateView(inflater, container, savedInstanceState);
        return baseView;
    }

    @Override
    public String requestTaskUrl() {
        return RequestTask.getUrl("train/class/myStudyingList");
    }

    @Override
    public String getMenuType() {
        return "private";
    }

    @Override
    public String getPagerType() {
        return "open";
    }

    @Override
    public Map<String, Object> requestTaskParams(Map<String, Object> params) {
        // Adds nothing; the base parameters are sent as given.
        return params;
    }
}
