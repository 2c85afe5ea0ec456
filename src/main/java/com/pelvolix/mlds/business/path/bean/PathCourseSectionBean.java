/*
 * Serializable holder for one section of a course inside a learning path: its SCORM item id and
 * title, launch data, and the learner's lesson location and status. Four getters (param_string,
 * launch, lesson_location and lesson_status) return "" when the stored value is null or empty by
 * StringUtils.isEmpty, so callers can concatenate or compare them without a null check. The
 * remaining getters return the raw field, which may be null. toString prints the raw fields, so it
 * can show null where the matching getter returns "".
 */
package com.pelvolix.mlds.business.path.bean;

import com.pelvolix.mlds.common.utils.StringUtils;

import java.io.Serializable;

public class PathCourseSectionBean implements Serializable {

    /**
     * A fixed value keeps Java serialization from rejecting stored instances when the class
     * changes compatibly, for example when a field is added.
     */
    private static final long serialVersionUID = 1L;

    private String scorm_item_id;
    private String scorm_item_title;
    private String param_string;
    private String launch;
    private String type;
    private String lesson_location;
    private String lesson_status;
    private String item_type;
    private String scorm_asset_type;

    public String getScorm_item_id() {
        return scorm_item_id;
    }

    public void setScorm_item_id(String scorm_item_id) {
        this.scorm_item_id = scorm_item_id;
    }

    public String getScorm_item_title() {
        return scorm_item_title;
    }

    public void setScorm_item_title(String scorm_item_title) {
        this.scorm_item_title = scorm_item_title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParam_string() {
        // For example, a null param_string comes back as "", and so does any value
        // StringUtils.isEmpty treats as empty.
        return StringUtils.isEmpty(param_string) ? "" : param_string;
    }

    public void setParam_string(String param_string) {
        this.param_string = param_string;
    }

    public String getLaunch() {
        return StringUtils.isEmpty(launch) ? "" : launch;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }

    public String getLesson_location() {
        return StringUtils.isEmpty(lesson_location) ? "" : lesson_location;
    }

    public void setLesson_location(String lesson_location) {
        this.lesson_location = lesson_location;
    }

    public String getLesson_status() {
        return StringUtils.isEmpty(lesson_status) ? "" : lesson_status;
    }

    public void setLesson_status(String lesson_status) {
        this.lesson_status = lesson_status;
    }

    public String getItem_type() {
        // Unlike the launch-related getters, this returns the stored value unchanged, so it can be
        // null.
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getScorm_asset_type() {
        return scorm_asset_type;
    }

    public void setScorm_asset_type(String scorm_asset_type) {
        this.scorm_asset_type = scorm_asset_type;
    }

    @Override
    public String toString() {
        // Uses the fields directly: a null launch prints as launch='null' even though getLaunch()
        // returns "".
        return "PathCourseSectionBean{" +
                "scorm_item_id='" + scorm_item_id + '\'' +
                ", scorm_item_title='" + scorm_item_title + '\'' +
                ", param_string='" + param_string + '\'' +
                ", launch='" + launch + '\'' +
                ", type='" + type + '\'' +
                ", lesson_location='" + lesson_location + '\'' +
                ", lesson_status='" + lesson_status + '\'' +
                ", item_type='" + item_type + '\'' +
                ", scorm_asset_type='" + scorm_asset_type + '\'' +
                '}';
    }
}
