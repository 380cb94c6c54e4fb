/*
 * Generic Gson envelope for discovery replies: a status code, a typed data payload and a shared
 * card-list extra.
 */
package com.ss.android.ugc.live.newdiscovery.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {
    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("data")
    public T data;

    @SerializedName("extra")
    public CardListExtra extra;
}
