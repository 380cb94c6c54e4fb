/*
 * MVP view for unbinding a bank card: it shows or hides the unbinding state and hears the outcome.
 */
package com.ss.android.ugc.core.depend.wallet;

import com.bytedance.ies.mvp.MVPView;

public interface BankCardUnbindView extends MVPView {
    void showBankCardUnBinding();

    void hideBankCardUnBinding();

    void onUnBindBankCardSuccess();

    void onUnBindBankCardFailed(Exception e);
}
