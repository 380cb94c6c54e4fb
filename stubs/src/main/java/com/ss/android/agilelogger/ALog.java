// Stand-in for the agile logger (not served by any registry): keeps no log files and echoes to
// logcat only when debug is on.
package com.ss.android.agilelogger;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public final class ALog {
    public static String sPackageClassName;
    public static volatile ALogConfig sConfig;

    private static volatile boolean debug;
    private static volatile boolean printStackTrace;
    private static volatile int level = Log.VERBOSE;
    private static volatile InitStateListener initStateListener;

    public enum MMAP_STATE {
        USING_MMAP, USING_CACHE, FATAL_ERROR
    }

    public interface InitStateListener {
        void getInitState(MMAP_STATE state);
    }

    private ALog() {
    }

    public static void init(ALogConfig config) {
        sConfig = config;
        InitStateListener listener = initStateListener;
        if (listener != null) {
            listener.getInitState(MMAP_STATE.USING_CACHE);
        }
    }

    public static void registerInitStateListener(InitStateListener listener) {
        initStateListener = listener;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setPrintStackTrace(boolean print) {
        printStackTrace = print;
    }

    public static void changeLevel(int newLevel) {
        level = newLevel;
    }

    private static void println(int priority, String tag, String msg, Throwable tr) {
        if (!debug || priority < level) {
            return;
        }
        String text = msg == null ? "" : msg;
        if (tr != null) {
            text = text + '\n' + (printStackTrace ? Log.getStackTraceString(tr) : tr.toString());
        }
        Log.println(priority, tag == null ? "ALog" : tag, text);
    }

    public static void v(String tag, String msg) {
        println(Log.VERBOSE, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        println(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, Throwable tr) {
        println(Log.WARN, tag, null, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        println(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Throwable tr) {
        println(Log.ERROR, tag, null, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        println(Log.ERROR, tag, msg, tr);
    }

    public static void bundle(int printLevel, String tag, Bundle bundle) {
        println(printLevel, tag, String.valueOf(bundle), null);
    }

    public static void header(int printLevel, String tag, String header) {
        println(printLevel, tag, header, null);
    }

    public static void intent(int printLevel, String tag, Intent intent) {
        println(printLevel, tag, intent == null ? "null" : intent.toUri(0), null);
    }

    public static void json(int printLevel, String tag, String json) {
        println(printLevel, tag, json, null);
    }

    public static void stacktrace(int printLevel, String tag, StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        if (stackTrace != null) {
            for (StackTraceElement element : stackTrace) {
                sb.append("\tat ").append(element).append('\n');
            }
        }
        println(printLevel, tag, sb.toString(), null);
    }

    public static void thread(int printLevel, String tag, Thread thread) {
        println(printLevel, tag, thread == null ? "null" : thread.getName() + " (" + thread.getId() + ")", null);
    }

    public static void throwable(int printLevel, String tag, Throwable tr) {
        println(printLevel, tag, null, tr);
    }

    /**
     * Does nothing in this stub, since no entry is buffered; the library's flush writes buffered
     * entries out to its log files.
     */
    public static void flush() {
    }

    public static void forceLogSharding() {
    }

    public static void forceLogSharding(Runnable onDone) {
        if (onDone != null) {
            onDone.run();
        }
    }

    /**
     * Always gives an empty list here, whatever the time range, where the library returns the
     * paths of its log files that cover that range.
     */
    public static List<String> getALogFiles(long startTimeMillis, long endTimeMillis) {
        return Collections.emptyList();
    }

    public static void release() {
    }

    public static void destroy() {
        sConfig = null;
        initStateListener = null;
    }
}
