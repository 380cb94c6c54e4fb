/*
 * Gets each recharge state change together with its source and any Throwable.
 */
package com.ss.android.ugc.core.depend.live.wallet;

public interface IHSRechargeListener {
    void onRechargeState(int state, int from, Throwable throwable);
}
