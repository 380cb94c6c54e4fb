/*
 * Gson-mapped settings: a flag for showing a login panel, a watch-video-time count and an
 * appear-times-duration-days count. All are primitives, so each defaults to false or 0 when its
 * key is absent.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

public class LoginScenesTips {
    @SerializedName("show_login_panel")
    private boolean showLoginPanel;

    @SerializedName("watch_video_time")
    private int watchVideoTime;

    /**
     * An int, so a missing key reads as 0 days.
     */
    @SerializedName("appear_times_duration_days")
    private int appearTimesDurationDays;

    public boolean isShowLoginPanel() {
        return showLoginPanel;
    }

    public void setShowLoginPanel(boolean showLoginPanel) {
        this.showLoginPanel = showLoginPanel;
    }

    public int getWatchVideoTime() {
        return watchVideoTime;
    }

    public void setWatchVideoTime(int watchVideoTime) {
        this.watchVideoTime = watchVideoTime;
    }

    public int getAppearTimesDurationDays() {
        return appearTimesDurationDays;
    }

    public void setAppearTimesDurationDays(int appearTimesDurationDays) {
        this.appearTimesDurationDays = appearTimesDurationDays;
    }

}
