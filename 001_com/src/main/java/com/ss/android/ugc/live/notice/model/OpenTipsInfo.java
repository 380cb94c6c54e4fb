/*
 * Gson model that pairs a tip text from content_text with a count from times; a missing times key
 * leaves totalTimes at 0.
 */
package com.ss.android.ugc.live.notice.model;

import com.google.gson.annotations.SerializedName;

public class OpenTipsInfo {

    @SerializedName("content_text")
    private String openTips;

    @SerializedName("times")
    private int totalTimes;

    public String getOpenTips() {
        return this.openTips;
    }

    public int getTotalTimes() {
        return this.totalTimes;
    }

    public void setOpenTips(String openTips) {
        this.openTips = openTips;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }
}
