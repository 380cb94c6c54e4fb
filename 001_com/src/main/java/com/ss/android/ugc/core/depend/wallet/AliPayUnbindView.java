/*
 * MVP view for unbinding alipay: it shows or hides the unbinding state and hears of success, or of
 * failure with its exception.
 */
package com.ss.android.ugc.core.depend.wallet;

import com.bytedance.ies.mvp.MVPView;

public interface AliPayUnbindView extends MVPView {
    void showAliPayUnBinding();

    void hideAliPayUnBinding();

    void onUnBindAliPaySuccess();

    void onUnBindAliPayFailed(Exception e);
}
