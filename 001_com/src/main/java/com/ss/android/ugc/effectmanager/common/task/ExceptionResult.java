/*
 * Failure report passed to effect listeners: either an error code with a message, or a wrapped
 * exception.
 */
package com.ss.android.ugc.effectmanager.common.task;

/**
 * Why an effect manager request failed: an error code, its message and the exception behind it, if any.
 */
public class ExceptionResult {
    public static final int ERROR_UNKNOWN = 1;
    public static final int ERROR_NETWORK = 10002;
    public static final int ERROR_NOT_DOWNLOADED = 10003;

    private int errorCode;
    private String msg;
    private Exception exception;

    /**
     * This form carries no exception, so getException returns null.
     */
    public ExceptionResult(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }

    /**
     * Wrapping an exception always gives ERROR_UNKNOWN and takes the message from the exception; a
     * null exception leaves both the message and the exception null.
     */
    public ExceptionResult(Exception exception) {
        this.errorCode = ERROR_UNKNOWN;
        this.exception = exception;
        this.msg = exception == null ? null : exception.getMessage();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "ExceptionResult{errorCode=" + errorCode + ", msg='" + msg + "', exception=" + exception + "}";
    }
}
