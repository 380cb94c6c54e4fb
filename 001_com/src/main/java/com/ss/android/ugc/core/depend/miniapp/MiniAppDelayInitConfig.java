/*
 * Holds three Gson-mapped flags from the delay-init setting, saying whether SDK initialization,
 * empty-process preloading and resource preloading are postponed. A key missing from the JSON
 * leaves its field false, because Gson only writes fields it finds and an unset boolean keeps its
 * Java default. The setters let code build or override a config without JSON.
 */
package com.ss.android.ugc.core.depend.miniapp;

import com.google.gson.annotations.SerializedName;

public class MiniAppDelayInitConfig {

    /**
     * 延迟 init SDK
     */
    @SerializedName("is_delay_init_mini_sdk")
    private boolean isDelayInitSdk;

    /**
     * 延迟预加载 empty process
     */
    @SerializedName("is_delay_preload_mini_empty_process")
    private boolean isDelaPreloadEmptyProcess;

    /**
     * 延迟预加载 preload Resource
     */
    @SerializedName("is_delay_preload_mini_resource")
    private boolean isDelaPreloadResource;

    public boolean isDelaPreloadEmptyProcess() {
        return isDelaPreloadEmptyProcess;
    }

    public boolean isDelaPreloadResource() {
        return isDelaPreloadResource;
    }

    public boolean isDelayInitSdk() {
        return isDelayInitSdk;
    }

    public void setDelaPreloadEmptyProcess(boolean delaPreloadEmptyProcess) {
        isDelaPreloadEmptyProcess = delaPreloadEmptyProcess;
    }

    public void setDelaPreloadResource(boolean delaPreloadResource) {
        isDelaPreloadResource = delaPreloadResource;
    }

    public void setDelayInitSdk(boolean delayInitSdk) {
        isDelayInitSdk = delayInitSdk;
    }
}
