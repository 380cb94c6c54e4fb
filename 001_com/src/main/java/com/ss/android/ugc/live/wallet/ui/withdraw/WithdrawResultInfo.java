/*
 * Pairs a platform string with a WithdrawResult. Both are set once in the constructor, and the
 * platform is read through getPlatfom, spelled as it stands.
 */
package com.ss.android.ugc.live.wallet.ui.withdraw;

import com.ss.android.ugc.core.model.wallet.WithdrawResult;

public class WithdrawResultInfo {
    private String platform;
    private WithdrawResult withdrawResult;

    public String getPlatfom() {
        return platform;
    }

    public WithdrawResult getWithdrawResult() {
        return withdrawResult;
    }

    public WithdrawResultInfo(String platform, WithdrawResult withdrawResult) {
        this.platform = platform;
        this.withdrawResult = withdrawResult;
    }
}
