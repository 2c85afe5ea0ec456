/*
 * Shows a schedule list handed over by the host activity. After inflating its layout and letting
 * BaseScheduleFragment set up, it reads the "list" extra into the inherited list and then attaches
 * the adapter, so the data is in place before setAdapter. reStartRequest does nothing, since
 * nothing is fetched here.
 */
package com.pelvolix.mlds.business.train.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolix.mlds.business.train.base.BaseScheduleFragment;
import com.pelvolix.mlds.common.utils.InflaterUtils;
import com.yqdz.mlds.business.main.R;

import java.util.List;

/**
 * 进度
 *
 * @ClassName: ScheduleFragment
 */
public class ScheduleFragment extends BaseScheduleFragment {

    private View baseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = InflaterUtils.inflater(inflater,R.layout.trian_fragment_schedule);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        setAdapter();
        return baseView;
    }

    private void initView() {
        list = (List) getActivity().getIntent().getSerializableExtra("list");
    }

    @Override
    public View getFatherView() {
        return baseView;
    }

    @Override
    public void reStartRequest() {

    }
}
