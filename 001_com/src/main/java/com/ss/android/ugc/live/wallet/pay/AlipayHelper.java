/*
 * Payment helper whose constructor keeps nothing and whose pay call ignores both arguments and
 * returns an empty string.
 */
package com.ss.android.ugc.live.wallet.pay;

import android.app.Activity;

@SuppressWarnings("unused")
public class AlipayHelper {
    public AlipayHelper(Activity activity) {
    }

    public String pay(String signedContent, boolean isIA) {
        return "";
    }
}
