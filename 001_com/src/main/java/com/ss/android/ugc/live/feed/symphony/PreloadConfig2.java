/*
 * Carries Gson-mapped switches for preloading around the ad SDK: whether to preload after
 * configuration and after what delay, whether to preload during header bidding, and whether to
 * stop playback on unregister. When their JSON keys are missing, the three booleans default to
 * true and the delay defaults to 0. SymphonyInfoProviderImpl.getHBInfo reads the header-bidding
 * switch.
 */
package com.ss.android.ugc.live.feed.symphony;

import com.google.gson.annotations.SerializedName;

public class PreloadConfig2 {
    /**
     * 是否配置Symphony的预加载配置
     */
    @SerializedName("enable_preload_after_config")
    private boolean enablePreloadAfterConfig = true;

    /**
     * 配置Symphony的预加载配置的延时
     */
    @SerializedName("preload_after_config_delay")
    private long preloadAfterConfigDelay;

    /**
     * Header Bidding 时是否预加载
     */
    @SerializedName("enable_preload_while_hb")
    private boolean enablePreloadWhileHB = true;

    /**
     * SymphonySDK注销时是否停止播放视频
     */
    @SerializedName("stop_play_on_unregister")
    private boolean stopPlayOnUnregister = true;

    public long getPreloadAfterConfigDelay() {
        return preloadAfterConfigDelay;
    }

    public boolean isEnablePreloadAfterConfig() {
        return enablePreloadAfterConfig;
    }

    /**
     * getHBInfo treats a null config the same as this default of true, so a missing config and an
     * absent key both allow cached data.
     */
    public boolean isEnablePreloadWhileHB() {
        return enablePreloadWhileHB;
    }

    public boolean isStopPlayOnUnregister() {
        return stopPlayOnUnregister;
    }

    public void setEnablePreloadAfterConfig(boolean enablePreloadAfterConfig) {
        this.enablePreloadAfterConfig = enablePreloadAfterConfig;
    }

    public void setEnablePreloadWhileHB(boolean enablePreloadWhileHB) {
        this.enablePreloadWhileHB = enablePreloadWhileHB;
    }

    public void setPreloadAfterConfigDelay(long preloadAfterConfigDelay) {
        this.preloadAfterConfigDelay = preloadAfterConfigDelay;
    }

    public void setStopPlayOnUnregister(boolean stopPlayOnUnregister) {
        this.stopPlayOnUnregister = stopPlayOnUnregister;
    }
}
