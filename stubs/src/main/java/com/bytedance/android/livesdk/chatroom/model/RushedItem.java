// Stand-in for the live-stream SDK's red envelope grab record.
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class RushedItem {
    @SerializedName("user")
    public User user;

    @SerializedName("diamond_rushed")
    public int diamondRushed;
}
