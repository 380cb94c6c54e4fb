// Stand-in for the monitor library's ensure helper (not served by any registry); reports nothing.
package com.bytedance.monitor.common.util.ensure;

public final class EnsureUtils {
    private EnsureUtils() {
    }

    public static boolean ensureNotReachHere(Throwable throwable) {
        return false;
    }

    public static boolean ensureNotReachHere(Throwable throwable, String message) {
        return false;
    }
}
