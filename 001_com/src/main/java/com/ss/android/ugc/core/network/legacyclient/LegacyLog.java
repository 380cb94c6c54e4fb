package com.ss.android.ugc.core.network.legacyclient;

/**
 * Logging helper for the legacy http client; its log calls currently produce no output.
 */
public class LegacyLog {

    /**
     * Only debug() sets this and nothing clears it; d and e log nothing either way.
     */
    private static boolean debugEnabled;

    /**
     * Enable debug mode
     */
    public static void debug() {
        debugEnabled = true;
    }

    public static void d(String tag, String msg) {
        if (debugEnabled) {
        }
    }

    public static void e(String tag, String msg) {
        if (debugEnabled) {
        }
    }
}
