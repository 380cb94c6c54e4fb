/*
 * Holds splash and topview settings that Gson fills from JSON, each field bound to the key in its
 * SerializedName annotation and read back through plain getters and setters. The class keeps the
 * implicit no-argument constructor, so Gson runs the field initializers first. A key missing from
 * the payload therefore leaves the value shown here: false for the first eight flags, and the
 * written default for the rest. No accessor checks ranges, so a negative duration or any int
 * status passes through unchanged.
 */
package com.ss.android.ugc.live.ad.config;

import com.google.gson.annotations.SerializedName;

/**
 * Splash相关的配置
 */
public class SplashAdConfig {

    /**
     * There is no initializer, so this flag and the seven below it stay false unless the payload
     * sets them to true.
     */
    @SerializedName("splash_support_video_engine")
    private boolean splashSupportVideoEngine;

    @SerializedName("support_first_refresh")
    private boolean supportFirstRefresh;

    @SerializedName("use_new_splash_view")
    private boolean useNewSplashView;

    @SerializedName("support_sdk_monitor")
    private boolean supportSdkMonitor;
    @SerializedName("support_applog_v3")
    private boolean supportApplogV3;

    @SerializedName("support_origin_show_ack")
    private boolean supportOriginShowAck;

    @SerializedName("support_micro_app")
    private boolean supportMicroApp;

    @SerializedName("support_splash_web_url_event")
    private boolean supportSplashWebUrlEvent;

    /**
     * From here on every field has an initializer, so an absent key yields the value on its line
     * instead of the Java zero default. An explicit JSON false or 0 still overrides it.
     */
    @SerializedName("enable_topview_notch")
    private boolean enableTopViewNotch = true;

    @SerializedName("topview_enable_app_quit")
    private boolean topviewEnableAppQuit = true;

    @SerializedName("topview_enable_alogger")
    private boolean topviewEnableALogger = true;

    /**
     * Its meaning is set by its readers. It defaults to 30 and is returned as is by
     * getTopviewSurfaceViewStatus.
     */
    @SerializedName("topview_surface_view_status")
    private int topviewSurfaceViewStatus = 30;

    /**
     * The five long durations below carry no unit here and are not clamped or validated, so
     * callers receive the stored number as it is.
     */
    @SerializedName("topview_info_fade_out_duration")
    private long topviewInfoFadeOutDuration = 250;

    @SerializedName("topview_scale_fit_duration")
    private long topviewScaleFitDuration = 100;

    @SerializedName("topview_anim_duration")
    private long topviewAnimDuration = 400;

    @SerializedName("topview_feed_fade_in_duration")
    private long topviewFeedFadeInDuration = 500;

    /**
     * The JSON key is matched exactly as spelled, with the doubled underscore. The field is read
     * and written through getTopviewPlusFeedAnimDuration and setTopviewPlusFeedAnimDuration, whose
     * names differ from the field's.
     */
    @SerializedName("topview_plus_feed__duration")
    private long topviewPlusFeedDuration = 666;

    /**
     * Defaults to true, unlike the flags without initializers at the top of the class.
     */
    @SerializedName("support_timeout_on_pre_draw")
    private boolean supportTimeoutOnPreDraw = true;

    /**
     * Each getter returns its field directly, so a reader after deserialization sees either the
     * payload value or the default above.
     */
    public long getTopviewAnimDuration() {
        return topviewAnimDuration;
    }

    public long getTopviewFeedFadeInDuration() {
        return topviewFeedFadeInDuration;
    }

    public long getTopviewInfoFadeOutDuration() {
        return topviewInfoFadeOutDuration;
    }

    public long getTopviewPlusFeedAnimDuration() {
        return topviewPlusFeedDuration;
    }

    public long getTopviewScaleFitDuration() {
        return topviewScaleFitDuration;
    }

    public int getTopviewSurfaceViewStatus() {
        return topviewSurfaceViewStatus;
    }

    public boolean isEnableTopViewNotch() {
        return enableTopViewNotch;
    }

