/*
 * Wraps one Play Billing BillingClient and converts its results into the app's own types, so
 * callers only see PurchaseInfo, ChargeDeal2.SkuDetail and the PayCallbacks interfaces. The client
 * is built once in the constructor with the app context, and its purchases-updated listener is
 * fixed there. The billing library expects startConnection to report a successful setup before
 * purchases are queried, launched or consumed, and endConnection releases the client. Every query
 * and purchase here uses the "inapp" product type. Response codes are passed through unchanged,
 * and a null list from the library reaches the app listener as an empty list.
 */
package com.ss.android.ugc.live.wallet.pay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.ss.android.ugc.live.wallet.pay.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.wallet.model.ChargeDeal2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoogleBillingManager {

    BillingClient billingClient;

    public GoogleBillingManager(PayCallbacks.PurchasesUpdatedListener listener) {
        // Purchase results from launchBillingFlow arrive here later and are handed to the listener
        // given to the constructor, not returned by launchBillingFlow.
        billingClient = BillingClient.newBuilder(ResourceUtils.getContext()).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> list) {
                List<PurchaseInfo> purchaseInfos = new ArrayList<>();
                // A null list from the library becomes an empty list, so the app listener never
                // has to check for null.
                if (list != null) {
                    for (Purchase purchase : list) {
                        PurchaseInfo purchaseInfo = new PurchaseInfo(purchase.getSku(),
                                purchase.getOrderId(),
                                purchase.getPurchaseTime(), purchase.getPurchaseToken(),
                                purchase.getOriginalJson(), purchase.getSignature());
                        purchaseInfos.add(purchaseInfo);
                    }
                }
                listener.onPurchasesUpdated(responseCode, purchaseInfos);

            }
        }).build();

    }

    /**
     * The token names the purchase to consume; the response code and token string from the library
     * are forwarded without change.
     */
    public void consumeAsync(String token, PayCallbacks.ConsumeListener listener) {
        billingClient.consumeAsync(token, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String s) {
                listener.onConsumeResponse(responseCode, s);
            }
        });
    }

    /**
     * Returns only the library's immediate response code for starting the flow; whether the user
     * actually paid is reported through the constructor's listener.
     */
    public int launchBillingFlow(Activity activity, String skuId) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setType("inapp").setSku(skuId).build();
        int responseCode = billingClient.launchBillingFlow(activity, params);
        return responseCode;
    }

    /**
     * The given ids are queried as in-app products, and each result is copied into a
     * ChargeDeal2.SkuDetail with id, type, formatted price, title, description and currency code.
     */
    public void querySkuDetailsAsync(List<String> ids, PayCallbacks.SkuDetailsListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(ids).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> list) {
                List<ChargeDeal2.SkuDetail> skuList = new ArrayList<>();
                if (list != null) {
                    for (SkuDetails skuDetails : list) {
                        ChargeDeal2.SkuDetail skuDetail = new ChargeDeal2.SkuDetail(skuDetails.getSku(),
                                skuDetails.getType(), skuDetails.getPrice(), skuDetails.getTitle(),
                                skuDetails.getDescription(), skuDetails.getPriceCurrencyCode());
                        skuList.add(skuDetail);
                    }
                }
                listener.onSkuDetailsResponse(responseCode, skuList);
            }
        });
    }

    /**
     * Both the setup result and a later disconnect are forwarded, so the listener is responsible
     * for reconnecting after onBillingServiceDisconnected.
     */
    public void startConnection(final PayCallbacks.BillingSetupListener listener) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                listener.onBillingSetupFinished(responseCode);

            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.onBillingServiceDisconnected();
            }
        });
    }

    /**
     * The store is queried once, when this method is called; the returned object only reads that
     * captured result.
     */
    public PayCallbacks.PurchasesResult queryPurchases() {
        final Purchase.PurchasesResult result = billingClient.queryPurchases("inapp");
        return new PayCallbacks.PurchasesResult() {
            @Override
            public int getResponseCode() {
                return result.getResponseCode();
            }

            @Override
            public List<PurchaseInfo> getPurchasesList() {
                // A new list is built on each call from the same captured result, so two calls
                // give equal but separate lists, and a null library list gives an empty one.
                List<PurchaseInfo> purchaseInfos = new ArrayList<>();
                List<Purchase> originalPurchases = result.getPurchasesList();
                if (originalPurchases != null) {
                    Iterator iterator = originalPurchases.iterator();
                    while (iterator.hasNext()) {
                        Purchase purchase = (Purchase) iterator.next();
                        PurchaseInfo purchaseInfo = new PurchaseInfo(purchase.getSku(),
                                purchase.getOrderId(),
                                purchase.getPurchaseTime(), purchase.getPurchaseToken(),
                                purchase.getOriginalJson(), purchase.getSignature());
                        purchaseInfos.add(purchaseInfo);
                    }
                }
                return purchaseInfos;
            }
        };
    }

    public void endConnection() {
        billingClient.endConnection();
    }
}
