/*
 * Static wrapper that passes error messages straight to Android's Log.e.
 */
package com.bytedance.router.util;

import android.util.Log;

public class Logger {
    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
