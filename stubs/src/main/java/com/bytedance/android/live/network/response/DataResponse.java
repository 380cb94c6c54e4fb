// Stand-in for the live-stream SDK's API response with a data body.
package com.bytedance.android.live.network.response;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

public class DataResponse<T> {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("data")
    public T data;

    @SerializedName("extra")
    public Extra extra;

    public RequestError error;
}
