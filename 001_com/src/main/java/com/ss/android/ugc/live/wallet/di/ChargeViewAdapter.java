/*
 * Adapts the GooglePayViewInterface view that a pay presenter drives onto an
 * IChargeService.Callback. Only the pay-error and pay-success events reach the callback; loading,
 * progress, deal and order events are accepted and ignored. destroy() drops the callback, so
 * events that arrive afterwards go nowhere.
 */
package com.ss.android.ugc.live.wallet.di;

import android.content.Context;

import com.ss.android.ugc.core.depend.wallet.IChargeService;
import com.ss.android.ugc.core.model.wallet.OrderInfo;
import com.ss.android.ugc.live.wallet.model.ChargeDealConfig;
import com.ss.android.ugc.live.wallet.model.PayResult;
import com.ss.android.ugc.live.wallet.mvp.view.GooglePayViewInterface;

public class ChargeViewAdapter implements GooglePayViewInterface {

    /**
     * Null after destroy(); every forwarding method checks for null first.
     */
    private IChargeService.Callback callback;

    public void destroy() {
        callback = null;
    }

    public ChargeViewAdapter(IChargeService.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onCreateOrderError(Exception e) {

    }

    @Override
    public void onDealsLoadError(Exception e, int errorCode) {

    }

    @Override
    public void onPayError(Exception e, int errorCode) {
        if (callback != null)
            callback.onPayError(e);
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayOK(int bdCoins, PayResult result) {
        // Always reports true; bdCoins and result are not passed on.
        if (callback != null)
            callback.onPayOK(true);
    }

    @Override
    public void onDealsLoaded(ChargeDealConfig configs) {

    }

    @Override
    public void showProgress(int bdCoins) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onCreateOrderOK(OrderInfo orderInfo) {

    }

    @Override
    public Context getContext() {
        return null;
    }
}
