/*
 * An exception that carries what the login screens need after a failed request: error code and
 * message, captcha and alert texts, and the mobile and scenario of the request for logging. One
 * constructor fills it from a server's captcha error payload. The other builds it from a thrown
 * cause and turns that cause into a numeric code. logString packs the code, the raw error text,
 * the mobile and the scenario into JSON for upload.
 */
package com.ss.android.ugc.login.repository;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.login.model.ApiResponse;
import com.ss.android.ugc.login.util.AgeGateHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginException extends Exception {
    private String alertText;
    private String captcha;
    private String dialogTips;
    private int errorCode;
    private String errorMsg;
    private boolean isNeedShowCaptcha;
    private String logId;
    private String mobile;
    private String name;
    /**
     * Set only through setScenario; it stays 0 unless the caller sets it, and logString reports
     * it.
     */
    private int scenario;
    private String type;
    /**
     * Raw error text reported by logString, taken from the payload description or the cause's
     * message. It is kept apart from errorMsg, which only the payload constructor and setErrorMsg
     * fill.
     */
    private String uploadError;
    private String url;

    public String getAlertText() {
        return this.alertText;
    }

    public String getCaptcha() {
        return this.captcha;
    }

    public String getDialogTips() {
        return this.dialogTips;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public String getLogId() {
        return this.logId;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isNeedShowCaptcha() {
        return this.isNeedShowCaptcha;
    }

    /**
     * Returns the empty string only if a put throws JSONException. A null mobile or uploadError is
     * handed to JSONObject.put, which drops that key, so the JSON simply lacks it.
     */
    public String logString() {
        String result = "";
        JSONObject json = new JSONObject();
        try {
            json.put("error_code", this.errorCode);
            json.put("error_message", this.uploadError);
            json.put("mobile", this.mobile);
            json.put("scenario", this.scenario);
            return json.toString();
        } catch (JSONException ignored) {
            return result;
        }
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setDialogTips(String dialogTips) {
        this.dialogTips = dialogTips;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedShowCaptcha(boolean isNeedShowCaptcha) {
        this.isNeedShowCaptcha = isNeedShowCaptcha;
    }

    public void setScenario(int scenario) {
        this.scenario = scenario;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * A null info leaves every field at its default, so errorCode is 0 and every text is null. A
     * non-null info also hands its profile key to AgeGateHelper as a side effect.
     */
    public LoginException(ApiResponse.CaptchaErrorInfo captchaErrorInfo) {
        if (captchaErrorInfo != null) {
            this.errorMsg = captchaErrorInfo.description;
            this.uploadError = captchaErrorInfo.description;
            this.errorCode = captchaErrorInfo.errorCode;
            this.captcha = captchaErrorInfo.captcha;
            this.alertText = captchaErrorInfo.alertText;
            this.dialogTips = captchaErrorInfo.dialogTips;
            this.name = captchaErrorInfo.name;
            this.isNeedShowCaptcha = captchaErrorInfo.isNeedShowCaptcha();
            AgeGateHelper.setPlatformAuthProfileKey(captchaErrorInfo.profileKey);
        }
    }

    /**
     * The network check comes first, so any failure while offline is reported as 12 whatever the
     * cause. Otherwise AppUtils derives the code from the cause. The cause must be non-null,
     * because its message is read. Mobile and scenario are left for the caller to set.
     */
    public LoginException(Throwable cause) {
        super(cause);
        // Error code 12 marks a missing network connection.
        if (NetworkUtils.getNetworkType(GraphProvider.combinationGraph().context()) == NetworkUtils.NetworkType.NONE) {
            this.errorCode = 12;
        } else {
            this.errorCode = AppUtils.checkApiException(GraphProvider.combinationGraph().context(), cause);
        }
        this.uploadError = cause.getMessage();
    }
}
