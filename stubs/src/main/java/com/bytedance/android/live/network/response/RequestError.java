// Stand-in for the live-stream SDK's server error body.
package com.bytedance.android.live.network.response;

import com.google.gson.annotations.SerializedName;

public class RequestError {
    @SerializedName("alert")
    public String alert;

    @SerializedName("message")
    public String message;

    @SerializedName("prompts")
    public String prompts;

    @SerializedName("url")
    public String url;
}
