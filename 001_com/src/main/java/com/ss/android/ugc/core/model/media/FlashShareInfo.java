/*
 * Holds four string values read from a JSON object under the keys share_flash_url,
 * share_flash_des, flash_reflow_url and flash_onelink_url. Each field carries the same key for
 * both Gson and fastjson, so either parser can fill it. Media exposes one instance through
 * getFlashShareInfo. The class has only plain getters and setters, so any key missing from the
 * payload leaves its field null.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class FlashShareInfo {
    @SerializedName("share_flash_url")
    @JSONField(name = "share_flash_url")
    private String shareFlashUrl;

    @SerializedName("share_flash_des")
    @JSONField(name = "share_flash_des")
    private String shareFlashDes;

    @SerializedName("flash_reflow_url")
    @JSONField(name = "flash_reflow_url")
    private String flashReflowUrl;

    @SerializedName("flash_onelink_url")
    @JSONField(name = "flash_onelink_url")
    private String flashOnelinkUrl;

    public String getShareFlashUrl() {
        return shareFlashUrl;
    }

    public void setShareFlashUrl(String shareFlashUrl) {
        this.shareFlashUrl = shareFlashUrl;
    }

    public String getShareFlashDes() {
        return shareFlashDes;
    }

    public void setShareFlashDes(String shareFlashDes) {
        this.shareFlashDes = shareFlashDes;
    }

    public String getFlashReflowUrl() {
        return flashReflowUrl;
    }

    public void setFlashReflowUrl(String flashReflowUrl) {
        this.flashReflowUrl = flashReflowUrl;
    }

    public String getFlashOnelinkUrl() {
        return flashOnelinkUrl;
    }

    public void setFlashOnelinkUrl(String flashOnelinkUrl) {
        this.flashOnelinkUrl = flashOnelinkUrl;
    }

}
