/*
 * Binds each learning-path row: cover image with a default drawable, the name, the description,
 * then one of two detail lines chosen by the tab tag passed to the constructor. The tag is
 * compared, ignoring case, with the "all paths" string resource. That tab shows target days; any
 * other tab shows where the path came from, mapped from a numeric type code by getResource.
 */
package com.pelvolix.mlds.business.path.adapter;

import android.content.Context;
import android.view.View;

import com.pelvolix.mlds.business.path.bean.PathBean;
import com.pelvolix.mlds.common.base.adapter.SimpleListAdapter;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.yqdz.mlds.business.main.R;

import java.util.List;

public class PathListAdapter extends SimpleListAdapter {

    /**
     * Read on every bind with equalsIgnoreCase, so it must not be null.
     */
    private String mFragmentTag;

    public PathListAdapter(Context context, List<?> list, String fragment_tag) {
        super(context, list);
        mFragmentTag = fragment_tag;
    }

    @Override
    public int getLayout() {
        return R.layout.path_item_study_path;
    }

    @Override
    public void initEvent(Object o) {
        // Every list element is assumed to be a PathBean; any other type throws ClassCastException
        // here.
        PathBean pathBean = (PathBean) o;
        ImageLoadDefault(R.id.more_survey_logo_Img, R.drawable.default_route, pathBean.getCover());
        TitleTest(pathBean.getName());
        TextView(R.id.contentTxt).setText(pathBean.getDescription());
        if (mFragmentTag.equalsIgnoreCase(ResourceUtils.getString(R.string.path_fragment_tag_all))) {
            // An empty or missing target day shows the "null" suffix string instead of a number
            // followed by the day unit.
            if(StringUtils.isEmpty(pathBean.getTarget_day())){
                TextView(R.id.tv_studypath_days).setText(ResourceUtils.getString(R.string.path_list_target_days)
                        + ResourceUtils.getString(R.string.path_list_target_days_null));
            }else{
                TextView(R.id.tv_studypath_days).setText(ResourceUtils.getString(R.string.path_list_target_days)
                        + pathBean.getTarget_day() + ResourceUtils.getString(R.string.path_list_target_day));
            }
            // Each branch sets both visibilities, so exactly one of the days and source lines
            // shows for a row.
            TextView(R.id.tv_studypath_days).setVisibility(View.VISIBLE);
            TextView(R.id.tv_mypath_from).setVisibility(View.GONE);
        } else {
            // For example, type "3" yields the prefix plus "规则推送"; a null or unrecognised type
            // yields the prefix plus "无".
            TextView(R.id.tv_mypath_from).setText(ResourceUtils.getString(R.string.path_list_resource) + getResource(pathBean.getType()));
            TextView(R.id.tv_studypath_days).setVisibility(View.GONE);
            TextView(R.id.tv_mypath_from).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将路线来源类型编号转换为显示文字
     * @param type 来源类型编号 1~5，其他返回"无"
     */
    private String getResource(String type){
        // The literal is the receiver, so a null type just fails every comparison and ends in the
        // final else instead of throwing.
        if("1".equalsIgnoreCase(type)){
            return "自主注册";
        }else if("2".equalsIgnoreCase(type)){
            return "学习请求";
        }else if("3".equalsIgnoreCase(type)){
            return "规则推送";
        }else if("4".equalsIgnoreCase(type)){
            return "职位推送";
        }else if("5".equalsIgnoreCase(type)){
            return "工作角色推送";
        }else {
            return "无";
        }

    }
}
