/*
 * Payment helper whose methods keep nothing: every boolean method returns false and registerApp
 * does nothing, whatever arguments are passed in.
 */
package com.ss.android.ugc.live.wallet.pay;

import android.content.Context;

import com.ss.android.ugc.core.model.wallet.OrderInfo;

@SuppressWarnings("unused")
public class WechatPayHelper {
    public WechatPayHelper(Context context, String appID) {

    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isWXAppInstalled() {
        return false;
    }

    public void registerApp(String appID) {
    }

    public boolean callWXPay(OrderInfo orderInfo) {
        return false;
    }

    public boolean payWithMiniPro(int source, String userName, String path) {
        return false;
    }
}
