/*
 * Drives the course detail screen of CourseDetailActivity: the constructor creates the tab pager,
 * bottom-tab and exam pager controllers, and the class copies course header data from the
 * activity's static categoryBean into a CourseDetailBean. It then shows the study or exam views
 * according to that bean's apply and exam statuses. initDetailBean must run before initStudyStatus
 * and initCourseExamStatus, because both read activity.getDetailBean(), and all three need
 * CourseDetailActivity.categoryBean to be set first. The directory is requested through
 * requestScormDir, and the response text is turned into a ScormCategoryBean by parseScormDir.
 */
package com.pelvolix.mlds.business.course.controller;

import com.pelvolix.mlds.business.course.bean.CourseDetailBean;
import com.pelvolix.mlds.business.course.bean.ScormCategoryBean;
import com.pelvolix.mlds.business.course.view.CourseDetailActivity;
import com.pelvolix.mlds.business.course.view.DetailExamView;
import com.pelvolix.mlds.common.base.activity.SimpleActivity;
import com.pelvolix.mlds.common.base.model.dislayout.DisControllerImpl;
import com.pelvolix.mlds.common.base.model.exam.ExamPagerController;
import com.pelvolix.mlds.common.base.request.BaseLoadRequestHandler;
import com.pelvolix.mlds.common.utils.JsonUtils;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.pelvolix.mlds.component.http.RequestParams;
import com.pelvolix.mlds.component.http.RequestTask;
import com.yqdz.mlds.business.main.R;

public class CourseDetailController implements SimpleActivity.SubDisControllerImpl {
    private TabBottomController tabBottomController;
    private TabViewPagerController tabPagerController;
    private CourseDetailActivity activity;
    private ExamPagerController pagerController;

    public CourseDetailController(CourseDetailActivity courseDetailActivity){
        this.activity = courseDetailActivity;
        this.tabPagerController = new TabViewPagerController(courseDetailActivity);
        this.tabBottomController = new TabBottomController(courseDetailActivity);
        this.pagerController = new ExamPagerController(activity,"course_exam");
    }

    public TabViewPagerController getTabPagerController() {
        return tabPagerController;
    }

    public TabBottomController getTabBottomController() {
        return tabBottomController;
    }

    public ExamPagerController getPagerController(){
        return pagerController;
    }

    /**
     * 加载静态数据
     */
    public void initDetailBean(){

        // Fills the activity's existing detail bean in place, field by field; note that
        // categoryBean's my_id becomes course_id and its cover becomes cover_url.
        activity.getDetailBean().setExam_status(CourseDetailActivity.categoryBean.getExam_status());
        activity.getDetailBean().setApply_status(CourseDetailActivity.categoryBean.getApply_status());
        activity.getDetailBean().setIs_scored(CourseDetailActivity.categoryBean.getIs_scored());
        activity.getDetailBean().setIs_favourited(CourseDetailActivity.categoryBean.getIs_favourited());
        activity.getDetailBean().setCan_abandon(CourseDetailActivity.categoryBean.getCan_abandon());
        activity.getDetailBean().setCourse_id(CourseDetailActivity.categoryBean.getMy_id());
        activity.getDetailBean().setName(CourseDetailActivity.categoryBean.getName());
        activity.getDetailBean().setDescription(CourseDetailActivity.categoryBean.getDescription());
        activity.getDetailBean().setCompleted_rate(CourseDetailActivity.categoryBean.getCompleted_rate());
        activity.getDetailBean().setCover_url(CourseDetailActivity.categoryBean.getCover());
        activity.getDetailBean().setRegister_id(CourseDetailActivity.categoryBean.getRegister_id());
        activity.getDetailBean().setExam_id(CourseDetailActivity.categoryBean.getExam_id());
        activity.getDetailBean().setClient_type(CourseDetailActivity.categoryBean.getClient_type());
        // Also publishes the completion rate into the static CourseDetailActivity.studyCompleted,
        // a step initDetailBean2 does not take.
        CourseDetailActivity.studyCompleted=activity.getDetailBean().getCompleted_rate();
    }

