/*
 * Holds server-provided settings for a location prompt, a bottom floating bar and feed item
 * insertion, filled by Gson from the JSON keys named in each SerializedName annotation. The class
 * only stores and returns values and does no validation or unit conversion, so callers decide how
 * each number is read. A key missing from the JSON leaves its field at the Java default: null for
 * the strings and 0 for the ints.
 */
package com.ss.android.ugc.live.feed.model;

import com.google.gson.annotations.SerializedName;

public class AlertSettings {

    /**
     * 地理位置弹窗弹窗内标题
     */
    @SerializedName("alert_title")
    private String alertTitle;

    /**
     * 地理位置弹窗弹窗内容
     */
    @SerializedName("alert_content")
    private String alertContent;

    /**
     * 地理位置吸底展示内容
     */
    @SerializedName("floating_content")
    private String floatingContent;

    /**
     * 地理位置弹窗展示时间间隔
     */
    @SerializedName("gps_show_internal_day")
    private int gpsShowInternalDay;

    /**
     * 地理位置吸底展示间隔
     */
    @SerializedName("gps_floating_show_internal_day")
    private int gpsFloatingShowInternalDay;

    /**
     * 是否允许灌新item的标志
     */
    @SerializedName("allow_show_item")
    private int allowShowItem;

    /**
     * 滑动视频后多久显示一条新的item
     */
    @SerializedName("feed_video_internal")
    private int feedVideoInternal;

    public String getAlertContent() {
        return alertContent;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    /**
     * Returned as a raw int, not a boolean, so how zero and nonzero values are treated is left to
     * the caller.
     */
    public int getAllowShowItem() {
        return allowShowItem;
    }

    public int getFeedVideoInternal() {
        return feedVideoInternal;
    }

    public String getFloatingContent() {
        return floatingContent;
    }

    /**
     * Both interval getters return the number exactly as received, and 0 comes back when the JSON
     * omitted the key.
     */
    public int getGpsFloatingShowInternalDay() {
        return gpsFloatingShowInternalDay;
    }

    public int getGpsShowInternalDay() {
        return gpsShowInternalDay;
    }

    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public void setAllowShowItem(int allowShowItem) {
        this.allowShowItem = allowShowItem;
    }

    public void setFeedVideoInternal(int feedVideoInternal) {
        this.feedVideoInternal = feedVideoInternal;
    }

    public void setFloatingContent(String floatingContent) {
        this.floatingContent = floatingContent;
    }

    public void setGpsFloatingShowInternalDay(int gpsFloatingShowInternalDay) {
        this.gpsFloatingShowInternalDay = gpsFloatingShowInternalDay;
    }

    public void setGpsShowInternalDay(int gpsShowInternalDay) {
        this.gpsShowInternalDay = gpsShowInternalDay;
    }
}
