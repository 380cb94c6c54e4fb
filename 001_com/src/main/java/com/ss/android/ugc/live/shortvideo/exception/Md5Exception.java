/*
 * A checked exception that carries a message and an integer code given by the caller; the message
 * lives in its own field and is not passed up, so getMessage() returns null.
 */
package com.ss.android.ugc.live.shortvideo.exception;

public class Md5Exception extends Exception{

    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Md5Exception(String errorMsg, int errorCode) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }
}
