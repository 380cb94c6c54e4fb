/*
 * Read-only value holder for one store purchase; GoogleBillingManager copies these six fields from
 * each billing library Purchase so callers never depend on the library's types.
 */
package com.ss.android.ugc.live.wallet.pay;

public class PurchaseInfo {
    private String sku;
    private String orderId;
    /**
     * Purchase time as reported by Play Billing, in milliseconds since the epoch.
     */
    private long purchaseTime;
    private String purchaseToken;
    /**
     * Raw purchase JSON as the store delivered it, kept verbatim so it still matches the signature
     * field.
     */
    private String originalJson;
    private String signature;

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public PurchaseInfo(String sku, String orderId, long purchaseTime, String purchaseToken,
                        String originalJson, String signature) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
        this.signature = signature;
    }
}
