/*
 * Gson-mapped status reply whose "data" is typed Object, so Gson fills it with generic maps,
 * lists, strings or doubles that callers must cast.
 */
package com.ss.android.ugc.live.profile.orgentprofile.model;

import com.google.gson.annotations.SerializedName;

public class OrgEntResponse {
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("data")
    private Object data;

    public Object getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
