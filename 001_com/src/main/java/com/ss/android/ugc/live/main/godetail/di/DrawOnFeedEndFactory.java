/*
 * Supplies the GoDetailFeedEndGate by passing a FeedDependency from its provider to
 * GoDetailModule.provideFeedEndDrawer, which builds a GoDetailFeedEndChecker. A null from the
 * module is turned into a NullPointerException with a fixed message, so get() either returns a
 * gate or throws.
 */
package com.ss.android.ugc.live.main.godetail.di;

import com.ss.android.ugc.core.feed.FeedDependency;
import com.ss.android.ugc.live.main.godetail.draw.GoDetailFeedEndGate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawOnFeedEndFactory implements Factory<GoDetailFeedEndGate> {
    private final GoDetailModule module;

    private final Provider<FeedDependency> feedDependencyProvider;

    public DrawOnFeedEndFactory(GoDetailModule module,
                                Provider<FeedDependency> feedDependencyProvider) {
        this.module = module;
        this.feedDependencyProvider = feedDependencyProvider;
    }

    /**
     * Resolves the feed dependency on every call, and this class caches nothing between calls.
     */
    @Override
    public GoDetailFeedEndGate get() {
        return provideIVigoGoDrawOnFeedEnd(module, feedDependencyProvider.get());
    }

    public static DrawOnFeedEndFactory create(GoDetailModule module,
                                              Provider<FeedDependency> feedDependencyProvider) {
        return new DrawOnFeedEndFactory(module, feedDependencyProvider);
    }

    /**
     * Delegates to the module's provideFeedEndDrawer, whatever this method is called, and checks
     * that result for null.
     */
    public static GoDetailFeedEndGate provideIVigoGoDrawOnFeedEnd(GoDetailModule instance,
                                                                  FeedDependency feedDependency) {
        return Preconditions.checkNotNull(instance.provideFeedEndDrawer(feedDependency),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
