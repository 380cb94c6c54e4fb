/*
 * Minor-protection state of a user: control, verify and password status codes plus an is_minor
 * flag, each mapped under the same key by Gson and fastjson.
 */
package com.ss.android.ugc.core.model.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class MinorControlInfo {
    @SerializedName("minor_control_status")
    @JSONField(name = "minor_control_status")
    private int minorControlStatus;

    @SerializedName("verify_status")
    @JSONField(name = "verify_status")
    private int verifyStatus;

    @SerializedName("password_status")
    @JSONField(name = "password_status")
    private int passwordStatus;

    /**
     * Mapped from "is_minor" into a field named minor; it is false when absent.
     */
    @SerializedName("is_minor")
    @JSONField(name = "is_minor")
    private boolean minor;

    public int getMinorControlStatus() {
        return minorControlStatus;
    }

    public void setMinorControlStatus(int minorControlStatus) {
        this.minorControlStatus = minorControlStatus;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public int getPasswordStatus() {
        return passwordStatus;
    }

    public void setPasswordStatus(int passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public boolean isMinor() {
        return minor;
    }

    public void setMinor(boolean minor) {
        this.minor = minor;
    }

    /**
     * Reports whether a password is set by testing passwordStatus against 1 only. A value of 1
     * gives true, while 0 or any other code, such as 2, gives false.
     */
    public boolean isSet() {
        return passwordStatus == 1;
    }
}
