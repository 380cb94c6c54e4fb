/*
 * Wraps a single url string that Gson fills from the JSON key url.
 */
package com.ss.android.ugc.live.manager.config;

import com.google.gson.annotations.SerializedName;

public class UrlConfig2 {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String str) {
        this.url = str;
    }
}
