// Stand-in for the live-stream SDK's user honor entry effect info.
package com.bytedance.android.livesdk.gift.effect.entry.model;

import com.google.gson.annotations.SerializedName;

public class UserEntryInfo {
    @SerializedName("grade")
    private int grade;

    @SerializedName("honor_icon_url")
    private String honorIconUrl;

    @SerializedName("user_name")
    private String userName;

    public int getGrade() {
        return grade;
    }

    public String getHonorIconUrl() {
        return honorIconUrl;
    }

    public String getUserName() {
        return userName;
    }
}
