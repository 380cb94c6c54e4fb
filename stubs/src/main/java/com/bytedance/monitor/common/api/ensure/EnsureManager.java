// Stand-in for the monitor library's ensure reporter (not served by any registry); reports nothing.
package com.bytedance.monitor.common.api.ensure;

public final class EnsureManager {
    private EnsureManager() {
    }

    public static boolean ensureNotReachHere(String message) {
        return false;
    }

    public static boolean ensureNotReachHere(Throwable throwable) {
        return false;
    }

    public static boolean ensureNotReachHere(Throwable throwable, String message) {
        return false;
    }
}
