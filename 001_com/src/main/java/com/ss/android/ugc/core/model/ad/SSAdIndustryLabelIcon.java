/*
 * Read-only Gson mapping of an icon url, a description and an int position; a missing position
 * reads as 0.
 */
package com.ss.android.ugc.core.model.ad;

import com.google.gson.annotations.SerializedName;

public class SSAdIndustryLabelIcon {
    @SerializedName("url")
    private String url;

    @SerializedName("desc")
    private String desc;

    @SerializedName("position")
    private int position;

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public int getPosition() {
        return position;
    }
}
