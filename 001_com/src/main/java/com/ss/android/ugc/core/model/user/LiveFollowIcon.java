/*
 * Wraps one image for the right-bottom spot of a live follow icon, mapped under "right_bottom" by
 * Gson and fastjson; it is null when absent.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.ImageModel;

public class LiveFollowIcon {
    @SerializedName("right_bottom")
    @JSONField(name = "right_bottom")
    private ImageModel rightBottom;

    public ImageModel getRightBottom() {
        return rightBottom;
    }

    public void setRightBottom(ImageModel rightBottom) {
        this.rightBottom = rightBottom;
    }

}
