// Stand-in for the live-stream SDK's legacy API error body.
package com.bytedance.android.live.core.network.ttapi;

import com.google.gson.annotations.SerializedName;

public class TTRequestError {
    @SerializedName("description")
    public String description;

    @SerializedName("url")
    public String url;
}
