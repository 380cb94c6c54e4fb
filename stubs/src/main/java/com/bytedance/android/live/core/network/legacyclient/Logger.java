// Stand-in for the live-stream SDK's legacy logger, writing to logcat.
package com.bytedance.android.live.core.network.legacyclient;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
