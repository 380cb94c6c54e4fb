/*
 * Callback and result interfaces through which billing results reach the app in its own types:
 * each carries the store's int response code unchanged next to PurchaseInfo or
 * ChargeDeal2.SkuDetail data.
 */
package com.ss.android.ugc.live.wallet.pay;

import com.ss.android.ugc.live.wallet.model.ChargeDeal2;

import java.util.List;

public interface PayCallbacks {
    interface SkuDetailsListener {
        void onSkuDetailsResponse(int responseCode, List<ChargeDeal2.SkuDetail> skuDetails);

    }

    interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<PurchaseInfo> purchases);
    }

    interface ConsumeListener {
        void onConsumeResponse(int responseCode, String token);
    }

    interface PurchasesResult {
        List<PurchaseInfo> getPurchasesList();

        int getResponseCode();

    }

    interface BillingSetupListener {
        void onBillingSetupFinished(int responseCode);

        void onBillingServiceDisconnected();

    }
}
