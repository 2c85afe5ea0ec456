/*
 * Builds a screen made of a row of equal-width tab buttons above a frame for one fragment. The
 * layout is built and initTabs runs before super.onCreate. After setContentView, the first tab is
 * clicked to show its fragment. Each tab click replaces the frame's content with the fragment
 * instance that was given to addTab.
 */
package com.pelvolix.mlds.common.base.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 页签页面：每个页签一个Fragment，打开时显示第一个
 */
public abstract class BaseTabActivity extends BaseActionbarActivity {

    private LinearLayout baseView;
    private LinearLayout tabs;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        baseView = new LinearLayout(this);
        baseView.setOrientation(LinearLayout.VERTICAL);
        tabs = new LinearLayout(this);
        baseView.addView(tabs);
        container = new FrameLayout(this);
        // replace needs a container id; generateViewId supplies one unique within the app.
        container.setId(View.generateViewId());
        baseView.addView(container);
        // initTabs must add at least one tab, because getChildAt(0) below is clicked
        // unconditionally.
        initTabs();
        super.onCreate(savedInstanceState);
        setContentView(baseView);
        tabs.getChildAt(0).performClick();
    }

    /**用addTab加入页签*/
    protected abstract void initTabs();

    protected void addTab(String text, final Fragment fragment) {
        Button tab = new Button(this);
        tab.setText(text);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same fragment instance is reused every time this tab is selected.
                getFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
            }
        });
        // Width 0 with weight 1 divides the row equally; three tabs each take a third.
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public View getBaseView() {
        return baseView;
    }
}
