/*
 * Provides a base fragment for a list of schedule items belonging to one training class. The class
 * itself is read from the hosting activity's intent. A tap on a survey, assessment or exam item
 * first sends a permission request through a shared request handler, with the tapped item carried
 * as the callback tag. onSuccess then either opens the item's web page or shows a prompt. Any
 * other item type opens ScheduleDetailActivity, which receives both the class and the schedule.
 * Subclasses supply the root view and the reload logic, fill the list, and call setAdapter.
 */
package com.pelvolix.mlds.business.train.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvolix.mlds.business.train.adapter.ScheduleAdapter;
import com.pelvolix.mlds.business.train.bean.ScheduleBean;
import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.business.train.controller.IsCanQuestionnaire;
import com.pelvolix.mlds.business.train.view.ScheduleDetailActivity;
import com.pelvolix.mlds.common.base.activity.BaseHTMLActivity;
import com.pelvolix.mlds.common.base.bean.HTMLParamsBean;
import com.pelvolix.mlds.common.base.request.BaseLoadRequestHandler;
import com.pelvolix.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.MapParamsUtils;
import com.yqdz.mlds.business.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 排期列表基类：子类在调用onCreateView前准备好getFatherView()，其中有lv_schedule。
 * 点击问卷、评估、考试先询问能否进行，能则打开其网页，其他排期打开详情。
 */
public abstract class BaseScheduleFragment extends Fragment implements AdapterView.OnItemClickListener, LoadRequesHandlerCallBack {

    /**排期类型：问卷、评估、考试*/
    public static final String TYPE_SURVEY = "3";
    public static final String TYPE_ASSESSMENT = "4";
    public static final String TYPE_EXAM = "5";
    /**询问结果的消息id，也是未开始提示的序号*/
    private static final int CAN_SURVEY = 1, CAN_ASSESSMENT = 2, CAN_EXAM = 3;

    /**
     * Shared with the adapter built in setAdapter, so items added here appear once the adapter is
     * notified.
     */
    protected List<ScheduleBean> list = new ArrayList<>();
    protected ScheduleAdapter adapter;
    protected ListView scheduleLv;
    /**返回本页时是否重新加载*/
    protected boolean isRefreshData;
    /**
     * Created in onCreateView; item clicks and the onSuccess callback both go through this
     * handler.
     */
    private BaseLoadRequestHandler requestHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getFatherView is called twice here, so it must return the same already-inflated view,
        // and that view must contain lv_schedule.
        scheduleLv = (ListView) getFatherView().findViewById(R.id.lv_schedule);
        scheduleLv.setOnItemClickListener(this);
        requestHandler = new BaseLoadRequestHandler(getActivity(), this);
        return getFatherView();
    }

    /**
     * Call after scheduleLv exists, which means after onCreateView. The adapter keeps a reference
     * to list rather than a copy of it.
     */
    protected void setAdapter() {
        adapter = new ScheduleAdapter(getActivity(), list);
        scheduleLv.setAdapter(adapter);
    }

    public abstract View getFatherView();

    /**重新请求*/
    public abstract void reStartRequest();

    /**
     * The hosting activity's intent must carry a TrainClassDetail under "serializeEntity";
     * onItemClick dereferences the result for every item type.
     */
    public TrainClassDetail getTrainClassDetailBean() {
        return (TrainClassDetail) getActivity().getIntent().getSerializableExtra("serializeEntity");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the view's own adapter, so any header rows are accounted
        // for when the position is mapped to an item.
        ScheduleBean schedule = (ScheduleBean) parent.getItemAtPosition(position);
        String classId = getTrainClassDetailBean().getMy_id();
        if (TYPE_SURVEY.equals(schedule.getType())) {
            // Surveys are checked by survey_id alone. Assessments and exams also send the class id
            // and the "schedule" source, and they check my_id instead.
            IsCanQuestionnaire.requestCanSurvey(requestHandler, schedule.getSurvey_id(), CAN_SURVEY, schedule);
        } else if (TYPE_ASSESSMENT.equals(schedule.getType())) {
            IsCanQuestionnaire.requestCanAssessment(requestHandler, schedule.getMy_id(), classId, "schedule", CAN_ASSESSMENT, schedule);
        } else if (TYPE_EXAM.equals(schedule.getType())) {
            IsCanQuestionnaire.requestCanExam(requestHandler, schedule.getMy_id(), classId, "schedule", CAN_EXAM, schedule, "");
        } else {
            Intent intent = new Intent(getActivity(), ScheduleDetailActivity.class);
            intent.putExtra("serializeEntity", getTrainClassDetailBean());
            intent.putExtra("scheduleBean", schedule);
            startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Map<String, Object> callbackTag, String resultJson) {
        // This is the schedule passed as the tag in onItemClick, so the page that opens matches
        // the tapped row.
        ScheduleBean schedule = (ScheduleBean) callbackTag.get(MapParamsUtils.TAG);
        String result = IsCanQuestionnaire.parseResultJson(resultJson);
        if (IsCanQuestionnaire.isCanQuestionnaire(result)) {
            // Set before the web page opens so the subclass reloads when the user comes back to
            // this list.
            isRefreshData = true;
            ActivityUtils.startActivity(getActivity(), BaseHTMLActivity.class, new HTMLParamsBean(schedule.getUrl(), schedule.getName()));
        } else {
            IsCanQuestionnaire.requestPrompt(getActivity(), result, MapParamsUtils.getTag(callbackTag));
        }
    }
}
