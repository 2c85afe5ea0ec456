/*
 * Shows one learning path from the PathDetailBean passed in the "serializeEntity" extra: its
 * description, a study progress line, a directory of chapters and sections, and a discussion tab,
 * with buttons to comment, score, note, favourite and abandon. onCreate draws the directory at
 * once from the bean, then starts two requests. The brief reply replaces the description with text
 * that includes target days. The offline directory reply fills the downloaded set, sets the
 * progress text and the abandon button, and redraws the directory. Tapping a section hands it to
 * TabViewPagerController, and each bottom action reports back through a Handler from
 * actionHandler.
 */
package com.pelvolix.mlds.business.path.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelvolix.mlds.business.course.bean.ScormCategoryOfflineBean;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseChapterBean;
import com.pelvolix.mlds.business.offline.bean.OfflineCourseSectionBean;
import com.pelvolix.mlds.business.path.bean.PathCourseChapterBean;
import com.pelvolix.mlds.business.path.bean.PathCourseSectionBean;
import com.pelvolix.mlds.business.path.bean.PathDetailBean;
import com.pelvolix.mlds.business.path.bean.PathDetailBriefBean;
import com.pelvolix.mlds.business.path.controller.TabBottomController;
import com.pelvolix.mlds.business.path.controller.TabViewPagerController;
import com.pelvolix.mlds.common.base.activity.SimpleActivity;
import com.pelvolix.mlds.common.base.model.dislayout.DisView;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.ToastUtils;
import com.yqdz.mlds.business.main.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 学习路线详情（"serializeEntity"为PathDetailBean）：简介、学习进度、目录与评论，底部评论、评分、笔记、收藏、放弃学习
 */
