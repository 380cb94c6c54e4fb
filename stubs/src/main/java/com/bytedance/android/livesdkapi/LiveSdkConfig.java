// Stand-in for the live-stream SDK's build flags.
package com.bytedance.android.livesdkapi;

public final class LiveSdkConfig {
    private LiveSdkConfig() {
    }

    public static final class Env {
        public static boolean IS_I18N = true;

        private Env() {
        }
    }
}
