/*
 * Process-wide holder of splash ad settings, created lazily once in getInstance and then read and
 * written through plain accessors. Most list, penalty and preload fields are volatile, so a value
 * set on one thread is seen by readers on others. The penalty period bounds start at -1 and their
 * setters accept only positive values. So -1 means the bound has never been set, and once set it
 * cannot be reset to -1.
 */
package com.ss.android.ad.splash.core;

import com.ss.android.ad.splash.core.model.PreloadDataInfo;
import com.ss.android.ad.splash.core.model.SplashAd;

import java.util.List;

/**
 * Splash ad configuration.
 */
public final class SplashConfig {
    private static volatile SplashConfig sInstance;

    /**
     * 30 * 60 * 1000 = 1,800,000, which is 30 minutes if read as milliseconds.
     */
    public long mSplashInterval = 30 * 60 * 1000;
    /**
     * 5 * 60 * 1000 = 300,000, which is 5 minutes if read as milliseconds.
     */
    public long mLeaveInterval = 5 * 60 * 1000;
    public volatile List<SplashAd> mSplashAdList;

    private boolean isNeedShowAck;

    // Number of concurrent downloads.
    private int concurrentDownloads;

    // Penalty period.
    private volatile long penaltyPeriodStartTime = -1L;
    /**
     * -1 marks "never set", because the setters reject values that are not positive.
     */
    private volatile long penaltyPeriodEndTime = -1L;

    private volatile List<SplashAd> firstShowAdList;

    /**
     * Defaults to the text of an empty JSON object, so callers get a non-null value before any
     * setter runs.
     */
    private String logExtraSubstitute = "{}";

    // preload data
    private volatile PreloadDataInfo preloadDataInfo;

    public int getConcurrentDownloads() {
        return concurrentDownloads;
    }

    public List<SplashAd> getFirstShowAdList() {
        return firstShowAdList;
    }

    public boolean getIsNeedShowAck() {
        return isNeedShowAck;
    }

    public String getLogExtraSubstitute() {
        return logExtraSubstitute;
    }

    public long getPenaltyPeriodEndTime() {
        return penaltyPeriodEndTime;
    }

    public long getPenaltyPeriodStartTime() {
        return penaltyPeriodStartTime;
    }

    public PreloadDataInfo getPreloadDataInfo() {
        return preloadDataInfo;
    }

    private SplashConfig() {
    }

    /**
     * The volatile field lets the unlocked first check skip the lock once the instance exists,
     * without exposing a partly built object.
     */
    public static SplashConfig getInstance() {
        if (null == sInstance) {
            synchronized (SplashConfig.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (null == sInstance) {
                    sInstance = new SplashConfig();
                }
            }
        }
        return sInstance;
    }

    public void setConcurrentDownloads(int concurrentDownloads) {
        this.concurrentDownloads = concurrentDownloads;
    }

    public void setFirstShowAdList(List<SplashAd> splashAdList) {
        this.firstShowAdList = splashAdList;
    }

    public void setIsNeedShowAck(boolean needShowAck) {
        this.isNeedShowAck = needShowAck;
    }

    public void setLogExtraSubstitute(String logExtra) {
        this.logExtraSubstitute = logExtra;
    }

    public void setPreloadDataInfo(PreloadDataInfo preloadDataInfo) {
        this.preloadDataInfo = preloadDataInfo;
    }

    public void setPenaltyPeriodEndTime(long endTime) {
        // Zero or negative values are ignored. For example, passing 0 leaves the earlier end time,
        // or -1, in place.
        if (endTime > 0) {
            this.penaltyPeriodEndTime = endTime;
        }
    }

    public void setPenaltyPeriodStartTime(long startTime) {
        // Same guard as the end time: a value of 0 or less keeps the current start time.
        if (startTime > 0) {
            this.penaltyPeriodStartTime = startTime;
        }
    }
}
