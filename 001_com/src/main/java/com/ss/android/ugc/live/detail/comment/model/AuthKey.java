/*
 * Holds the auth_key string that getImageAuthKey unwraps from the response data.
 */
package com.ss.android.ugc.live.detail.comment.model;

import com.google.gson.annotations.SerializedName;

public class AuthKey {
    @SerializedName("auth_key")
    private String authKey;

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }
}
