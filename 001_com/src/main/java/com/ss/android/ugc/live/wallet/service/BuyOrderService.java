/*
 * Contract for ordering a package by id through a pay channel, which BuyOrderImpl implements.
 */
package com.ss.android.ugc.live.wallet.service;

import com.ss.android.ugc.core.model.wallet.OrderInfo;

public interface BuyOrderService {

    OrderInfo execute(long id, int payChannel) throws Exception;


}
