// Stand-in for the live-stream SDK's server error exception.
package com.bytedance.android.live.api.exceptions.server;

public class ApiServerException extends Exception {
    private int errorCode;
    private String errorMsg;
    private String prompt;

    public ApiServerException() {
    }

    public ApiServerException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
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
}
