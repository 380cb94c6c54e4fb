/*
 * CJPayService implementation whose three methods do nothing: no request params are stored, no
 * payment is run and the given observer is never called back.
 */
package com.ss.android.ugc.live.wallet.pay.cjpay;

import android.app.Activity;

import com.ss.android.ugc.core.depend.wallet.cj.ICJPayObserver;
import com.ss.android.ugc.core.model.wallet.CJPayParams;

public class CJPayStub implements CJPayService {

    @Override
    public void setRequestParams(Activity activity, CJPayParams params) {

    }

    @Override
    public void executeAggregatePayment(Activity activity, CJPayParams params, ICJPayObserver iCJPayObserver) {
    }

    @Override
    public void preloadCheckoutCounterData(Activity activity, String appId, String merchantId, String requestData) {
    }
}
