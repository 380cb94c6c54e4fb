/*
 * Looks up the pay result of a charge order by appending its id to CHECK_ORDER and parsing the
 * JSON reply into a PayResult. For example, order id A1 is fetched from CHECK_ORDER + "A1".
 */
package com.ss.android.ugc.live.wallet.network;

import com.bytedance.ies.api.ApiExecutor;
import com.ss.android.ugc.live.wallet.model.PayResult;
import com.ss.android.ugc.live.wallet.service.CheckOrderService;

public class CheckOrderImpl implements CheckOrderService {


    @Override
    public PayResult execute(String orderId) throws Exception {
        return ApiExecutor.executeGetOriginJSONObject(WalletUrls.CHECK_ORDER + orderId, PayResult.class);
    }
}
