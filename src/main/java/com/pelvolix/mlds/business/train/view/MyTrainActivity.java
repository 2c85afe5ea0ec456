package com.pelvolix.mlds.business.train.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelvolix.mlds.common.base.activity.BaseActionbarActivity;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 我的培训班：报名中、进行中两个页签
 */
public class MyTrainActivity extends BaseActionbarActivity {

    private LinearLayout baseView;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        baseView = new LinearLayout(this);
        baseView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        baseView.addView(tabs);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        baseView.addView(container);
        addTab(tabs, R.string.train_tab_sign_up, new SignUpPagerFragment());
        addTab(tabs, R.string.train_tab_start, new StartPagerFragment());
        super.onCreate(savedInstanceState);
        setContentView(baseView);
        tabs.getChildAt(0).performClick();
    }

    private void addTab(LinearLayout tabs, int textId, final Fragment fragment) {
        Button tab = new Button(this);
        tab.setText(ResourceUtils.getString(textId));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
            }
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    @Override
    public String actionBarTitle() {
        return ResourceUtils.getString(R.string.train_my_class);
    }
}
