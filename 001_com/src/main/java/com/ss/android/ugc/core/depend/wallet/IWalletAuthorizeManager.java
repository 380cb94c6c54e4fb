package com.ss.android.ugc.core.depend.wallet;

import android.app.Activity;

import java.util.Map;

/**
 * Runs the account-binding flows for withdrawals. doNext takes the step flag the flow waits on.
 */
public interface IWalletAuthorizeManager {
    void startAlipayAuth(Activity activity, AuthorizeCallback callback, AuthorizeCallback.IProgressView progressView, Map<String, String> logCtx);

    void startBankAuth(Activity activity, AuthorizeCallback callback, AuthorizeCallback.IProgressView progressView, String eventPage, Map<String, String> logCtx);

    void startWechatAuth(Activity activity, AuthorizeCallback callback, Runnable bindWeixin, AuthorizeCallback.IProgressView progressView, Map<String, String> logCtx);

    void doNext(int step);

    void authFail();

    void authFail(boolean showToast);
}
