// Stand-in for the live-stream SDK's names of user operations a host may intercept.
package com.bytedance.android.livesdk.user;

public final class LiveInteractFunction {
    public static final String LUCKYBOX = "luckybox";
    public static final String RECHARGE = "recharge";

    private LiveInteractFunction() {
    }
}
