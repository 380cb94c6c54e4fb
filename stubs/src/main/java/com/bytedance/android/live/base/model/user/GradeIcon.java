// Stand-in for the live-stream SDK's user honor grade icon.
package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;

public class GradeIcon {
    @SerializedName("icon_diamond")
    private long iconDiamond;

    @SerializedName("level_str")
    private String levelStr;

    public long getIconDiamond() {
        return iconDiamond;
    }

    public String getLevelStr() {
        return levelStr;
    }
}
