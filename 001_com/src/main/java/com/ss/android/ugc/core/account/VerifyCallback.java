/*
 * Receives verification outcomes; only success must be handled, while the failure, service-error,
 * dialog-cancel and before-dialog hooks do nothing by default.
 */
package com.ss.android.ugc.core.account;

public abstract class VerifyCallback {
    public void onVerifyFailed(String errorMessage) {
    }

    public abstract void onVerifySuccess(String mobile);

    public void onServiceError(String errorMessage) {
    }

    public void dialogOnCancel() {
    }

    public void beforeShowDialog() {
    }
}
