// Stand-in for the live-stream SDK's store purchase record.
package com.bytedance.android.livesdkapi.model;

public class Purchase {
    private final String sku;
    private final String orderId;
    private final long purchaseTime;
    private final String purchaseToken;
    private final String originalJson;
    private final String signature;

    public Purchase(String sku, String orderId, long purchaseTime, String purchaseToken, String originalJson, String signature) {
        this.sku = sku;
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
        this.signature = signature;
    }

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
}