    public boolean isSplashSupportVideoEngine() {
        return splashSupportVideoEngine;
    }

    public boolean isSupportApplogV3() {
        return supportApplogV3;
    }

    public boolean isSupportFirstRefresh() {
        return supportFirstRefresh;
    }

    public boolean isSupportMicroApp() {
        return supportMicroApp;
    }

    public boolean isSupportOriginShowAck() {
        return supportOriginShowAck;
    }

    public boolean isSupportSdkMonitor() {
        return supportSdkMonitor;
    }

    public boolean isSupportSplashWebUrlEvent() {
        return supportSplashWebUrlEvent;
    }

    public boolean isSupportTimeoutOnPreDraw() {
        return supportTimeoutOnPreDraw;
    }

    public boolean isTopviewEnableALogger() {
        return topviewEnableALogger;
    }

    public boolean isTopviewEnableAppQuit() {
        return topviewEnableAppQuit;
    }

    public boolean isUseNewSplashView() {
        return useNewSplashView;
    }

    /**
     * Each setter overwrites one field with no validation, and nothing else in the class reacts to
     * the change.
     */
    public void setEnableTopViewNotch(boolean enableTopViewNotch) {
        this.enableTopViewNotch = enableTopViewNotch;
    }

    public void setSplashSupportVideoEngine(boolean splashSupportVideoEngine) {
        this.splashSupportVideoEngine = splashSupportVideoEngine;
    }

    public void setSupportApplogV3(boolean supportApplogV3) {
        this.supportApplogV3 = supportApplogV3;
    }

    public void setSupportFirstRefresh(boolean supportFirstRefresh) {
        this.supportFirstRefresh = supportFirstRefresh;
    }

    public void setSupportMicroApp(boolean supportMicroApp) {
        this.supportMicroApp = supportMicroApp;
    }

    public void setSupportOriginShowAck(boolean supportOriginShowAck) {
        this.supportOriginShowAck = supportOriginShowAck;
    }

    public void setSupportSdkMonitor(boolean supportSdkMonitor) {
        this.supportSdkMonitor = supportSdkMonitor;
    }

    public void setSupportSplashWebUrlEvent(boolean supportSplashWebUrlEvent) {
        this.supportSplashWebUrlEvent = supportSplashWebUrlEvent;
    }

    public void setSupportTimeoutOnPreDraw(boolean supportTimeoutOnPreDraw) {
        this.supportTimeoutOnPreDraw = supportTimeoutOnPreDraw;
    }

    public void setTopviewAnimDuration(long topviewAnimDuration) {
        this.topviewAnimDuration = topviewAnimDuration;
    }

    public void setTopviewEnableALogger(boolean topviewEnableALogger) {
        this.topviewEnableALogger = topviewEnableALogger;
    }

    public void setTopviewEnableAppQuit(boolean topviewEnableAppQuit) {
        this.topviewEnableAppQuit = topviewEnableAppQuit;
    }

    public void setTopviewFeedFadeInDuration(long topviewFeedFadeInDuration) {
        this.topviewFeedFadeInDuration = topviewFeedFadeInDuration;
    }

    public void setTopviewInfoFadeOutDuration(long topviewInfoFadeOutDuration) {
        this.topviewInfoFadeOutDuration = topviewInfoFadeOutDuration;
    }

    public void setTopviewPlusFeedAnimDuration(long topviewPlusFeedDuration) {
        this.topviewPlusFeedDuration = topviewPlusFeedDuration;
    }

    public void setTopviewScaleFitDuration(long topviewScaleFitDuration) {
        this.topviewScaleFitDuration = topviewScaleFitDuration;
    }

    public void setTopviewSurfaceViewStatus(int topviewSurfaceViewStatus) {
        this.topviewSurfaceViewStatus = topviewSurfaceViewStatus;
    }

    public void setUseNewSplashView(boolean useNewSplashView) {
        this.useNewSplashView = useNewSplashView;
    }
}
