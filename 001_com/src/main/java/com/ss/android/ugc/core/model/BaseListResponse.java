/*
 * Generic list response: data holds items of type T, extra holds an Extra subtype R, and the
 * transient error field is skipped by serializers.
 */
package com.ss.android.ugc.core.model;

import java.util.List;

public class BaseListResponse<T, R extends Extra> extends RequestInfo {

    @com.google.gson.annotations.SerializedName("data")
    public List<T> data;

    public transient RequestError error;

    @com.google.gson.annotations.SerializedName("status_code")
    public int statusCode;

    @com.google.gson.annotations.SerializedName("extra")
    public R extra;
}
