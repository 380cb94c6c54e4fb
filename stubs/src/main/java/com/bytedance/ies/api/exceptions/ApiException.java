// Stand-in for the ies api library's base exception (not served by any registry).
package com.bytedance.ies.api.exceptions;

public class ApiException extends Exception {
    protected int errorCode;

    public ApiException() {
    }

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
