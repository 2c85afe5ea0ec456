/*
 * Shows a shared item's name and description in the image-text layout, with an "enter" button that
 * opens the item's url in BaseHTMLActivity. getDetailBean is the hook subclasses override to
 * supply the bean another way. It runs before super.onCreate because the title comes from the
 * bean's name.
 */
package com.pelvolix.mlds.common.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelvolix.mlds.common.base.bean.HTMLParamsBean;
import com.pelvolix.mlds.common.base.bean.ShareDetailBean;
import com.pelvolix.mlds.common.utils.ActivityUtils;
import com.pelvolix.mlds.common.utils.InflaterUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.common.utils.ViewUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 分享打开的内容的详情（默认"serializeEntity"传入）：名称、简介，有地址时可进入
 */
public class ShareDetailActivity extends BaseActionbarActivity implements View.OnClickListener {

    private View baseView;
    private ShareDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        detailBean = getDetailBean();
        baseView = InflaterUtils.inflater(this, R.layout.common_item_image_text);
        super.onCreate(savedInstanceState);
        Button enter = new Button(this);
        enter.setText(R.string.common_enter);
        enter.setOnClickListener(this);
        // With an empty url the button is GONE and takes no space, so onClick cannot fire without
        // an address.
        enter.setVisibility(StringUtils.isEmpty(detailBean.getUrl()) ? View.GONE : View.VISIBLE);
        ((android.view.ViewGroup) baseView).addView(enter);
        // The layout root must be a ViewGroup, since the enter button is added to it directly.
        setContentView(baseView);
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.title), detailBean.getName());
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.contentTxt), detailBean.getDescription());
    }

    protected ShareDetailBean getDetailBean() {
        // By default the bean comes from "serializeEntity". Subclasses with data elsewhere
        // override this method, and it must not return null.
        return (ShareDetailBean) getIntent().getSerializableExtra("serializeEntity");
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.startActivity(this, BaseHTMLActivity.class, new HTMLParamsBean(detailBean.getUrl(), detailBean.getName()));
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    @Override
    public String actionBarTitle() {
        return detailBean.getName();
    }
}
