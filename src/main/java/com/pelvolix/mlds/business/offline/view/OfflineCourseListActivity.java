/*
 * Shows the logged-in user's locally stored course chapters and their sections as one flat list,
 * and opens a tapped section through OfflineStudyController. onCreate reads chapters from the
 * LitePal database filtered by organisation and user id, loads each chapter's sections with the
 * same filter, and appends the chapter followed by its sections to rows. SectionAdapter draws
 * straight from that shared list, and setIsStudy lets other code mark a section as studied and
 * refresh the list.
 */
package com.pelvolix.mlds.business.offline.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolix.mlds.business.main.ZXYApplication;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseChapterBean;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseSectionBean;
import com.pelvolix.mlds.business.offline.controller.OfflineCourseController;
import com.pelvolix.mlds.business.offline.controller.OfflineStudyController;
import com.pelvolix.mlds.common.base.activity.SimpleActivity;
import com.pelvolix.mlds.common.base.adapter.ListAdapter;
import com.yqdz.mlds.business.main.R;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载课程的离线学习：登录用户本地的章与小节，学过的标出
 */
public class OfflineCourseListActivity extends SimpleActivity implements AdapterView.OnItemClickListener {

    private OfflineCourseController controller = new OfflineCourseController();
    private OfflineStudyController studyController;
    /**章与小节依次排列*/
    private List<Object> rows = new ArrayList<>();
    private SectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studyController = new OfflineStudyController(this);
        // Both queries use these same two values, so sections are scoped to the same login as
        // their chapter.
        String org = ZXYApplication.getLogin_Org(), user = ZXYApplication.getUserId_2();
        for (OfflineCourseChapterBean chapter : DataSupport.where("orgName = ? and user_id = ?", org, user).find(OfflineCourseChapterBean.class)) {
            // Sections are matched to a chapter by its course_id and parent_id; the list is stored
            // on the chapter before being copied into rows.
            chapter.setItemlist(DataSupport.where("orgName = ? and user_id = ? and course_id = ? and parent_id = ?", org, user, chapter.getCourse_id(), chapter.getParent_id())
                    .find(OfflineCourseSectionBean.class));
            rows.add(chapter);
            rows.addAll(chapter.getItemlist());
        }
        ListView listView = new ListView(this);
        adapter = new SectionAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Chapter rows act as headers and ignore taps.
        if (rows.get(position) instanceof OfflineCourseSectionBean) {
            int chapterRow = position;
            // Walks back to the nearest chapter row; for rows [chapter A, s0, s1, chapter B, s2],
            // tapping position 4 stops at 3 and passes index 0 within chapter B, while tapping
            // position 2 stops at 0 and passes index 1.
            while (!(rows.get(chapterRow) instanceof OfflineCourseChapterBean)) {
                chapterRow--;
            }
            OfflineCourseChapterBean chapter = (OfflineCourseChapterBean) rows.get(chapterRow);
            studyController.aesDecriptOpen(chapter.getCourse_id(), chapter, (OfflineCourseSectionBean) rows.get(position),
                    position, position - chapterRow - 1);
        }
    }

    @Override
    public SimpleControllerImpl getController() {
        return controller;
    }

    public SectionAdapter getAdapter() {
        return adapter;
    }

    public String preStr(int id) {
        return getString(id);
    }

    /**章与小节，已学习的小节标出*/
    public class SectionAdapter extends ListAdapter {

        SectionAdapter() {
            super(OfflineCourseListActivity.this, rows);
        }

        /**标记小节已学习*/
        public void setIsStudy(String childId) {
            for (Object row : rows) {
                if (row instanceof OfflineCourseSectionBean && ((OfflineCourseSectionBean) row).getChild_id().equals(childId)) {
                    ((OfflineCourseSectionBean) row).setIsStudy("studyed");
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = new TextView(context);
            text.setPadding(30, 24, 30, 24);
            Object row = rows.get(position);
            if (row instanceof OfflineCourseChapterBean) {
                text.setText(((OfflineCourseChapterBean) row).getName());
            } else {
                OfflineCourseSectionBean section = (OfflineCourseSectionBean) row;
                // A section counts as studied when isStudy equals "studyed", the same value
                // setIsStudy writes.
                text.setText("    " + section.getName() + ("studyed".equals(section.getIsStudy()) ? getString(R.string.offline_studyed) : ""));
            }
            return text;
        }
    }
}
