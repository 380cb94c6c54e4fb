// Stand-in for the live-stream SDK's wallet balance change event.
package com.bytedance.android.livesdk.event;

public class WalletChangeEvent {
    private final int diamond;

    public WalletChangeEvent(int diamond) {
        this.diamond = diamond;
    }

    public int getDiamond() {
        return diamond;
    }
}
