/*
 * Carries a response with a success flag and a VideoPendantMessage widget; each field is annotated
 * so that fastjson and Gson both map it from the JSON keys success and widget.
 */
package com.ss.android.ugc.live.detail.guide;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.detail.videopendant.model.VideoPendantMessage;

public class WidgetResponse {
    @JSONField(name = "success")
    @SerializedName("success")
    boolean success;
    @JSONField(name = "widget")
    @SerializedName("widget")
    VideoPendantMessage widget;

    public VideoPendantMessage getWidget() {
        return this.widget;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public WidgetResponse setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public WidgetResponse setWidget(VideoPendantMessage videoPendantMessage) {
        this.widget = videoPendantMessage;
        return this;
    }
}
