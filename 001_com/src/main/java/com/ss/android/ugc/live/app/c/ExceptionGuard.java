/*
 * Installs a process-wide uncaught-exception handler, but only after every marker in PRECONDITIONS
 * has been reported ready. start() reports the built-in marker. notifyPrepared posts to the main
 * thread, removes the marker, and calls install() once the set is empty. The installed handler
 * wraps the previous default handler. It asks each interceptor in turn until one claims the crash,
 * then either reports the crash through ExceptionMonitor or passes it on.
 */
package com.ss.android.ugc.live.app.c;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.framework.monitor.exception.stack.ExceptionMonitor;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExceptionGuard {

    /**
     * Each class here must be passed to notifyPrepared before the handler is installed; the static
     * block seeds it with one private marker.
     */
    public static final Set<Class<?>> PRECONDITIONS = new HashSet<>();

    /**
     * Consulted in list order; the first interceptor that returns true ends the search.
     */
    public static final List<ExceptionInterceptor> INTERCEPTORS = new ArrayList<>();

    /**
     * Posting to the main looper runs every PRECONDITIONS update from notifyPrepared in sequence
     * on one thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        PRECONDITIONS.add(PreconditionMarker.class);
        INTERCEPTORS.add(new FinalizerTimeoutInterceptor());
    }

    public static void start() {
        notifyPrepared(PreconditionMarker.class);
    }

    public static void install() {
        // The current default is captured before it is replaced, so unclaimed crashes still reach
        // it; if there was none, those crashes are not passed on.
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                boolean intercept = false;
                for (ExceptionInterceptor i : INTERCEPTORS) {
                    // The flag is overwritten each pass, but the break keeps it true only when
                    // some interceptor claimed the exception.
                    intercept = i.intercept(thread, ex);
                    if (intercept) {
                        break;
                    }
                }
                // Intercepted crashes off the main thread are only reported, outside grey builds
                if (Looper.getMainLooper().getThread() != thread &&
                        intercept &&
                        !ChannelUtils.isGrey()) {
                    // Such crashes are reported but not forwarded; main-thread crashes always go
                    // to the previous handler, even when claimed.
                    ExceptionMonitor.ensureNotReachHere(ex);
                } else if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(thread, ex);
                }
            }
        });
    }

    public static void notifyPrepared(final Class<?> marker) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //noinspection SuspiciousMethodCalls
                if (PRECONDITIONS.remove(marker)) {
                    // With only PreconditionMarker registered, start() removes it, the set becomes
                    // empty and install runs; a repeat call finds nothing to remove, so install
                    // does not run twice.
                    if (PRECONDITIONS.isEmpty()) {
                        install();
                    }
                }
            }
        });
    }

    interface ExceptionInterceptor {
        boolean intercept(Thread t, Throwable e);
    }

    /**
     * Being private, only start() can name this marker, so no other class can complete it early.
     */
    private static final class PreconditionMarker {}

}
