/*
 * Holds the value Gson maps from the JSON field auth_key, with a plain getter and setter.
 */
package com.ss.android.ugc.live.profile.edit.uploadavatar;

import com.google.gson.annotations.SerializedName;

public class UploadAuthResult {

    @SerializedName("auth_key")
    private String authKey;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }
}