public class PathDetailActivity extends SimpleActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Codes that tell the dialog callbacks and actionHandler which action they serve.
     */
    private static final int COMMENT = 1, SCORE = 2, NOTE = 3, FAVOURITE = 4, ABANDON = 5;
    private PathDetailBean detailBean;
    private TabViewPagerController tabPagerController;
    private TabBottomController tabBottomController;
    private ListView dirLv;
    private DisView disView;
    /**目录条目对应的章与小节，章的条目小节为null*/
    private List<PathCourseChapterBean> rowChapters = new ArrayList<>();
    /**
     * Kept at the same length and order as the rows built in showDir, so one list position indexes
     * both lists.
     */
    private List<PathCourseSectionBean> rowSections = new ArrayList<>();
    /**已下载的小节id*/
    private Set<String> downloaded = new HashSet<>();
    /**
     * Starts false and changes only from a favourite reply, so the first tap always sends "1".
     */
    private boolean favourited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailBean = (PathDetailBean) getIntent().getSerializableExtra("serializeEntity");
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.path_activity_detail);
        setTitle(detailBean.getName());
        tabPagerController = new TabViewPagerController(this);
        tabPagerController.course_id = detailBean.getCourse_id();
        tabBottomController = new TabBottomController(this);
        ((TextView) findViewById(R.id.title)).setText(detailBean.getName());
        ((TextView) findViewById(R.id.contentTxt)).setText(detailBean.getDescription());
        dirLv = findViewById(R.id.lv_dir);
        dirLv.setOnItemClickListener(this);
        // The first draw uses only the bean; downloaded is still empty, so no downloaded labels
        // appear until dirHandler redraws.
        showDir();
        for (int id : new int[]{R.id.btn_tab_dir, R.id.btn_tab_dis, R.id.btn_comment, R.id.btn_score, R.id.btn_note, R.id.btn_favourite, R.id.btn_abandon}) {
            findViewById(id).setOnClickListener(this);
        }
        // Both requests run together; their replies arrive in briefHandler and dirHandler.
        tabPagerController.requestPathBrief(detailBean.getPath_id(), briefHandler);
        tabBottomController.requestScormDir(detailBean.getCourse_id(), dirHandler);
    }

    public PathDetailBean getDetailBean() {
        return detailBean;
    }

    @Override
    public TabBottomController getController() {
        return tabBottomController;
    }

    /**目录：章与小节，小节标出已下载、已学完*/
    public void showDir() {
        // Rebuilds the labels and both row lists from scratch on each call, so repeated calls from
        // dirHandler and PathStudyController do not add rows twice.
        List<String> rows = new ArrayList<>();
        rowChapters.clear();
        rowSections.clear();
        if (detailBean.getList() != null) {
            for (PathCourseChapterBean chapter : detailBean.getList()) {
                rows.add(chapter.getName());
                rowChapters.add(chapter);
                // A null section marks a chapter row, which onItemClick ignores.
                rowSections.add(null);
                for (PathCourseSectionBean section : chapter.getItemlist()) {
                    // For a section "Intro" whose id is downloaded and whose status is
                    // "completed", the label is four spaces, "Intro", then the downloaded and
                    // studied strings in that order.
                    rows.add("    " + section.getScorm_item_title()
                            + (downloaded.contains(section.getScorm_item_id()) ? ResourceUtils.getString(R.string.path_detail_downloaded) : "")
                            + ("completed".equals(section.getLesson_status()) ? ResourceUtils.getString(R.string.path_detail_studied) : ""));
                    rowChapters.add(chapter);
                    rowSections.add(section);
                }
            }
        }
        dirLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (rowSections.get(position) != null) {
            tabPagerController.studyCourse(rowChapters.get(position), rowSections.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_tab_dir || id == R.id.btn_tab_dis) {
            // The discussion view is created and added to fragment_container only on the first
            // discussion tab tap; later taps just toggle visibility.
            if (id == R.id.btn_tab_dis && disView == null) {
                disView = new DisView(this, tabPagerController);
                ((android.view.ViewGroup) findViewById(R.id.fragment_container)).addView(disView);
            }
            dirLv.setVisibility(id == R.id.btn_tab_dir ? View.VISIBLE : View.GONE);
            if (disView != null) {
                disView.setVisibility(id == R.id.btn_tab_dis ? View.VISIBLE : View.GONE);
            }
        } else if (id == R.id.btn_comment || id == R.id.btn_note) {
            final EditText input = new EditText(this);
            // action is final so the dialog callback can read which request to send.
            final int action = id == R.id.btn_comment ? COMMENT : NOTE;
            new AlertDialog.Builder(this).setTitle(((Button) v).getText()).setView(input)
                    .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (action == COMMENT) {
                                tabBottomController.requestSendDis(detailBean.getPath_id(), input.getText().toString(), actionHandler(COMMENT));
                            } else {
                                tabBottomController.requestSendNote(detailBean.getPath_id(), input.getText().toString(), actionHandler(NOTE));
                            }
                        }
                    }).show();
        } else if (id == R.id.btn_score) {
            final RatingBar rating = new RatingBar(this);
            rating.setNumStars(5);
            // Five stars with step 1, so the cast to int sends a whole score from 0 to 5.
            rating.setStepSize(1);
            new AlertDialog.Builder(this).setTitle(R.string.path_detail_score).setView(rating)
                    .setPositiveButton(R.string.common_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tabBottomController.requestSendScore(detailBean.getPath_id(), (int) rating.getRating(), "", actionHandler(SCORE));
                        }
                    }).show();
        } else if (id == R.id.btn_favourite) {
            // Sends "0" when currently favourited and "1" otherwise; favourited itself changes
            // only after the reply.
            tabBottomController.requestFavourite(detailBean.getPath_id(), favourited ? "0" : "1", actionHandler(FAVOURITE));
        } else if (id == R.id.btn_abandon) {
            // This button is enabled or disabled by dirHandler from the can_abandon value.
            tabBottomController.requestAbandonStudy(detailBean.getPath_id(), actionHandler(ABANDON));
        }
    }

    /**底部操作的结果：收藏读status，其余读result，失败时提示msg*/
    private Handler actionHandler(final int action) {
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // what 1 is ignored; any value other than 1 and 3 shows a request error toast.
                if (msg.what != 3) {
                    if (msg.what != 1) {
                        ToastUtils.show(PathDetailActivity.this, ResourceUtils.getString(R.string.common_request_exception));
                    }
                    return true;
                }
                String response = (String) msg.obj;
                if (action == FAVOURITE) {
                    // The favourite reply is judged by its status only: 1 means favourited and
                    // changes the button text, and any other value means not favourited.
                    favourited = tabBottomController.parseStatusParams(response) == 1;
                    ((Button) findViewById(R.id.btn_favourite)).setText(favourited ? R.string.path_detail_favourited : R.string.path_detail_favourite);
                } else if (tabBottomController.parseResultParams(response) == 1) {
                    ToastUtils.show(PathDetailActivity.this, ResourceUtils.getString(R.string.common_success));
                    // A successful abandon closes this screen.
                    if (action == ABANDON) {
                        finish();
                    }
                } else {
                    // On a result other than 1, the message from the reply is shown as is.
                    ToastUtils.show(PathDetailActivity.this, tabBottomController.parseMsgParams(response));
                }
                return true;
            }
        });
    }

    private Handler briefHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what 3 is handled; on failure the description from the bean stays.
            if (msg.what == 3) {
                PathDetailBriefBean brief = tabPagerController.parseBriefBean((String) msg.obj);
                // With description "D" and target_day "30", the text becomes "D", a newline, the
                // target label, "30" and the day suffix.
                if (brief != null) {
                    ((TextView) findViewById(R.id.contentTxt)).setText(brief.getDescription() + "\n" + ResourceUtils.getString(R.string.path_list_target_days)
                            + brief.getTarget_day() + ResourceUtils.getString(R.string.path_list_target_day));
                }
            }
            return true;
        }
    });

    /**课程目录的下载状态、学习进度与可否放弃*/
    private Handler dirHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 3) {
                ScormCategoryOfflineBean offlineDir = tabBottomController.parseScormOfflineDir((String) msg.obj);
                if (offlineDir != null && offlineDir.getList() != null) {
                    for (OfflineCourseChapterBean chapter : offlineDir.getList()) {
                        for (OfflineCourseSectionBean section : chapter.getItemlist()) {
                            // Any down_state other than "nodownload" counts as downloaded; ids are
                            // added by child_id, and showDir looks them up by scorm_item_id.
                            if (!section.getDown_state().equals("nodownload")) {
                                downloaded.add(section.getChild_id());
                            }
                        }
                    }
                    ((TextView) findViewById(R.id.tv_study_progress)).setText(getString(R.string.path_detail_progress, tabBottomController.calStudyProgress(offlineDir.getList())));
                    // Redraws so the new downloaded labels appear.
                    showDir();
                }
                // Runs on every what 3 reply, even when the directory could not be parsed; abandon
                // is enabled only when can_abandon is "1".
                findViewById(R.id.btn_abandon).setEnabled("1".equals(tabBottomController.parseCan_abandon((String) msg.obj)));
            }
            return true;
        }
    });
}
