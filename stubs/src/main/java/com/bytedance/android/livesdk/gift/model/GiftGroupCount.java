// Stand-in for the live-stream SDK's gift group-send count.
package com.bytedance.android.livesdk.gift.model;

import com.google.gson.annotations.SerializedName;

public class GiftGroupCount {
    @SerializedName("group_count")
    public int groupCount;

    @SerializedName("group_text")
    public String groupText;

    private boolean selected;

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
