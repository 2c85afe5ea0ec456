/*
 * Shows one training class from the intent's "serializeEntity": cover, name, introduction, a
 * status button and a schedule fragment beneath them. The bean is read before super.onCreate
 * because the base class takes the title from it. The "list" extra decides which schedule fragment
 * is shown.
 */
package com.pelvolix.mlds.business.train.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.train.bean.TrainClassDetail;
import com.pelvolix.mlds.business.train.controller.TrainClassRoleManage;
import com.pelvolix.mlds.common.base.activity.BaseActionbarActivity;
import com.pelvolix.mlds.common.utils.ImageLoaderHelper;
import com.pelvolix.mlds.common.utils.InflaterUtils;
import com.pelvolix.mlds.common.utils.ViewUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 培训班详情：班级信息、状态按钮与排期（"serializeEntity"为TrainClassDetail，带"list"时显示该排期列表）
 */
public class TrainDetailTabActivity extends BaseActionbarActivity {

    private View baseView;
    private TrainClassDetail bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry a TrainClassDetail; the title, the texts and the button state all
        // depend on it.
        bean = (TrainClassDetail) getIntent().getSerializableExtra("serializeEntity");
        baseView = InflaterUtils.inflater(this, R.layout.train_activity_detail_tab);
        super.onCreate(savedInstanceState);
        setContentView(baseView);
        ZXYApplication.imageLoader.displayImage(bean.getCover(), (android.widget.ImageView) findViewById(R.id.iv_item_img),
                ImageLoaderHelper.configDisplay(R.drawable.default_class, R.drawable.default_class, R.drawable.default_class));
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.title), bean.getName());
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.contentTxt), bean.getTrain_introduction());
        // Whatever text and enabled state this sets depends on TrainClassRoleManage.
        TrainClassRoleManage.displayBtnStatus((Button) findViewById(R.id.btn_status), bean);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            // When "list" is present a single schedule list is shown; otherwise the tabbed
            // schedule fragment is used.
            Fragment fragment = getIntent().hasExtra("list") ? new ScheduleFragment() : new ScheduleTabFragment();
            getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    public View getSpaceView() {
        return findViewById(R.id.space_view);
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    @Override
    public String actionBarTitle() {
        return bean.getName();
    }
}
