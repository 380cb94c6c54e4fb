/*
 * Holds the single msg field that Gson reads from the answer's "msg" key; the setter allows
 * building one by hand.
 */
package com.ss.android.ugc.livemobile.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of verify_mobile_confirm.
 */
public class VaildateVerifyResponse {
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
