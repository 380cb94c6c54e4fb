// Stand-in for the live-stream SDK's logger, writing to logcat.
package com.bytedance.android.live.core.log;

import android.util.Log;

public final class ALogger {
    private ALogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public static void stacktrace(int priority, String tag, StackTraceElement[] stackTrace) {
        if (stackTrace == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : stackTrace) {
            sb.append(element).append('\n');
        }
        Log.println(priority, String.valueOf(tag), sb.toString());
    }
}
