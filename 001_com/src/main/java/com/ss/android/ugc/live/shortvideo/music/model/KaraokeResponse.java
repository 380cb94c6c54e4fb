/*
 * Generic envelope for the karaoke endpoints: a status code, an Extra block and a payload whose
 * type T each service method fixes, such as List<Banner> or List<Singer>. Keys are mapped for both
 * Gson and fastjson.
 */
package com.ss.android.ugc.live.shortvideo.music.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.live.shortvideo.model.Extra;

public class KaraokeResponse<T> {
    @SerializedName("data")
    @JSONField(name = "data")
    private T data;
    @SerializedName("extra")
    @JSONField(name = "extra")
    private Extra extra;
    @SerializedName("status_code")
    @JSONField(name = "status_code")
    private int statusCode;

    public T getData() {
        return this.data;
    }

    public Extra getExtra() {
        return this.extra;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
