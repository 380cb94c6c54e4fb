/*
 * Gson-mapped response envelope pairing an integer status code with a typed extra object and a
 * generic data payload.
 */
package com.ss.android.ugc.live.tools.music.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.Extra;

public class BaseResponse2<T, R extends Extra> {

    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("extra")
    public R extra;

    @SerializedName("data")
    public T data;
}
