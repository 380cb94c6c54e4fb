// Stand-in for the APM library's slow-method monitor entry (obfuscated name; not served by any registry).
package com.bytedance.sdk.a;

public final class a_2 {
    private static volatile long executionThreshold;

    private a_2() {
    }

    public static void setExecutionThreshold(long thresholdMillis) {
        executionThreshold = thresholdMillis;
    }

    public static long getExecutionThreshold() {
        return executionThreshold;
    }
}
