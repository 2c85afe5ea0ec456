/*
 * Supplies the course category tree to DirLayout and reacts to tab switches on AllCourseFragment.
 * Category data is fetched over HTTP, stored locally under the type COURSE_DIR, and read back as
 * first-level or second-level lists, each starting with a header entry. The selected rule_id lives
 * in a static field, so all instances share it and each new controller resets it to empty.
 */
package com.pelvolix.mlds.business.course.controller;

import android.os.Handler;

import com.pelvolix.mlds.business.course.view.AllCourseFragment;
import com.pelvolix.mlds.common.base.model.dirlayout.DirBean;
import com.pelvolix.mlds.common.base.model.dirlayout.DirDao;
import com.pelvolix.mlds.common.base.model.dirlayout.DirLayout;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;
import com.yqdz.mlds.business.main.R;

import java.util.List;

public class CourseDirController implements DirLayout.DirControllerImpl{
    private AllCourseFragment fragment;
    private DirDao dirDao;
    public static String rule_id;

    public CourseDirController(AllCourseFragment fragment) {
        this.fragment = fragment;
        // Although it is written through this, the field is static, so each construction clears
        // the rule_id for every user of the class.
        this.rule_id = "";
        dirDao = new DirDao();
    }

    public void onPageSelected(int position) {
        // The tag of the selected page is compared with resource strings: the directory tab opens
        // the dir layout, the new and hot tabs close it, and any other tag changes nothing.
        String fragTag = fragment.setAdapter().getFragments()[position].getFragTag();
        if(fragTag.equals(preStr(R.string.course_fragment_tag_all_dir))) {
            fragment.loadDirLayout();
        }else if(fragTag.equals(preStr(R.string.course_fragment_tag_all_new))) {
            fragment.closeDirLayout(true);
        }else if(fragTag.equals(preStr(R.string.course_fragment_tag_all_hot))) {
            fragment.closeDirLayout(true);
        }
    }

    public String preStr(int id){
        return ResourceUtils.getString(id);
    }

    @Override
    public void requestDirData(Handler respone) {
        String finalUrl = RequestTask.getUrl("course/category");
        RequestParams finalParams = RequestParams.getCourseCategory();
        RequestTask.task(finalUrl,finalParams,respone);
    }

    @Override
    public boolean saveDirData(String data) {
        // Empty input returns false before any stored rows are touched.
        if(StringUtils.isEmpty(data)) return false;
        try {
            List<DirBean> dirBeans = JsonUtils.parseToObjectList(data,DirBean.class);
            for (DirBean dirBean : dirBeans) {
                // Every bean is tagged before saving so the later COURSE_DIR lookups and deletions
                // find it.
                dirBean.setDirType("COURSE_DIR");
            }
            //删除数据
            dirDao.deleteDirBeans("COURSE_DIR");
            //保存数据
            dirDao.saveDirBeans(dirBeans);
            //更新父与子关联map
            dirDao.updateDirBeanSubDirs("COURSE_DIR",dirBeans);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public List<DirBean> findFDirData(String all) {
        try {
            // The returned list gets an extra entry at index 0 titled with the given "all" text,
            // with an empty rule_id and a count from findDirCounts. The method returns null if any
            // step throws.
            List<DirBean> lists = dirDao.findDirBeans("COURSE_DIR", dirDao.findALL_My_id("COURSE_DIR", "ParentId"));
            DirBean dirBean = new DirBean();
            dirBean.setTitleName(all);//目录全部
            dirBean.setRule_id("");
            dirBean.setCount(dirDao.findDirCounts("COURSE_DIR","parent_id", "ParentId"));
            lists.add(0,dirBean);
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<DirBean> findSDirData(String title,String rule_id,String my_id) {
        try {
            // Lists the children stored under my_id and inserts at index 0 a header entry that
            // carries the given title and rule_id. It returns null on any exception.
            List<DirBean> lists = dirDao.findDirBeans("COURSE_DIR",my_id);
            DirBean dirBean = new DirBean();
            dirBean.setTitleName(title);//第一级菜单
            dirBean.setRule_id(rule_id);
            dirBean.setCount(dirDao.findDirCounts("COURSE_DIR","my_id", my_id));
            lists.add(0,dirBean);
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void reshListData(String url,String rule_id) {
        // The static rule_id is updated before the refresh, so the new value is already in place
        // when the list reloads.
        this.rule_id = rule_id;
        fragment.refreshCourseList(url);
    }

    @Override
    public void noNetWork() {
        // Without network, the fragment goes back to its last position instead of staying on the
        // new selection.
        fragment.reBackLastPosition();
    }

    @Override
    public void showNoDatas() {
        ToastUtils.show(fragment.getActivity(), ResourceUtils.getString(R.string.course_fragment_dir_nodata));
    }
}
