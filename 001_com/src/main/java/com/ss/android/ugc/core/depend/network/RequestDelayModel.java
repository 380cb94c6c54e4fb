package com.ss.android.ugc.core.depend.network;

import com.google.gson.annotations.SerializedName;

/**
 * Setting that lets start-up requests wait until the first screen is drawn.
 */
public class RequestDelayModel {
    @SerializedName("enable_request_delay")
    public boolean isEnableRequestDelay;

    @SerializedName("request_delay_duration")
    public int requestDelayDuration;
}
