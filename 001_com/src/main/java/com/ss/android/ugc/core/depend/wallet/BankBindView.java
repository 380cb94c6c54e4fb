/*
 * MVP view for binding a bank card, with a success and a failure for each of two steps: getting a
 * verify code, which yields a CheckBankResult, and binding the card.
 */
package com.ss.android.ugc.core.depend.wallet;

import com.bytedance.ies.mvp.MVPView;

public interface BankBindView extends MVPView {
    void onShowLoading();

    void onGetVerifyCodeSuccess(CheckBankResult result);

    void onGetVerifyCodeFail(Exception e);

    void onBindBankSuccess();

    void onBindBankFail(Exception e);
}
