// Stand-in for the live-stream SDK's host wallet interface (billing and payment bridge).
package com.bytedance.android.livesdkapi.host;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.android.livesdkapi.depend.model.ChargeDeal;
import com.bytedance.android.livesdkapi.depend.model.OrderInfo;
import com.bytedance.android.livesdkapi.model.Purchase;

import java.util.List;
import java.util.Map;

public interface IHostWallet {
    String getCJAppId();

    String getCJMerchantId();

    Map<String, String> getHostWalletSetting();

    BillingClient getBillingClient(PurchasesUpdatedListener listener);

    void verifyWithAli(Activity activity, String orderInfo, VerifyResultListener resultListener);

    void payWithAli(Activity activity, OrderInfo orderInfo, IWalletPayResult result);

    void payWithWX(Context context, OrderInfo orderInfo, IWalletPayResult result);

    void openBillingProxyActivity(Context context, Bundle bundle);

    interface BillingClient {
        void endConnection();

        PurchasesResult queryPurchases();

        void startConnection(BillingClientStateListener listener);

        int launchBillingFlow(Activity activity, String sku);

        void consumeAsync(String token, ConsumeResponseListener listener);

        void querySkuDetailsAsync(List<String> skuList, SkuDetailsResponseListener listener);
    }

    interface PurchasesResult {
        int getResponseCode();

        List<Purchase> getPurchasesList();
    }

    interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
    }

    interface BillingClientStateListener {
        void onBillingServiceDisconnected();

        void onBillingSetupFinished(int responseCode);
    }

    interface ConsumeResponseListener {
        void onConsumeResponse(int responseCode, String purchaseToken);
    }

    interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(int responseCode, List<ChargeDeal.HsSkuDetail> details);
    }

    interface VerifyResultListener {
        void onVerifyResult(int code, String message);
    }

    interface IWalletPayResult {
        void onPayResult(PayChannel channel, String orderId, String status, String message);

        void onPayError(PayChannel channel, Throwable throwable);
    }
}
