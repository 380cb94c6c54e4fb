// Stand-in for the APM SDK's assertion reporter ("ensure" checks): reports nothing and returns the checked condition.
package com.bytedance.a.a.a.c;

public final class a_2 {
    private a_2() {
    }

    public static boolean ensureTrue(boolean condition, String message) {
        return condition;
    }

    public static boolean ensureNotNull(Object object, String message) {
        return object != null;
    }

    public static void ensureNotReachHere(Throwable throwable) {
    }

    public static void ensureNotReachHere(Throwable throwable, String message) {
    }

    public static void ensureNotReachHere(String message) {
    }
}
