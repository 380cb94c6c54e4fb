/*
 * Gson-mapped switches for delivering tracking URLs, read through AD_TRACK_CONFIG by TrackUtil and
 * AdTrackerSender on each send. The field initializers are the defaults, both for the fallback
 * instance and for keys missing from parsed JSON, because Gson builds the object through its
 * no-argument constructor.
 */
package com.ss.android.ugc.live.adtracker.setting.model;

import com.google.gson.annotations.SerializedName;

public class TrackConfig {
    /**
     * When true, the built-in sender issues HEAD instead of GET; it is read only when
     * enableBuildinNetwork is also true.
     */
    @SerializedName(value = "enable_head_method")
    private boolean enableHeadMethod;
    /**
     * True sends through AdTrackerSender over HttpURLConnection; false, the default, uses
     * NetworkUtils.executeGet with skip params appended.
     */
    @SerializedName(value = "enable_buildin_network")
    private boolean enableBuildinNetwork;
    @SerializedName(value = "enable_new_tracker")
    private boolean enableNewTracker = true;

    @SerializedName(value = "enable_async_task_pool")
    private boolean enableAsyncTaskPool = true;
    /**
     * Adds the generated tracking User-Agent on both send paths.
     */
    @SerializedName(value = "enable_custom_ua")
    private boolean enableCustomUA = true;

    /**
     * Total attempts per URL in sendTrackUrlSync, not extra retries: 2 allows at most two
     * requests, and zero or less sends nothing and returns -1.
     */
    @SerializedName(value = "max_retry_time")
    private int maxRetryTime = 2;

    @SerializedName(value = "enable_i18n_track_event")
    private boolean enableI18nTrackEvent = true;

    /**
     * A comma-separated list of patterns, so a comma cannot itself be a pattern; the default
     * splits into escaped patterns for a pipe and both braces.
     */
    @SerializedName(value = "tracking_syntax_regex")
    private String trackingSyntaxRegex = "\\|,\\{,\\}";

    public int getMaxRetryTime() {
        return maxRetryTime;
    }

    public String getTrackingSyntaxRegex() {
        return trackingSyntaxRegex;
    }

    public boolean isEnableAsyncTaskPool() {
        return enableAsyncTaskPool;
    }

    public boolean isEnableBuildinNetwork() {
        return enableBuildinNetwork;
    }

    public boolean isEnableCustomUA() {
        return enableCustomUA;
    }

    public boolean isEnableHeadMethod() {
        return enableHeadMethod;
    }

    public boolean isEnableI18nTrackEvent() {
        return enableI18nTrackEvent;
    }

    public boolean isEnableNewTracker() {
        return enableNewTracker;
    }

    public void setEnableAsyncTaskPool(boolean enableAsyncTaskPool) {
        this.enableAsyncTaskPool = enableAsyncTaskPool;
    }

    public void setEnableBuildinNetwork(boolean enableBuildinNetwork) {
        this.enableBuildinNetwork = enableBuildinNetwork;
    }

    public void setEnableCustomUA(boolean enableCustomUA) {
        this.enableCustomUA = enableCustomUA;
    }

    public void setEnableHeadMethod(boolean enableHeadMethod) {
        this.enableHeadMethod = enableHeadMethod;
    }

    public void setEnableI18nTrackEvent(boolean enableI18nTrackEvent) {
        this.enableI18nTrackEvent = enableI18nTrackEvent;
    }

    public void setEnableNewTracker(boolean enableNewTracker) {
        this.enableNewTracker = enableNewTracker;
    }

    public void setMaxRetryTime(int maxRetryTime) {
        this.maxRetryTime = maxRetryTime;
    }

    public void setTrackingSyntaxRegex(String trackingSyntaxRegex) {
        this.trackingSyntaxRegex = trackingSyntaxRegex;
    }
}
