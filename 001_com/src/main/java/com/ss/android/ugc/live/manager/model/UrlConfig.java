/*
 * Gson model holding one url read from the JSON url key, with a getter and no setter.
 */
package com.ss.android.ugc.live.manager.model;

import com.google.gson.annotations.SerializedName;

public class UrlConfig {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
