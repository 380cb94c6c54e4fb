package com.ss.android.ugc.live.feed.diffstream.model.config;

import com.google.gson.annotations.SerializedName;

/**
 * The "feed_draw_config" setting of the draw (detail stream) feed: reqTime is the delay, in
 * seconds, before the stream renders what it fetched.
 */
public class DiffStreamSetting {
    @SerializedName("req_time")
    private Integer reqTime;

    public Integer getReqTime() {
        return reqTime;
    }

    public void setReqTime(Integer reqTime) {
        this.reqTime = reqTime;
    }
}
