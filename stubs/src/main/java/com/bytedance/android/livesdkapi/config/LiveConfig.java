// Stand-in for the live-stream SDK's build flags.
package com.bytedance.android.livesdkapi.config;

public final class LiveConfig {
    public static boolean IS_VIGO = true;

    private LiveConfig() {
    }
}
