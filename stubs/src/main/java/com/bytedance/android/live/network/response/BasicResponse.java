// Stand-in for the live-stream SDK's bare API response.
package com.bytedance.android.live.network.response;

import com.google.gson.annotations.SerializedName;

public class BasicResponse {
    @SerializedName("status_code")
    public int statusCode;

    public RequestError error;
}
