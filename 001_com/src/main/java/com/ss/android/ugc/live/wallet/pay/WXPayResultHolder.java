/*
 * Process-wide static slot that holds one pay-result callback and the current order id, so the
 * code that receives a payment result can reach the caller waiting for it; setting a callback
 * replaces any earlier one.
 */
package com.ss.android.ugc.live.wallet.pay;

public final class WXPayResultHolder {
    private static PayResultCallback payResultCallback;

    /**
     * Public and static, so any code can read or overwrite it.
     */
    public static String sCurrentOrderId;

    public static PayResultCallback getWXPayResultCallback() {
        return payResultCallback;
    }

    public static void setWXPayResultCallback(PayResultCallback callback) {
        payResultCallback = callback;
    }

    public interface PayResultCallback {
        void onPayResult(int errCode, String reqId);
        void onMiniProgramPayResult(int errCode, String reqId,String extraInfo );
    }
}
