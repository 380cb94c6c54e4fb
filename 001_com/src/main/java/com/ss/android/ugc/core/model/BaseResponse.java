/*
 * Gson-mapped response envelope with a payload, a status code and typed extra data; the transient
 * error field is skipped by serialization.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T, R extends Extra> extends RequestInfo {

    @SerializedName("data")
    public T data;

    public transient RequestError error;

    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("extra")
    public R extra;
}
