/*
 * Pairs a decoration type number under "decro_type" with its icon image, both mapped by Gson and
 * fastjson.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class FlameDecoration {
    /**
     * A long that stays 0 when the key is missing, so 0 cannot be told apart from a sent 0.
     */
    @SerializedName("decro_type")
    @JSONField(name = "decro_type")
    private long decroType;

    @SerializedName("icon")
    @JSONField(name = "icon")
    private ImageModel icon;

    public long getDecroType() {
        return decroType;
    }

    public void setDecroType(long decroType) {
        this.decroType = decroType;
    }

    public ImageModel getIcon() {
        return icon;
    }

    public void setIcon(ImageModel icon) {
        this.icon = icon;
    }

}
