/*
 * Gson-mapped holder for the single auth_key string that the getImageAuthKey calls in the report
 * repositories emit.
 */
package com.ss.android.ugc.live.report.c;

import com.google.gson.annotations.SerializedName;

public class ImageAuthKey {
    @SerializedName("auth_key") private String authKey;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }
}
