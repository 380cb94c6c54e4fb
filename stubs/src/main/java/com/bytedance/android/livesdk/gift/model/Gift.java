// Stand-in for the live-stream SDK's gift model.
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class Gift {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private int type;

    @SerializedName("diamond_count")
    private int diamondCount;

    @SerializedName("combo")
    private boolean repeat;

    @SerializedName("business_text")
    private String businessText;

    @SerializedName("image")
    private ImageModel image;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public String getBusinessText() {
        return businessText;
    }

    public ImageModel getImage() {
        return image;
    }
}
