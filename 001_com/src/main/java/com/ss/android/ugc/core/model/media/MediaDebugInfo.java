/*
 * Holds one string bound to the JSON key "info" through matching Gson and fastjson annotations, so
 * either library fills it.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class MediaDebugInfo {
    @SerializedName("info")
    @JSONField(name = "info")
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
