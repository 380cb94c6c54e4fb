/*
 * Contract for running an account verification check that reports through a VerifyCallback, and
 * for tracking account status and a health-center flag.
 */
package com.ss.android.ugc.core.account;

public interface AccountVerifier {
    void check(int extraData, int verifyFrom, VerifyCallback callback);
    void check(int extraData, VerifyCallback callback);
    void dismissVerifyCodeDialog();
    void updateAccountStatus(int code);
    int getAccountStatus();
    void setGoHealthCenter(boolean flag);
    boolean hasGoHealthCenter();
}
