// Stand-in for the live-stream SDK's gift prop model.
package com.bytedance.android.livesdk.gift.model;

import com.google.gson.annotations.SerializedName;

public class Prop {
    @SerializedName("id")
    public long id;

    @SerializedName("count")
    public int count;

    @SerializedName("description")
    public String description;

    @SerializedName("diamond")
    public int diamond;

    @SerializedName("gift")
    public Gift gift;

    @SerializedName("next_expire")
    public long nextExpire;

    @SerializedName("prop_type")
    public int propType;

    @SerializedName("now")
    public long now;

    private long localTime = System.currentTimeMillis() / 1000;

    public long getNowTimeDiff() {
        return now == 0 ? 0 : now - localTime;
    }
}
