/*
 * Requests a withdrawal of the given amount by appending it to the WITHDRAW URL, optionally with a
 * draw platform, and parses the reply into a WithdrawResult.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.core.model.wallet.WithdrawResult;
import com.ss.android.ugc.live.wallet.service.WithdrawService;

public class WithdrawImpl implements WithdrawService {

    @Override
    public WithdrawResult execute(int money) throws Exception {
        return ApiExecutor.executeGetJSONObject(WalletUrls.WITHDRAW + money, WithdrawResult.class);
    }

    @Override
    public WithdrawResult execute(int money, String drawPlatform) throws Exception {
        // Example: money 100 and platform x give WITHDRAW + "100&draw_platform=x".
        return ApiExecutor.executeGetJSONObject(WalletUrls.WITHDRAW + money + "&draw_platform=" + drawPlatform, WithdrawResult.class);
    }
}
