/*
 * Gson models for login API replies. ApiResponse keeps the message and a raw data element, and the
 * nested classes are shapes that the data can be parsed into.
 */
package com.ss.android.ugc.login.model;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    public JsonElement dataElement;

    public static class RegisteredCheckResult {
        @SerializedName("is_registered")
        public String isRegistered;

        public boolean isRegistered() {
            // Only the exact string "1" counts as registered; null or any other value gives false.
            return "1".equals(this.isRegistered);
        }
    }

    public static class CaptchaErrorInfo {
        @SerializedName("alert_text")
        public String alertText;
        @SerializedName("captcha")
        public String captcha;
        @SerializedName("description")
        public String description;
        @SerializedName("dialog_tips")
        public String dialogTips;
        @SerializedName("error_code")
        public int errorCode;
        @SerializedName("name")
        public String name;
        @SerializedName("profile_key")
        public String profileKey;

        public boolean isNeedShowCaptcha() {
            // Needs error code 1101, 1102 or 1103 and also a non-empty captcha; a null or empty
            // captcha gives false.
            return (this.errorCode == 1101 || this.errorCode == 1102 || this.errorCode == 1103) && !TextUtils.isEmpty(this.captcha);
        }
    }

    public static class EmailRegisteredData {
        @SerializedName("is_registered")
        public String isRegistered;

        public boolean isRegistered() {
            // Expects the literal string "true", unlike RegisteredCheckResult, which expects "1".
            return "true".equals(this.isRegistered);
        }
    }

    public static class CaptchaData {
        @SerializedName("captcha")
        public String captcha;
    }

    public static class SendCodeData {
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("retry_time")
        public int retryTime = 60;
    }

    public boolean isSuccess() {
        // Exact, case-sensitive match on "success"; a null message gives false.
        return "success".equals(this.message);
    }
}
