/*
 * Gson model of per-platform share degrade values for WeChat, WeChat Moments, QQ and Qzone. It is
 * read-only, and each int is 0 when its key is missing.
 */
package com.ss.android.ugc.core.model.share;

import com.google.gson.annotations.SerializedName;

public class DegradeModel {
    @SerializedName("weixin")
    private int weiXin;

    @SerializedName("weixin_moment")
    private int weiXinMoment;

    @SerializedName("qq")
    private int qq;

    @SerializedName("qzone")
    private int qZone;

    public int getWeiXin() {
        return weiXin;
    }

    public int getWeiXinMoment() {
        return weiXinMoment;
    }

    public int getQq() {
        return qq;
    }

    public int getqZone() {
        return qZone;
    }
}
