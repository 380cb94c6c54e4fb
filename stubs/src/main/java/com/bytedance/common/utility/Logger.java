// Stand-in for the common utility library's logger over android.util.Log (not served by any registry).
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static final String DEFAULT_TAG = "Logger";
    private static int sLevel = Log.WARN;

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    public static boolean debug() {
        return sLevel <= Log.DEBUG;
    }

    public static void d(String tag, String msg) {
        if (sLevel <= Log.DEBUG && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sLevel <= Log.INFO && msg != null) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (sLevel <= Log.WARN && msg != null) {
            Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (sLevel <= Log.ERROR && msg != null) {
            Log.e(tag, msg);
        }
    }

    public static void alertErrorInfo(String msg) {
        if (debug()) {
            throw new IllegalStateException(msg);
        }
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void throwException(Throwable tr) {
        if (debug()) {
            throw new RuntimeException(tr);
        }
        Log.e(DEFAULT_TAG, "exception", tr);
    }
}
