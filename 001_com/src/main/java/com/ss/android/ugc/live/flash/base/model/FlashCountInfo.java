/*
 * Gson model that carries a count and a token, both long, read from the JSON keys of the same
 * name.
 */
package com.ss.android.ugc.live.flash.base.model;

import com.google.gson.annotations.SerializedName;

public class FlashCountInfo {

    @SerializedName("count")
    public long count;

    public long getCount() {
        return count;
    }

    public long getToken() {
        return token;
    }

    @SerializedName("token")
    public long token;

}
