package com.ss.android.ugc.browser.live.config;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-bound setting: which page timing the WebView quality report uses as full duration.
 */
public class WebQualityUploadKeys {
    @SerializedName("hotsoon_full_duration")
    private String hotsoonFullDuration;

    public String getHotsoonFullDuration() {
        return hotsoonFullDuration;
    }
}
