/*
 * Shows one lecturer from the intent's "serializeEntity", using the shared image-text layout. The
 * head photo goes in the image slot; name, title and level go in the title line; phone, email and
 * brief go in the body. The lecturer's name is also the action bar title.
 */
package com.pelvolix.mlds.business.train.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.train.bean.LecturerBean;
import com.pelvolix.mlds.common.base.activity.BaseActionbarActivity;
import com.pelvolix.mlds.common.utils.ImageLoaderHelper;
import com.pelvolix.mlds.common.utils.InflaterUtils;
import com.pelvolix.mlds.common.utils.ViewUtils;
import com.yqdz.mlds.business.main.R;

/**
 * 讲师详情（"serializeEntity"为LecturerBean）
 */
public class LecturerDetailActivity extends BaseActionbarActivity {

    private View baseView;
    private LecturerBean lecturer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be read before super.onCreate, because the base class calls actionBarTitle during
        // that call and actionBarTitle reads lecturer.
        lecturer = (LecturerBean) getIntent().getSerializableExtra("serializeEntity");
        baseView = InflaterUtils.inflater(this, R.layout.common_item_image_text);
        super.onCreate(savedInstanceState);
        setContentView(baseView);
        ZXYApplication.imageLoader.displayImage(lecturer.getHead_photo(), (ImageView) baseView.findViewById(R.id.iv_item_img),
                ImageLoaderHelper.configDisplay(R.drawable.default_head, R.drawable.default_head, R.drawable.default_head));
        // The three parts are joined with two spaces each; for example name "A", title "B" and
        // level "C" give "A  B  C".
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.title), lecturer.getName() + "  " + lecturer.getTitle() + "  " + lecturer.getLevel());
        // Phone and email each take one line, and a blank line separates them from the brief.
        ViewUtils.setText(ViewUtils.getTextView(baseView, R.id.contentTxt), lecturer.getPhone() + "\n" + lecturer.getEmail() + "\n\n" + lecturer.getBrief());
    }

    @Override
    public View getBaseView() {
        return baseView;
    }

    @Override
    public String actionBarTitle() {
        return lecturer.getName();
    }
}
