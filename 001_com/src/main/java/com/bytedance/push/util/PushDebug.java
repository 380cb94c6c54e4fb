/*
 * Keeps one process-wide debug flag, which is set and read through the static accessors.
 */
package com.bytedance.push.util;

public class PushDebug {
    private static boolean debuggable;

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static void setDebuggable(boolean debuggable0) {
        debuggable = debuggable0;
    }

}
