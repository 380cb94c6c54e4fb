/*
 * Claims an uncaught exception only when it is a TimeoutException on a thread whose name contains
 * "FinalizerWatchdogDaemon" (case-sensitive); ExceptionGuard offers every other crash to the next
 * interceptor.
 */
package com.ss.android.ugc.live.app.c;

import android.text.TextUtils;

import com.ss.android.ugc.live.tools.utils.ChannelUtils;

import java.util.concurrent.TimeoutException;

public class FinalizerTimeoutInterceptor implements ExceptionGuard.ExceptionInterceptor {
    @Override
    public boolean intercept(Thread t, Throwable e) {
        boolean inGrey = ChannelUtils.isGrey() && !TextUtils.isEmpty(t.getName()) && t.getName().toLowerCase().contains("finalizer") && e != null;
        boolean notGrey = !TextUtils.isEmpty(t.getName()) && t.getName().contains("FinalizerWatchdogDaemon") && e instanceof TimeoutException;
        return notGrey;
    }
}
