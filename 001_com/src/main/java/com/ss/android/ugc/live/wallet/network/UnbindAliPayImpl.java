/*
 * Unbinds the user's Alipay account with a GET to the unbind URL, and parses the JSON reply into
 * an UnbindAliPayResult.
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.wallet.model.UnbindAliPayResult;
import com.ss.android.ugc.live.wallet.service.UnbindAliPayService;

public class UnbindAliPayImpl implements UnbindAliPayService {

    @Override
    public UnbindAliPayResult execute() throws Exception {
        return ApiExecutor.executeGetJSONObject(WalletUrls.UNBIND_ALI_PAY, UnbindAliPayResult.class);
    }
}
