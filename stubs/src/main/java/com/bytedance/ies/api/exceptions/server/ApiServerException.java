// Stand-in for the ies api library's server-error exception (not served by any registry).
package com.bytedance.ies.api.exceptions.server;

import com.bytedance.ies.api.exceptions.ApiException;

public class ApiServerException extends ApiException {
    private String errorMsg;
    private String prompt;
    private String alert;
    private String extra;

    public ApiServerException(int errorCode) {
        super("server error " + errorCode);
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ApiServerException setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getPrompt() {
        return prompt;
    }

    public ApiServerException setPrompt(String prompt) {
        this.prompt = prompt;
        return this;
    }

    public String getAlert() {
        return alert;
    }

    public ApiServerException setAlert(String alert) {
        this.alert = alert;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public ApiServerException setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public String getMessage() {
        return errorMsg != null ? errorMsg : super.getMessage();
    }
}
