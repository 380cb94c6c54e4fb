// Stand-in for the live-stream SDK's recharge state callback.
package com.bytedance.android.livesdkapi.depend.live;

public interface RechargeStateListener {
    void onRechargeState(int state, int from, Throwable throwable);
}
