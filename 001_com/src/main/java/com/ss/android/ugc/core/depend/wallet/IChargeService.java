package com.ss.android.ugc.core.depend.wallet;

import android.app.Activity;

import com.ss.android.ugc.core.model.wallet.OrderInfo;

/**
 * Buys diamonds for an order that a web page created.
 */
public interface IChargeService {
    void attachView(Activity context, Callback callback);

    void onCreateOrderResult(OrderInfo orderInfo);

    void destroy();

    interface Callback {
        void onPayOK(boolean hasStartDyPay);

        void onPayError(Exception e);
    }
}
