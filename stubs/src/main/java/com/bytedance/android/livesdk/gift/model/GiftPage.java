// Stand-in for the live-stream SDK's gift panel page.
package com.bytedance.android.livesdk.gift.model;

import com.google.gson.annotations.SerializedName;

public class GiftPage {
    @SerializedName("page_type")
    public int pageType;

    @SerializedName("page_name")
    public String pageName;

    @SerializedName("event_name")
    public String eventName;

    @SerializedName("display")
    public boolean display;
}
