/*
 * Keeps one launch trace session in static state and forwards span and end calls to it. Each
 * forwarding method does nothing until startTrace has created a session, or after cancelTrace has
 * cleared it. startTrace also records the current wall-clock time as the launch start, and
 * isNeedNetInfo measures elapsed time from that point against a configurable window.
 */
package com.bytedance.apm.trace;

import com.bytedance.apm.AppLaunchTimestamps;

public final class LaunchTraceManager {

    private static TraceSession currentTrace;
    private static boolean traceStarted;

    private static int launchExtraInfoFlag;
    /**
     * Length of the isNeedNetInfo window after the recorded launch start, 30 000 ms by default.
     */
    private static long launchExtraInfoTimeMs = 30_000L;

    public static void cancelTrace() {
        if (currentTrace != null) {
            currentTrace.cancelTrace();
            // Clearing the reference makes later span and end calls no-ops until startTrace runs
            // again.
            currentTrace = null;
        }
    }

    public static void startTrace() {
        traceStarted = true;
        currentTrace = new TraceSession("start_trace", "launch_stats");
        currentTrace.startTrace();
        AppLaunchTimestamps.setAppLaunchStartTimestamp(System.currentTimeMillis());
    }

    public static boolean isNeedNetInfo() {
        // Bit 0 of the flag must be set and a nonzero start recorded; e.g. flag 3, start 1 000,
        // now 25 000 gives 24 000 <= 30 000, so true.
        return ((launchExtraInfoFlag & 0x1) != 0
                && AppLaunchTimestamps.getAppLaunchStartTimestamp() != 0
                && System.currentTimeMillis() - AppLaunchTimestamps.getAppLaunchStartTimestamp() <= launchExtraInfoTimeMs);
    }

    public static void setLaunchCollectExtraInfoFlag(int flag) {
        launchExtraInfoFlag = flag;
    }

    public static void setLaunchCollectExtraInfoTimeMs(long timeMs) {
        launchExtraInfoTimeMs = timeMs;
    }

    public static void endSpan(String eventName, String unit) {
        if (currentTrace != null) {
            currentTrace.endSpan(eventName, unit);
        }
    }

    public static void startSpan(String eventName, String unit) {
        if (currentTrace != null) {
            currentTrace.startSpan(eventName, unit);
        }
    }

    /**
     * Unlike cancelTrace, this keeps currentTrace set.
     */
    public static void endTrace(int status, String url, long spaceTimeMillis) {
        if (currentTrace != null) {
            currentTrace.endTrace(status, url, spaceTimeMillis);
        }
    }

    public static void endTrace(int status, String url, long startMs, long endMs) {
        if (currentTrace != null) {
            currentTrace.endTrace(status, url, startMs, endMs);
        }
    }
}
