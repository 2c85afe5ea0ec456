/*
 * Loads a training class's schedule from the server and shows it in the inherited list view. It
 * swaps between that list and a prompt view for loading, network errors and server errors; showing
 * one always hides the other. A request starts on creation, refresh, reStartRequest and on resume
 * when isRefreshData is set. Replies arrive on the handler as message codes: 1 loading, 3 result
 * JSON, and 4 or 7 failure.
 */
package com.pelvolix.mlds.business.train.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolix.mlds.business.train.base.BaseScheduleFragment;
import com.pelvolix.mlds.business.train.bean.ScheduleBean;
import com.pelvolix.mlds.common.base.view.prompt.BasePromptView;
import com.pelvolix.mlds.common.base.view.prompt.PromptOnclickCallBack;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.common.utils.PhoneUtils;
import com.pelvolix.mlds.component.http.RequestTask;
import com.pelvolix.mlds.component.http.TrianRequestParams;
import com.yqdz.mlds.business.main.R;

import java.util.List;

/**
 * @ 排期
 * @ScheduleTabFragment
 */
public class ScheduleTabFragment extends BaseScheduleFragment implements PromptOnclickCallBack {

    private View baseView;
    private BasePromptView promptView;//提示视图

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = LayoutInflater.from(getActivity()).inflate(R.layout.trian_fragment_specific_schedule, null);
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
        startRequest();
        return baseView;
    }

    private void initView() {
        ((TrainDetailTabActivity) getActivity()).getSpaceView().setVisibility(View.GONE);
        setAdapter();
        // promptView must exist before displayLv(false) uses it; the list starts hidden behind the
        // prompt.
        promptView = new BasePromptView(getActivity(), this, baseView);
        displayLv(false);
    }

    @Override
    public View getFatherView() {
        return baseView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((TrainDetailTabActivity) getActivity()).getSpaceView().setVisibility(View.GONE);
    }

    /**
     * 开始请求
     */
    private void startRequest() {
        // Without a network no request is sent, and the network error prompt replaces the list.
        if (PhoneUtils.isNetworkOk(getActivity())) {
            RequestTask.task(RequestTask.getUrl("train/schedule/scheduleList"), TrianRequestParams.scheduleList(getTrainClassDetailBean().getMy_id()), handler);
        } else {
            promptView.displayNetworkError();
        }
    }


    /**
     * Returning true marks every message handled; codes other than 1, 3, 4 and 7 change nothing.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://加载中
                    promptView.displayLoad();
                    displayLv(false);
                    break;
                case 3://请求结果
                    doScheduleClickCallBack((String) msg.obj);
                    break;
                case 4:
                case 7:
                    promptView.displayServiceError();
                    displayLv(false);
                    break;
            }
            return true;
        }
    });

    /**
     * 排期tab回调
     */
    private void doScheduleClickCallBack(String resultJson) {
        // The parsed list replaces the adapter contents, and the list is shown even when it is
        // empty.
        List<ScheduleBean> list = JsonUtils.parseToObjectList(resultJson, ScheduleBean.class);
        adapter.refresh(list);
        displayLv(true);
    }

    private void displayLv(boolean isShow) {
        scheduleLv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        promptView.displayLayout(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void refresh(int clickFlag) {
        startRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before requesting, so one setting triggers exactly one reload.
        if (isRefreshData) {
            isRefreshData = false;
            startRequest();
        }
    }

    @Override
    public void reStartRequest() {
        startRequest();
    }
}
