/*
 * Gson model of one notification: type, extra type, id, create time in seconds, task id and a
 * NotificationContent payload. Four further fields (a map, a new flag, a list name string and an
 * expanded flag) carry no SerializedName, and code sets them through setters. howOldReceive turns
 * the create time into an age in seconds, resolves a plural unit string for the matching range
 * through getTimeUnitString, and returns the text produced by RelativeTimeFormatter.
 */
package com.ss.android.ugc.live.notice.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.feed.util.RelativeTimeFormatter;

import java.util.HashMap;

public class NotificationItem {

    @SerializedName("content")
    NotificationContent content;

    @SerializedName("type")
    private int type;

    @SerializedName("extra_type")
    private int extraType;

    @SerializedName("id")
    private long id;

    @SerializedName("create_time")
    private long createTime;

    @SerializedName("task_id")
    private long taskId;
    /**
     * The getter returns this same map object, so changes made through it are seen by every holder
     * of the item.
     */
    private HashMap<String, Integer> mocMap;
    private boolean isNew;
    private String witchList;
    private boolean isExpanded;

    public NotificationContent getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public int getExtraType() {
        return this.extraType;
    }

    public long getId() {
        return this.id;
    }

    public HashMap<String, Integer> getMocMap() {
        return this.mocMap;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public int getType() {
        return this.type;
    }

    public String getWitchList() {
        return this.witchList;
    }

    public boolean isExpanded() {
        return this.isExpanded;
    }

    public boolean isNew() {
        return this.isNew;
    }

    public String howOldReceive() {
        // A zero time, as set by DefaultNotificationItem, returns an empty string before the clock
        // is read.
        if (this.createTime == 0) {
            return "";
        }
        long current = System.currentTimeMillis();
        long createtime = getCreateTime();
        // createTime is in seconds
        long secondsReceive = (current - (1000 * createtime)) / 1000;
        // Catches a create time at or after now: a time 5 seconds in the future gives -5, and the
        // method returns an empty string.
        if (secondsReceive <= 0) {
            return "";
        }
        // The unit strings are resolved but not used; the text comes from convertTime.
        getTimeUnitString(R.plurals.ih3, secondsReceive);
        // The ranges in seconds are 60 to 3599, 3600 to 86399, 86400 to 604799, 604800 to 2591999,
        // and 2592000 or more, each divided by its lower bound; for example 7200 falls in the
        // second range and asks for quantity 7200 / 3600 = 2.
        if (secondsReceive >= 60 && secondsReceive < 3600) {
            getTimeUnitString(R.plurals.ih1, secondsReceive / 60);
        } else if (secondsReceive >= 3600 && secondsReceive < 86400) {
            getTimeUnitString(R.plurals.ih0, secondsReceive / 3600);
        } else if (secondsReceive >= 86400 && secondsReceive < 604800) {
            getTimeUnitString(R.plurals.igz, secondsReceive / 86400);
        } else if (secondsReceive >= 604800 && secondsReceive < 2592000) {
            getTimeUnitString(R.plurals.ih4, secondsReceive / 604800);
        } else if (secondsReceive >= 2592000) {
            getTimeUnitString(R.plurals.ih2, secondsReceive / 2592000);
        }
        // The returned text depends only on createtime in seconds; the range checks above do not
        // change it.
        return RelativeTimeFormatter.convertTime(createtime);
    }

    public void setContent(NotificationContent content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMocMap(HashMap<String, Integer> mocMap) {
        this.mocMap = mocMap;
    }

    public void setNew(boolean aNew) {
        this.isNew = aNew;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWitchList(String witchList) {
        this.witchList = witchList;
    }

    private static boolean isBlankString(String string) {
        // Blank means null, zero length, or only characters that trim removes, such as spaces and
        // tabs.
        return string == null || string.length() == 0 || string.trim().length() == 0;
    }

    public String getTimeUnitString(int resId, long number) {
        // The long count is cast to int for the plural lookup, and getQuantityString throws if
        // resId does not name a plurals resource.
        String temp = ResourceUtils.getContext().getResources().getQuantityString(resId, (int) number);
        if (isBlankString(temp)) {
            return "";
        }
        return temp;
    }
}
