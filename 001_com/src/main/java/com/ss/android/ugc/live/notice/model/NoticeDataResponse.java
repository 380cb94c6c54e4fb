/*
 * Gson shape of a notice reply whose data is NoticeData; it reuses NoticeResponse's extra type and
 * status code.
 */
package com.ss.android.ugc.live.notice.model;

import com.google.gson.annotations.SerializedName;

public class NoticeDataResponse {

    @SerializedName("data")
    public NoticeData data;

    @SerializedName("extra")
    public NoticeResponse.NoticeExtra extra;

    @SerializedName("status_code")
    public int statusCode;
}
