/*
 * Checked exception that keeps its own code and message; nothing is passed to Exception, so
 * getMessage() returns null and getErrorMsg() must be used.
 */
package com.ss.android.ugc.live.core.api.exceptions;

import com.meituan.robust.ChangeQuickRedirect;

public class Md5Exception extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int errorCode;
    private String errorMsg;

    public Md5Exception(String msg, int code) {
        this.errorMsg = msg;
        this.errorCode = code;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }
}
