// Stand-in for the live-stream SDK's red packet choice.
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class RedPacketItem {
    @SerializedName("id")
    private long id;

    @SerializedName("image")
    private ImageModel image;

    @SerializedName("diamond_count")
    private int diamondCount;

    @SerializedName("describe")
    private String describe;

    public long getId() {
        return id;
    }

    public ImageModel getImage() {
        return image;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public String getDescribe() {
        return describe;
    }
}
