/*
 * Gson-mapped reply pairing an int status from "status_code" with a User from "data"; missing keys
 * leave 0 or null, and the accessors do no checks.
 */
package com.ss.android.ugc.live.profile.newprofile.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.user.User;

public class NewProfileUserResponse {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("data")
    private User userData;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public User getUserData() {
        return userData;
    }

    public void setUserData(User userData) {
        this.userData = userData;
    }
}
