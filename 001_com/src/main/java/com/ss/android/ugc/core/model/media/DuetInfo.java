/*
 * Links to an origin Media item and carries a share URL and a count text. All three are mapped for
 * Gson and fastjson.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class DuetInfo {
    /**
     * Holds a full Media object, not just an id. Null when origin_item is absent.
     */
    @SerializedName("origin_item")
    @JSONField(name = "origin_item")
    private Media originItem;

    @SerializedName("share_url")
    @JSONField(name = "share_url")
    private String shareUrl;

    /**
     * Already a display string; no count number is kept beside it.
     */
    @SerializedName("count_text")
    @JSONField(name = "count_text")
    private String countText;

    public Media getOriginItem() {
        return originItem;
    }

    public void setOriginItem(Media originItem) {
        this.originItem = originItem;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getCountText() {
        return countText;
    }

    public void setCountText(String countText) {
        this.countText = countText;
    }

}
