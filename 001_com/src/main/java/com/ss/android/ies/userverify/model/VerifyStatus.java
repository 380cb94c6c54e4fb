/*
 * Holds the status of a certification query: a status code, a message and whether the user passed.
 * Each field carries both fastjson and Gson annotations naming the same JSON key, so either
 * library maps it identically. VerifyApi.aliVerifyStatus fills it through the setters instead.
 */
package com.ss.android.ies.userverify.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class VerifyStatus {
    @JSONField(name = "status_code")
    @SerializedName("status_code")
    private int code;
    @JSONField(name = "msg")
    @SerializedName("msg")
    private String msg;
    @JSONField(name = "is_verified")
    @SerializedName("is_verified")
    private boolean isPassed;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Returns the value read from "is_verified"; AliVerifyPresenter uses it to choose between
     * refreshing the user and reporting failure.
     */
    public boolean getPassed() {
        return this.isPassed;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPassed(boolean passed) {
        this.isPassed = passed;
    }
}
