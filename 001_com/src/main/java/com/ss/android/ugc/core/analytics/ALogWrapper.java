/*
 * Routes log calls to ALog at a numeric level, but only while the ENABLE_ALOG setting is non-zero.
 * The setting is read again on every call, so a change takes effect at once. The short and long
 * names (d and debug, e and error, i and info, w and warn) funnel into logAtLevel for plain
 * messages and into throwable for messages that carry a Throwable. The structured helpers (bundle,
 * header, intent, json, stacktrace, thread) pass their level straight to ALog behind the same
 * check.
 */
package com.ss.android.ugc.core.analytics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.setting.LogSettingKeys;

public class ALogWrapper {
    private ALogWrapper() {
    }

    /**
     * Only the value 0 turns logging off; any other value, including a negative one, leaves it on.
     */
    private static boolean isLogDisabled() {
        return LogSettingKeys.ENABLE_ALOG.getValue().intValue() == 0;
    }

    public static void d(String tag, String msg) {
        logAtLevel(3, tag, msg);
    }

    public static void e(String tag, String msg) {
        logAtLevel(6, tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    /**
     * Same as w(tag, tr): logs the throwable at level 5 with no message text.
     */
    public static void warn(String tag, Throwable tr) {
        w(tag, tr);
    }

    public static void i(String tag, String msg) {
        logAtLevel(4, tag, msg);
    }

    public static void v(String tag, String msg) {
        logAtLevel(2, tag, msg);
    }

    public static void w(String tag, String msg) {
        logAtLevel(5, tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        throwable(6, tag, null, tr);
    }

    public static void w(String tag, Throwable tr) {
        throwable(5, tag, null, tr);
    }

    /**
     * The printLevel goes to ALog unchecked, unlike logAtLevel, which drops levels outside 2 to 6.
     */
    public static void bundle(int printLevel, String text, Bundle bundle) {
        if (!isLogDisabled()) {
            ALog.bundle(printLevel, text, bundle);
        }
    }

    public static void e(String tag, String string, Throwable tr) {
        throwable(6, tag, string, tr);
    }

    public static void header(int printLevel, String prefix, String header) {
        if (!isLogDisabled()) {
            ALog.header(printLevel, prefix, header);
        }
    }

    public static void intent(int printLevel, String prefix, Intent intent) {
        if (!isLogDisabled()) {
            ALog.intent(printLevel, prefix, intent);
        }
    }

    public static void json(int printLevel, String text, String json) {
        if (!isLogDisabled()) {
            ALog.json(printLevel, text, json);
        }
    }

    public static void stacktrace(int printLevel, String text, StackTraceElement[] stacktrace) {
        if (!isLogDisabled()) {
            ALog.stacktrace(printLevel, text, stacktrace);
        }
    }

    public static void thread(int printLevel, String text, Thread thread) {
        if (!isLogDisabled()) {
            ALog.thread(printLevel, text, thread);
        }
    }

    public static void w(String tag, String string, Throwable tr) {
        throwable(5, tag, string, tr);
    }

    /**
     * Level 2 goes to ALog.v, 3 to d, 4 to i, 5 to w and 6 to e. Any other level, for example 7 or
     * 0, is dropped with no output.
     */
    private static void logAtLevel(int level, String tag, String msg) {
        if (!isLogDisabled()) {
            switch (level) {
                case 2:
                    ALog.v(tag, msg);
                    return;
                case 3:
                    ALog.d(tag, msg);
                    return;
                case 4:
                    ALog.i(tag, msg);
                    return;
                case 5:
                    ALog.w(tag, msg);
                    return;
                case 6:
                    ALog.e(tag, msg);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Lets callers pick the level, but only 5 (warn) and 6 (error) produce output, so throwable(4,
     * tag, msg, tr) logs nothing.
     */
    public static void throwable(int level, String tag, String string, Throwable tr) {
        logThrowableAtLevel(level, tag, string, tr);
    }

    private static void logThrowableAtLevel(int level, String tag, String string, Throwable tr) {
        if (!isLogDisabled()) {
            // A null or empty message selects the ALog overload without a message, so e(tag, "",
            // tr) logs the same as e(tag, tr).
            boolean noString = TextUtils.isEmpty(string);
            switch (level) {
                case 5:
                    if (noString) {
                        ALog.w(tag, tr);
                        return;
                    } else {
                        ALog.w(tag, string, tr);
                        return;
                    }
                case 6:
                    if (noString) {
                        ALog.e(tag, tr);
                        return;
                    } else {
                        ALog.e(tag, string, tr);
                        return;
                    }
                default:
                    return;
            }
        }
    }
}
