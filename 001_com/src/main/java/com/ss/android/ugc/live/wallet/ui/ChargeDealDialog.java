/*
 * Holds the API a caller uses to show a charge deal and hear the purchase outcome. As written,
 * setChargeDeal and isShowing return false and the other methods have empty bodies, so nothing is
 * displayed, the given values are not kept, and no OnPurchaseResultListener callback is made.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.app.Activity;
import android.app.Dialog;

import com.ss.android.ugc.live.wallet.service.PurchaseAction;

import java.util.Map;

public class ChargeDealDialog {
    /**
     * Both callbacks receive the dialog and the PurchaseAction involved.
     */
    public interface OnPurchaseResultListener {
        void onPurchaseFailed(Dialog dialog, PurchaseAction action);

        void onPurchaseSuccess(Dialog dialog, PurchaseAction action);
    }

    public ChargeDealDialog(Activity activity) {
    }

    public boolean setChargeDeal(String chargeDeal) {
        return false;
    }

    public void setOnPurchaseResultListener(ChargeDealDialog.OnPurchaseResultListener listener) {
    }

    public void show() {
    }

    public void dismiss() {
    }

    public boolean isShowing() {
        return false;
    }

    public void setPostChargeCase(PurchaseAction postChargeCase) {
    }

    public void setParams(Map<String, String> params) {
    }

    public void setPackageInfo(long packageCoin, long packagePrice) {
    }
}
