/*
 * Wraps a startup unit of work in a systrace section named after the concrete class and runs
 * execute() then afterExecute() in that order. A Throwable is caught and reported through
 * EnsureManager only when shouldCatchCrash() returns false and ChannelUtils.isOpen() is false.
 */
package com.ss.android.ugc.live.app.initialization;

import android.os.Trace;

import com.bytedance.monitor.common.api.ensure.EnsureManager;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

public abstract class BootTask implements Runnable {
    public abstract void execute();

    protected void afterExecute() {
    }

    /**
     * Returning true, the default, lets any exception from execute() or afterExecute() propagate
     * to the caller of run().
     */
    protected boolean shouldCatchCrash() {
        return true;
    }

    @Override
    public void run() {
        Trace.beginSection(this.getClass().getSimpleName());
        if (shouldCatchCrash() || ChannelUtils.isOpen()) {
            execute();
            afterExecute();
        } else {
            try {
                execute();
                afterExecute();
            } catch (Throwable t) {
                EnsureManager.ensureNotReachHere(t, "launch crash :" + this.getClass().getName());
            }
        }
        Trace.endSection();
    }
}
