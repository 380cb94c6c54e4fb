package com.ss.android.ugc.livemobile.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data of verify_mobile_check_sms_code; its presence means the code was right.
 */
public class ValidateSmsResponse {
    @SerializedName("msg")
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
