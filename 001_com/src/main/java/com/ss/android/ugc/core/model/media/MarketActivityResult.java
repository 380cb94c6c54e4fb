/*
 * Holds the result of a request as parsed from JSON: a success flag, two long amounts under huoli
 * and consume_torch, a string under activity_url and an error text. Each field is mapped for both
 * Gson and fastjson, and there is no logic beyond the accessors.
 */
package com.ss.android.ugc.core.model.media;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class MarketActivityResult {
    @SerializedName("success")
    @JSONField(name = "success")
    private boolean success;

    @SerializedName("huoli")
    @JSONField(name = "huoli")
    private long huoli;

    @SerializedName("consume_torch")
    @JSONField(name = "consume_torch")
    private long consumeTorch;

    /**
     * The key activity_url fills a field and an accessor pair spelled activityrl; look them up by
     * that spelling.
     */
    @SerializedName("activity_url")
    @JSONField(name = "activity_url")
    private String activityrl;

    /**
     * Null when the payload carries no err_text.
     */
    @SerializedName("err_text")
    @JSONField(name = "err_text")
    private String errText;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getHuoli() {
        return huoli;
    }

    public void setHuoli(long huoli) {
        this.huoli = huoli;
    }

    public long getConsumeTorch() {
        return consumeTorch;
    }

    public void setConsumeTorch(long consumeTorch) {
        this.consumeTorch = consumeTorch;
    }

    public String getActivityrl() {
        return activityrl;
    }

    public void setActivityrl(String activityrl) {
        this.activityrl = activityrl;
    }

    public String getErrText() {
        return errText;
    }

    public void setErrText(String errText) {
        this.errText = errText;
    }

}
