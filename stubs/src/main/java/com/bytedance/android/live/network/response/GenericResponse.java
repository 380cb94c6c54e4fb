// Stand-in for the live-stream SDK's API response with typed data and extra.
package com.bytedance.android.live.network.response;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

public class GenericResponse<T, E extends Extra> {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("data")
    public T data;

    @SerializedName("extra")
    public E extra;

    public RequestError error;
}
