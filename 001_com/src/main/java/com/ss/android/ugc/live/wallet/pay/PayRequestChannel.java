/*
 * Payment channels a pay request can be routed through, one constant per channel.
 */
package com.ss.android.ugc.live.wallet.pay;

public enum PayRequestChannel {
    WX,
    ALIPAY,
    FIRE,
    TEST,
    GOOGLE,
    DIAMOND,
}
