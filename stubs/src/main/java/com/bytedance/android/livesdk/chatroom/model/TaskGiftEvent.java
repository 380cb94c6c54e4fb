// Stand-in for the live-stream SDK's task gift event.
package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

public class TaskGiftEvent {
    @SerializedName("type")
    private int type;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("data")
    private String data;

    public int getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getData() {
        return data;
    }
}
