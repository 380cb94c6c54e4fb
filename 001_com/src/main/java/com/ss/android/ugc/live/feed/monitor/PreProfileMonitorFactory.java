/*
 * Provides the PreProfileMonitor from MonitorModule through one stateless singleton factory, and
 * create() always returns that instance.
 */
package com.ss.android.ugc.live.feed.monitor;

import com.ss.android.ugc.live.detail.preprofile.PreProfileMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreProfileMonitorFactory implements Factory<PreProfileMonitor> {
    private static final PreProfileMonitorFactory INSTANCE = new PreProfileMonitorFactory();

    public static PreProfileMonitorFactory create() {
        return INSTANCE;
    }

    @Override public PreProfileMonitor get() {
        return providePreProfileMonitor();
    }

    /**
     * Each call makes a new PreProfileMonitorImpl via the module, and a null result throws
     * NullPointerException rather than being injected.
     */
    public static PreProfileMonitor providePreProfileMonitor() {
        return Preconditions.checkNotNull(MonitorModule.providePreProfileMonitor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
