/*
 * Course detail screen. It reads the course from the intent and builds the video player, the
 * catalogue and comment tabs and the status views. It then asks CourseDetailController for the
 * detail, study and exam status and for the catalogue, whose response arrives in onSuccess and
 * fills the tab's DetailDirView. Video completion and a back press during playback both go through
 * CourseStudyController.saveCurrentToNextScorm with the player's media, position and in-time. The
 * current course sits in a static field, so it is shared by every instance and holds the one from
 * the latest onCreate.
 */
package com.pelvolix.mlds.business.course.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolix.mlds.business.course.bean.CourseDetailBean;
import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;
import com.pelvolix.mlds.business.course.controller.CourseDetailController;
import com.pelvolix.mlds.business.course.controller.CourseStudyController;
import com.pelvolix.mlds.common.base.activity.SimpleActivity;
import com.pelvolix.mlds.common.base.model.media.vitamio.VitamioPlayerLayout;
import com.pelvolix.mlds.common.base.request.BaseLoadRequestHandler;
import com.pelvolix.mlds.common.base.request.LoadRequesHandlerCallBack;
import com.pelvolix.mlds.component.download.NetWork2G3G4G;
import com.yqdz.mlds.business.main.R;

import java.util.Map;

/**
 * 课程详情（"serializeEntity"为ScormCategoryBean，"position"为先显示的页签）：
 * 页面内视频、学习状态、课程考试、评分，目录与评论页签
 */
public class CourseDetailActivity extends SimpleActivity implements LoadRequesHandlerCallBack, NetWork2G3G4G.NetWorkImpl {

    /**当前课程*/
    public static ScormCategoryBean categoryBean;
    /**学习完成度*/
    public static int studyCompleted;
    /**
     * Starts as an empty bean; getDetailBean hands this same object to the controllers and views.
     */
    private CourseDetailBean detailBean = new CourseDetailBean();
    private CourseDetailController controller;
    private VitamioPlayerLayout vedioView;
    private DetailTabView tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the "serializeEntity" extra; without it categoryBean is null and setTitle below
        // throws.
        categoryBean = (ScormCategoryBean) getIntent().getSerializableExtra("serializeEntity");
        setContentView(R.layout.course_activity_detail);
        setTitle(categoryBean.getName());
        ((TextView) findViewById(R.id.title)).setText(categoryBean.getDescription());
        vedioView = (VitamioPlayerLayout) findViewById(R.id.vedio_view);
        controller = new CourseDetailController(this);
        // The tab view is created before the catalogue request is sent, so onSuccess has tabView
        // to fill.
        tabView = new DetailTabView(this, getIntent().getIntExtra("position", 0));
        ((ViewGroup) findViewById(R.id.fragment_container)).addView(tabView);
        // On playback end the first two flags are false and true; on a back press they are true
        // and false. Both calls pass the player's media bean, current position and in-time.
        vedioView.setOnCompletionListener(mp -> getStudyController().saveCurrentToNextScorm(false, true,
                vedioView.getMediaPlayBean(), vedioView.getVideoViewCurrentPosition(), vedioView.getInTime()));
        controller.initDetailBean();
        controller.initStudyStatus();
        controller.initCourseExamStatus();
        // The loading handler reports back to this activity as LoadRequesHandlerCallBack, which is
        // how the result reaches onSuccess.
        controller.requestScormDir(new BaseLoadRequestHandler(this, this), categoryBean.getMy_id());
    }

    private CourseStudyController getStudyController() {
        // Returns the same CourseStudyController on every call, reached through the tab pager
        // controller.
        return controller.getTabPagerController().getStudyController();
    }

    /**目录*/
    @Override
    public void onSuccess(Map<String, Object> callbackTag, String resultJson) {
        ScormCategoryBean dir = controller.parseScormDir(resultJson);
        // When parseScormDir returns null, the catalogue is left as it was.
        if (dir != null) {
            tabView.getDetailDirView().setChapterBeans(dir.getList());
        }
    }

    /**非WiFi下确定继续播放*/
    @Override
    public void requestPlayInfoStartStudy() {
        getStudyController().requestPlayInfoStartStudy();
    }

    /**视频播放中返回时先保存进度，保存后关闭*/
    @Override
    public void onBackPressed() {
        // isPlayVedioNow is a static flag on the player class, read at the moment of the press.
        if (VitamioPlayerLayout.isPlayVedioNow) {
            getStudyController().saveCurrentToNextScorm(true, false, vedioView.getMediaPlayBean(), vedioView.getVideoViewCurrentPosition(), vedioView.getInTime());
        } else {
            super.onBackPressed();
        }
    }

    /**返回View，弹窗以其为位置时不与showAtLocation(IBinder…)混淆*/
    @Override
    @SuppressWarnings("unchecked")
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public String preStr(int id) {
        return getString(id);
    }

    public CourseDetailBean getDetailBean() {
        return detailBean;
    }

    @Override
    public CourseDetailController getController() {
        return controller;
    }

    public VitamioPlayerLayout getVedioView() {
        return vedioView;
    }

    public DetailTabView getTabViewPager() {
        return tabView;
    }

    public DetailStudyView getStudyView() {
        // Each of these getters looks the view up again by id and casts it, so the layout must
        // hold that id with that type.
        return (DetailStudyView) findViewById(R.id.study_view);
    }

    public DetailExamView getExamView() {
        return (DetailExamView) findViewById(R.id.exam_view);
    }

    public DetailBottomView getTabBottomView() {
        return (DetailBottomView) findViewById(R.id.bottom_view);
    }
}
