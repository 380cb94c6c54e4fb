/*
 * Holds the pool size and whether pooled WebViews are prewarmed, read from JSON by Gson; fields
 * missing from the JSON stay 0 and false.
 */
package com.ss.android.ugc.browser.live.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-bound setting for the WebView pool.
 */
public class WebViewPoolSettings {
    @SerializedName("pool_size")
    private int poolSize;

    @SerializedName("enable_prewarm_in_pool")
    private boolean enablePrewarmInPool;

    public int getPoolSize() {
        return poolSize;
    }

    public boolean getEnablePrewarmInPool() {
        return enablePrewarmInPool;
    }
}
