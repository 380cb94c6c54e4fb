/*
 * A checked exception whose code is 99 for every instance; its message is kept in its own field
 * and not handed to Exception, so getMessage() returns null.
 */
package com.ss.android.ugc.live.shortvideo.exception;

/**
 * Desc ：拍摄权限异常
 */

public class PermissionException extends Exception{
    private final int errorCode = 99;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public PermissionException(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