    /**
     * 加载静态数据
     */
    public CourseDetailBean initDetailBean2(){
        // Builds a new, separate bean from the same source fields and leaves both the activity's
        // detail bean and the static studyCompleted untouched.
        CourseDetailBean courseDetailBean = new CourseDetailBean();
        courseDetailBean.setExam_status(CourseDetailActivity.categoryBean.getExam_status());
        courseDetailBean.setApply_status(CourseDetailActivity.categoryBean.getApply_status());
        courseDetailBean.setIs_scored(CourseDetailActivity.categoryBean.getIs_scored());
        courseDetailBean.setIs_favourited(CourseDetailActivity.categoryBean.getIs_favourited());
        courseDetailBean.setCan_abandon(CourseDetailActivity.categoryBean.getCan_abandon());
        courseDetailBean.setCourse_id(CourseDetailActivity.categoryBean.getMy_id());
        courseDetailBean.setName(CourseDetailActivity.categoryBean.getName());
        courseDetailBean.setDescription(CourseDetailActivity.categoryBean.getDescription());
        courseDetailBean.setCompleted_rate(CourseDetailActivity.categoryBean.getCompleted_rate());
        courseDetailBean.setCover_url(CourseDetailActivity.categoryBean.getCover());
        courseDetailBean.setRegister_id(CourseDetailActivity.categoryBean.getRegister_id());
        courseDetailBean.setExam_id(CourseDetailActivity.categoryBean.getExam_id());
        courseDetailBean.setClient_type(CourseDetailActivity.categoryBean.getClient_type());
        return courseDetailBean;
    }

    /**
     *学习状态，动态调整
     */
    public void initStudyStatus(){
        try {
            // Statuses 0 to 3 go straight to the study view as its state; 4 shows the bottom tab
            // bar and the exam view; any other value, for example 7, falls back to study state 0.
            int studyStatus = activity.getDetailBean().getApply_status();
            switch (studyStatus) {
                case 0:
                case 1:
                case 2:
                case 3:
                    activity.getStudyView().showView(studyStatus);
                    break;
                case 4:
                    activity.getTabBottomView().showView();
                    activity.getExamView().showView();// 进入学习模式展示 课程考试
                    break;
                default:
                    activity.getStudyView().showView(0);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any exception while reading the bean or showing a view ends in the same fallback as
            // an unknown status: study state 0.
            activity.getStudyView().showView(0);
        }
    }

    /**
     * 课程考试，动态调整
     */
    public void initCourseExamStatus(){
        try {

            // No exam id means the static DetailExamView.hasCourseExam is cleared and no exam view
            // is shown. When an exam id exists but apply_status is not 4, nothing happens and the
            // static flag keeps whatever value it already had.
            if(StringUtils.isEmpty(activity.getDetailBean().getExam_id())) {
                DetailExamView.hasCourseExam = false;
            }else {

                String status = activity.getDetailBean().getExam_status();
                int apply_status = activity.getDetailBean().getApply_status();

                if(apply_status==4){
                    // A switch on a String throws NullPointerException when status is null, and
                    // that exception lands in the catch below. Statuses "0", "1" and "2" get the
                    // result drawable; "3" and any other value, for example "5", get the exam
                    // drawable.
                    switch (status) {
                        case "0":
                        case "1":
                        case "2":
                            DetailExamView.hasCourseExam = true;
                            // The background is set before showView, so the view appears with the
                            // drawable that matches the status.
                            activity.getExamView().setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.course_btn_result));
                            activity.getExamView().showView();// 展示考试状态 查看结果
                            break;
                        case "3":
                            DetailExamView.hasCourseExam = true;
                            activity.getExamView().setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.course_btn_exam));
                            activity.getExamView().showView();// 展示考试状态 进行考试
                            break;
                        default:
                            DetailExamView.hasCourseExam = true;
                            activity.getExamView().setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.course_btn_exam));
                            activity.getExamView().showView();// 展示考试状态 进行考试
                            break;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            // On failure, this falls back to study state 0 rather than to any exam state.
            activity.getStudyView().showView(0);
        }
    }



    @Override
    public DisControllerImpl getDisControllerImpl() {
        // SimpleActivity receives the tab pager controller as its display controller.
        return tabPagerController;
    }



    // 课程目录接口
    public void requestScormDir(BaseLoadRequestHandler requestHandler, String course_id){
        // Fire-and-forget: it builds the URL from a relative path and the params from course_id,
        // and the response comes back through requestHandler instead of a return value.
        String finalUrl = RequestTask.getUrl("course/scorm/scormCategoryList");
        RequestParams finalParams = RequestParams.getCourseScormCategory(course_id);
        requestHandler.sendRequest(finalUrl,finalParams);
    }

    /**
     * 课程目录
     */
    public ScormCategoryBean parseScormDir(String list){
        // Returns null when parsing throws, so callers must null-check the result.
        ScormCategoryBean beanlist=null;
        try {
            beanlist= JsonUtils.parseToObjectBean(list,ScormCategoryBean.class);
        }catch (Exception e){
            return beanlist;
        }
        return beanlist;
    }
}
