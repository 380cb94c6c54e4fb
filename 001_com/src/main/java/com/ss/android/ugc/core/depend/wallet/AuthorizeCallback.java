package com.ss.android.ugc.core.depend.wallet;

import com.ss.android.ugc.core.model.wallet.AuthResultEvent;

/**
 * Hears how binding a withdrawal account (alipay, weixin, bank card) ended.
 */
public interface AuthorizeCallback {
    void onAuthorizeResult(AuthResultEvent event);

    interface IProgressView {
        void showProgressDlg();

        void hideProgressDlg();
    }

    interface WxAuthorizeCallback {
        void onCallWxAuth();

        void onCheckWxFollowResult(boolean followed);
    }
}
