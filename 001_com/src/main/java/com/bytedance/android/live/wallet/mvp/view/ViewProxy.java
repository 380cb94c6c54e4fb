/*
 * Adapts a WalletDealsView to the ChargeDealsView interface, so a presenter that expects a
 * ChargeDealsView can report to a wallet screen. Every method passes its call unchanged to the
 * wrapped target except onDealsLoaded. WalletDealsView takes a currency sign and a list rather
 * than a ChargeDealSet, so that method has nothing to pass on to.
 */
package com.bytedance.android.live.wallet.mvp.view;

import android.content.Context;

import com.bytedance.android.live.wallet.model.CheckOrderOriginalResult;
import com.bytedance.android.livesdkapi.depend.model.ChargeDealSet;
import com.bytedance.android.livesdkapi.depend.model.OrderInfo;

public class ViewProxy implements ChargeDealsView {

    /**
     * No method checks for null, so a null target fails on the first call of any method except
     * onDealsLoaded.
     */
    private WalletDealsView target;

    @Override
    public Context getContext() {
        return target.getContext();
    }

    @Override
    public void showLoading() {
        target.showLoading();
    }

    @Override
    public void hideLoading() {
        target.hideLoading();
    }

    @Override
    public void onPayCancel() {
        target.onPayCancel();
    }

    @Override
    public void hideProgress() {
        target.hideProgress();
    }

    public ViewProxy(WalletDealsView target) {
        this.target = target;
    }

    @Override
    public void onCreateOrderOK(OrderInfo orderInfo) {
        target.onCreateOrderOK(orderInfo);
    }

    @Override
    public void onDealsLoaded(ChargeDealSet chargeDealSet) {
        // Throws on every call, so any path that reports a ChargeDealSet through this proxy fails
        // at runtime instead of updating the wallet view.
        throw new RuntimeException("do not use it for this method");
    }

    @Override
    public void showProgress(int progressID) {
        target.showProgress(progressID);
    }

    @Override
    public void onDealsLoadError(Exception e, int errorCode) {
        target.onDealsLoadError(e, errorCode);
    }

    @Override
    public void onPayError(Exception e, int errorCode) {
        target.onPayError(e, errorCode);
    }

    @Override
    public void onPayOK(int productCount, CheckOrderOriginalResult checkOrderResult) {
        target.onPayOK(productCount, checkOrderResult);
    }

    @Override
    public void onCreateOrderError(Exception exception) {
        target.onCreateOrderError(exception);
    }
}
