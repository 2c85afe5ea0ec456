/*
 * Holds one course's header fields together with its list of OfflineCourseChapterBean chapters,
 * exposed through plain getters and setters. Status flags and ids are kept as strings, while the
 * completion rate is an int. Only the name and description getters change what they return: when
 * StringUtils.isEmpty reports the stored value empty, they substitute the common_pause_no string
 * resource, so a reader never gets an empty name or description from them.
 */
package com.pelvolix.mlds.business.course.bean;

import com.pelvolix.mlds.business.offline.bean.OfflineCourseChapterBean;
import com.pelvolix.mlds.common.utils.ResourceUtils;
import com.pelvolix.mlds.common.utils.StringUtils;
import com.yqdz.mlds.business.main.R;

import java.util.List;

public class ScormCategoryOfflineBean {
    private String exam_status;
    private String apply_status;
    private String is_scored;
    private String is_favourited;
    private String can_abandon;
    /**
     * Chapter list for the course; stays null until setList is called, and getList returns it as
     * stored.
     */
    private List<OfflineCourseChapterBean> list;
    private String course_id;
    private String name;
    private String description;
    private String cover_url;
    /**
     * Primitive int, so it reads 0 when never set rather than null.
     */
    private int completed_rate;
    private String client_type;

    public String getExam_status() {
        return exam_status;
    }

    public void setExam_status(String exam_status) {
        this.exam_status = exam_status;
    }

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public String getIs_scored() {
        return is_scored;
    }

    public void setIs_scored(String is_scored) {
        this.is_scored = is_scored;
    }

    public String getIs_favourited() {
        return is_favourited;
    }

    public void setIs_favourited(String is_favourited) {
        this.is_favourited = is_favourited;
    }

    public String getCan_abandon() {
        return can_abandon;
    }

    public void setCan_abandon(String can_abandon) {
        this.can_abandon = can_abandon;
    }

    public List<OfflineCourseChapterBean> getList() {
        return list;
    }

    public void setList(List<OfflineCourseChapterBean> list) {
        this.list = list;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getName() {
        // The setter stores the raw value and only this getter applies the fallback, so a value
        // set and read back can differ: setName("") followed by getName() yields the
        // common_pause_no resource text, not "".
        return StringUtils.isEmpty(name)?ResourceUtils.getString(R.string.common_pause_no):name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        // Same read-time fallback as getName: an empty stored description comes back as the
        // common_pause_no resource text.
        return StringUtils.isEmpty(description)?ResourceUtils.getString(R.string.common_pause_no):description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getCompleted_rate() {
        return completed_rate;
    }

    public void setCompleted_rate(int completed_rate) {
        this.completed_rate = completed_rate;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }
}
