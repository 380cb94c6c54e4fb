/*
 * Carries an integer upload error code plus a separate text message, exMsg, which callers read
 * through getExMsg. getExMsg never returns null or empty and substitutes empty_error instead.
 */
package com.ss.android.ugc.live.upload;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SDKUploadException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String EMPTY_ERROR = "empty_error";
    private String exMsg;
    private int mErrorCode;

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public SDKUploadException(int errorCode) {
        this.mErrorCode = errorCode;
        this.exMsg = "empty_error";
    }

    /**
     * super(e) makes getMessage() return the cause's toString(), while exMsg keeps only the
     * cause's own getMessage(), which may be null.
     */
    public SDKUploadException(int errorCode, Throwable e) {
        super(e);
        this.mErrorCode = errorCode;
        if (e != null) {
            this.exMsg = e.getMessage();
        } else {
            this.exMsg = "empty_error";
        }
    }

    public String getExMsg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18219, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18219, new Class[0], String.class);
        }
        // Catches both a null cause message and setExMsg(null) or setExMsg("").
        if (TextUtils.isEmpty(this.exMsg)) {
            return "empty_error";
        }
        return this.exMsg;
    }

    public void setExMsg(String exMsg) {
        this.exMsg = exMsg;
    }
}
