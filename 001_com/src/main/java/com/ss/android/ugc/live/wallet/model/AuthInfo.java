/*
 * Holds one string that Gson reads from the JSON field info_str, with plain accessors.
 */
package com.ss.android.ugc.live.wallet.model;

import com.google.gson.annotations.SerializedName;

public class AuthInfo {
    @SerializedName("info_str")
    private String authInfoStr;

    public String getAuthInfoStr() {
        return authInfoStr;
    }

    public void setAuthInfoStr(String authInfoStr) {
        this.authInfoStr = authInfoStr;
    }
}
