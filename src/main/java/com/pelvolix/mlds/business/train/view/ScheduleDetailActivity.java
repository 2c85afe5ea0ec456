/*
 * Shows one schedule entry of a training class. It reads two serialized intent extras: the class
 * detail and the schedule entry. It inflates the layout before super.onCreate, then sets up
 * objects, widgets, listeners, data and the adapter in that fixed order. The lecturer list starts
 * with at most two lecturers and grows to the full list when the arrow is tapped. Tapping a
 * lecturer sends a teacher-detail request tagged 1, and onSuccess routes the reply JSON to the
 * lecturer detail screen. The exam section adds one TextView per exam entry. The map image opens a
 * photo viewer unless the check in onClick rejects it.
 */
package com.pelvolix.mlds.business.train.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.train.adapter.LecturerAdapter;
import com.pelvolix.mlds.business.train.bean.LecturerBean;
import com.pelvolix.mlds.business.train.bean.ScheduleBean;
import com.pelvolix.mlds.business.train.bean.ScheduleExamBean;
import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.common.base.activity.BaseActionbarActivity;
import com.pelvolix.mlds.common.base.bean.ShareBean;
import com.pelvolix.mlds.common.base.request.BaseLoadRequestHandler;
import com.pelvolix.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.pelvolix.mlds.common.base.view.dialog.ShareDialog;
import com.pelvolix.mlds.common.constant.ThirdContants;
import com.pelvolix.mlds.common.myview.scrollview.ScrollNestingListUtils;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.DrawableUtils;
import com.pelvolix.mlds.common.utils.ImageLoaderHelper;
import com.pelvolix.mlds.common.utils.InflaterUtils;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.common.utils.ListUtils;
import com.pelvolix.mlds.common.utils.MapParamsUtils;
import com.pelvolix.mlds.common.utils.MapUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.pelvolix.mlds.common.utils.ViewUtils;
import com.pelvolix.mlds.component.http.RequestTask;
import com.pelvolix.mlds.component.http.TrianRequestParams;
import com.yqdz.mlds.business.main.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 进度详情页
 */
