// Stand-in for the live-stream SDK's API response with an extra block.
package com.bytedance.android.live.network.response;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

public class ExtraResponse<T> {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("data")
    public T data;

    @SerializedName("extra")
    public Extra extra;

    public RequestError error;
}
