// Stand-in for the live-stream SDK's red envelope grab result.
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.livesdk.chatroom.model.RushedItem;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RushResult {
    @SerializedName("result")
    public boolean result;

    @SerializedName("diamond_rushed")
    public int diamondRushed;

    @SerializedName("expired")
    public boolean expired;

    @SerializedName("rushed_list")
    public List<RushedItem> rushedList;
}
