/*
 * Contract for looking up the pay result of a charge order by its id.
 */
package com.ss.android.ugc.live.wallet.service;

import com.ss.android.ugc.live.wallet.model.PayResult;

public interface CheckOrderService {

    PayResult execute(String orderId) throws Exception;
}
