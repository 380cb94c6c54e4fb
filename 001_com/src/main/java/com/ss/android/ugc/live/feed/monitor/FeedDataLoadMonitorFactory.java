/*
 * Provides the application's FeedDataLoadMonitor from MonitorModule through one shared, stateless
 * factory, so create() always returns the same object.
 */
package com.ss.android.ugc.live.feed.monitor;

import com.ss.android.ugc.core.feed.monitor.FeedDataLoadMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedDataLoadMonitorFactory implements Factory<FeedDataLoadMonitor> {
    private static final FeedDataLoadMonitorFactory INSTANCE = new FeedDataLoadMonitorFactory();

    public static FeedDataLoadMonitorFactory create() {
        return INSTANCE;
    }

    @Override public FeedDataLoadMonitor get() {
        return provideFeedDataLoadMonitor();
    }

    /**
     * Each call reaches MonitorModule, which constructs a new FeedRefreshMonitor, so any reuse
     * must come from scoping outside this factory.
     */
    public static FeedDataLoadMonitor provideFeedDataLoadMonitor() {
        return Preconditions.checkNotNull(MonitorModule.provideFeedDataLoadMonitor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
