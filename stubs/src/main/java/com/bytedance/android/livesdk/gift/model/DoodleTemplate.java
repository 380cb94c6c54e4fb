// Stand-in for the live-stream SDK's doodle gift template.
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class DoodleTemplate {
    @SerializedName("image")
    public ImageModel image;
}
