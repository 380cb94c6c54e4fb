// Stand-in for the live-stream SDK's noble level info.
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class NobleLevelInfo {
    @SerializedName("noble_icon")
    private ImageModel nobleIcon;

    @SerializedName("noble_icon_with_back")
    private ImageModel nobleIconWithBack;

    public ImageModel getNobleIcon() {
        return nobleIcon;
    }

    public ImageModel getNobleIconWithBack() {
        return nobleIconWithBack;
    }
}
