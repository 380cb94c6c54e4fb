package com.ss.android.ugc.core.depend.miniapp;

import com.google.gson.annotations.SerializedName;

/**
 * One mini app to fetch ahead of time, from the preload setting.
 */
public class MiniAppPreloadConfig {
    @SerializedName("app_id")
    private String appId;

    @SerializedName("schema")
    private String schema;

    public String getAppId() {
        return appId;
    }

    public String getSchema() {
        return schema;
    }
}