public class ScheduleDetailActivity extends BaseActionbarActivity implements LoadRequesHandlerCallBack, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Inflated before super.onCreate, so getBaseView already returns a non-null view while the
     * base class runs.
     */
    private View baseView;
    private ImageView address;//地址图片
    private ImageView suveys_over;//任务类型图标
    private LecturerAdapter adapter;//讲师adapter
    private ListView lecturerLv;//讲师lv
    private TextView emptyLecturerPromt;//讲师为空提示
    private ImageView lecturerUpOrDown;//讲师列表上下展开按钮

    private TextView examStandard;//考察标准
    private TextView examResult;//考察结果
    private LinearLayout examItemLl;//考核结果条目容器


    /**
     * Class detail from the "serializeEntity" extra. It supplies the map URL, the share content
     * and the action bar title. initData and onClick dereference it without a null check.
     */
    private TrainClassDetail bean;
    /**
     * Schedule entry from the "scheduleBean" extra. It drives the title, times, address,
     * description, lecturers and exam section, and it is dereferenced without a null check.
     */
    private ScheduleBean scheduleBean;
    /**
     * Lecturers currently shown. This same instance is handed to LecturerAdapter, so clearing and
     * refilling it, followed by notifyDataSetChanged, updates the list view in place.
     */
    private List<LecturerBean> list;
    /**
     * Built with this activity, which implements LoadRequesHandlerCallBack, so the lecturer detail
     * reply lands in onSuccess.
     */
    private BaseLoadRequestHandler requestHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /************************数据赋值开始**************************/
        bean = (TrainClassDetail) getIntent().getSerializableExtra("serializeEntity");
        scheduleBean = (ScheduleBean) getIntent().getSerializableExtra("scheduleBean");
        /************************数据赋值结束**************************/
        baseView = InflaterUtils.inflater(this, R.layout.train_activity_schedule_detail_main);
        super.onCreate(savedInstanceState);
        setContentView(baseView);
        // Order matters: createObject makes list before initData fills it, widgets are found
        // before listeners and data touch them, and setAdapter runs last so the adapter starts
        // with the lecturers already placed.
        createObject();
        initWidget();
        setListener();
        initData();
        setAdapter();
    }

    private void initWidget() {

        address = (ImageView) baseView.findViewById(R.id.iv_address);
        suveys_over = (ImageView) baseView.findViewById(R.id.suveys_over);
        lecturerUpOrDown = (ImageView) baseView.findViewById(R.id.iv_lecturer_up_or_down);//列表上下展开按钮
        lecturerLv = (ListView) baseView.findViewById(R.id.lv_lecturer);//讲师列表
        emptyLecturerPromt = (TextView) baseView.findViewById(R.id.tv_empty_lecturer);//空视图
        examStandard = (TextView) baseView.findViewById(R.id.tv_exam_standard);//考察标准
        examResult = (TextView) baseView.findViewById(R.id.tv_exam_result);//考察结果
        examItemLl = (LinearLayout) baseView.findViewById(R.id.ll_exam_result_container);//考核结果条目容器
    }

    private void createObject() {
        requestHandler = new BaseLoadRequestHandler(this, this);
        list = new ArrayList<>();
    }

    private void initData() {

        // The same train_pic_no_map drawable is passed for all three display cases of the image
        // loader.
        ZXYApplication.imageLoader.displayImage(
                bean.getSite_map_url(),
                address,
                ImageLoaderHelper.configDisplay(R.drawable.train_pic_no_map, R.drawable.train_pic_no_map, R.drawable.train_pic_no_map));
        //讲师列表赋值
        if (ListUtils.isEmpty(scheduleBean.getList())) {
            emptyLecturerPromt.setVisibility(View.VISIBLE);
        } else if (scheduleBean.getList().size() <= 2) {
            list.addAll(scheduleBean.getList());
        } else if (scheduleBean.getList().size() > 2) {
            list.add(scheduleBean.getList().get(0));
            list.add(scheduleBean.getList().get(1));
            lecturerUpOrDown.setVisibility(View.VISIBLE);
        }
        // Type "1" and "2" pick different icons; any other value keeps the icon the layout
        // defines.
        if (StringUtils.isEquals(scheduleBean.getType(), "1")) {
            suveys_over.setImageDrawable(ResourceUtils.getDrawable(R.drawable.train_icon_teaching));
        } else if (StringUtils.isEquals(scheduleBean.getType(), "2")) {
            suveys_over.setImageDrawable(ResourceUtils.getDrawable(R.drawable.train_icon_other));
        }
        ViewUtils.setText(ViewUtils.getTextView(baseView, com.zxy.huanfu.R.id.title), scheduleBean.getName());
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.more_class_tv_start_time), ResourceUtils.getString(R.string.trian_questionnaire_start_time) + dateFormat(scheduleBean.getBegin_time()));
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.more_class_tv_end_time), ResourceUtils.getString(R.string.trian_questionnaire_end_time) + dateFormat(scheduleBean.getEnd_time()));
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.schedule_address), scheduleBean.getTrain_address());
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.schedule_desc), scheduleBean.getDescription());
        //是否隐藏分享
        if (ZXYApplication.isHideShare){
            findViewById(R.id.common_activity_share).setVisibility(View.GONE);
        } else {
            findViewById(R.id.common_activity_share).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.common_activity_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share content comes from the class detail, not the schedule entry, and the same
                // type "4" feeds both the bean and ThirdContants.getUrl.
                ShareBean shareBean =new ShareBean();
                shareBean.setShareType("4");
                shareBean.setBd_pic(bean.getCover());
                shareBean.setTitle(bean.getName());
                shareBean.setResource(R.drawable.default_class);
                shareBean.setBd_text(bean.getTrain_introduction());
                shareBean.setUrl(ThirdContants.getUrl("4",bean.getMy_id()));
                shareBean.setId(bean.getMy_id());
                shareBean.setTypeName(ResourceUtils.getString(R.string.main_menu_train));
                ShareDialog shareDialog = new ShareDialog(ScheduleDetailActivity.this,shareBean);
                if (!shareDialog.isShowing()){
                    shareDialog.show();
                }
            }
        });
        // With no exam entries only the standard line changes, to no_data; examResult and the item
        // container keep their layout state.
        if (ListUtils.isEmpty(scheduleBean.getExam_list())) {
            examStandard.setText(getResources().getString(R.string.no_data));
        } else {
            examStandard.setText(getResources().getString(R.string.exam_standard, scheduleBean.getPass_score()));
            examResult.setText(getResources().getString(R.string.exam_result, scheduleBean.getExam_total_result()));
            int size = scheduleBean.getExam_list().size();
            for (int i = 0; i < size; i++) {
                TextView item = new TextView(this);
                ScheduleExamBean schedule = scheduleBean.getExam_list().get(i);
                // A literal "%" is inserted between the two formatted parts, so a weight of 30
                // appears as "30%" before the result text.
                String concatStr = getResources().getString(R.string.exam_result_item1, schedule.getDimension_name(), schedule.getExam_name(), schedule.getWeight()) + "%" + getResources().getString(R.string.exam_result_item2, schedule.getResult());
                item.setText(concatStr);
                // setPadding takes raw pixels, so the 15 px gap between items does not scale with
                // screen density.
                item.setPadding(0, 15, 0, 0);
                item.setTextColor(getResources().getColor(R.color.dark_grey));
                examItemLl.addView(item);
            }
        }
    }

    /**
     * Keeps the first 19 characters, so a 23-character time string loses its last 4. A shorter
     * string is shown whole.
     */
    private String dateFormat(String date) {
        return date.length() > 19 ? date.substring(0, 19) : date;
    }

    private void setListener() {
        lecturerUpOrDown.setOnClickListener(this);
        lecturerLv.setOnItemClickListener(this);
        address.setOnClickListener(this);
    }

    private void setAdapter() {
        adapter = new LecturerAdapter(this, list);
        // Height is recomputed only when there is at least one lecturer to show.
        lecturerLv.setAdapter(adapter);
        if (!ListUtils.isEmpty(list)) {
            ScrollNestingListUtils.displayListViewHeight(lecturerLv);
        }
    }

    /**
     * Replaces the two-item preview with every lecturer, refreshes the shared adapter, recomputes
     * the height and hides the arrow, so expanding happens once.
     */
    private void lecturerUpOrDown() {
        list.clear();
        list.addAll(scheduleBean.getList());
        adapter.notifyDataSetChanged();
        if (!ListUtils.isEmpty(list)) {
            ScrollNestingListUtils.displayListViewHeight(lecturerLv);
        }
        lecturerUpOrDown.setVisibility(View.GONE);
    }

    /**
     * 讲师详情回调
     */
    private void lecturerListCallBack(String resultJson) {
        // Parses the teacher detail JSON into a LecturerBean and passes it to
        // LecturerDetailActivity.
        ActivityUtils.startActivity(this, LecturerDetailActivity.class, JsonUtils.parseToObjectBean(resultJson, LecturerBean.class));
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    @Override
    public String actionBarTitle() {
        // Uses the class name when the class detail is present, otherwise the train_introduction
        // string.
        return bean == null ? ResourceUtils.getString(R.string.train_introduction) : bean.getName();
    }

    @Override
    public void onSuccess(Map<String, Object> callbackTag, String resultJson) {
        // Replies without a tag are ignored; tag 1 is the lecturer detail request from
        // onItemClick, and other tags do nothing.
        if (MapUtils.isEmpty(callbackTag)) {
            return;
        }
        int type = MapParamsUtils.getTag(callbackTag);
        switch (type) {
            case 1://讲师列表
                lecturerListCallBack(resultJson);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, which matches the rows because the adapter holds the
        // same list instance.
        requestHandler.sendRequest(RequestTask.getUrl("train/class/teacherDetail"), TrianRequestParams.lecturerDetail(list.get(position).getMy_id()), MapParamsUtils.callbackTag(1));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_address:

                // The viewer opens only when a map URL exists and
                // DrawableUtils.equalsByAddress(address) is false; otherwise a toast reports the
                // missing address image.
                if (StringUtils.isEmpty(bean.getSite_map_url()) || DrawableUtils.equalsByAddress(address)) {
                    ToastUtils.show(this, ResourceUtils.getString(R.string.empty_adrress_img));
                    return;
                }
                ActivityUtils.startSimplePhotoViewActivity(this, R.drawable.train_pic_no_map, bean.getSite_map_url());
                break;
            case R.id.iv_lecturer_up_or_down:
                lecturerUpOrDown();
                break;
        }

    }
}
