// Stand-in for the live-stream SDK's response extra block.
package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;

public class Extra {
    @SerializedName("now")
    public long now;

    @SerializedName("log_id")
    public String logId;
}
