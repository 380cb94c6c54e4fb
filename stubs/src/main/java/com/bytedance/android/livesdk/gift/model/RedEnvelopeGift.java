// Stand-in for the live-stream SDK's red envelope gift.
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeGift {
    @SerializedName("id")
    private long id;

    @SerializedName("image")
    private ImageModel image;

    @SerializedName("red_packet")
    private List<RedPacketItem> redPacket = new ArrayList<>();

    public long getId() {
        return id;
    }

    public ImageModel getImage() {
        return image;
    }

    public List<RedPacketItem> getRedPacket() {
        return redPacket;
    }
}
