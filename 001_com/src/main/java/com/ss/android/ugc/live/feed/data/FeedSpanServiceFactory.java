/*
 * Supplies a FeedListener from FeedDataModule.provideFeedSpanService; the module is the only
 * dependency, and a null result is rejected.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.live.feed.listener.FeedListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedSpanServiceFactory implements Factory<FeedListener> {
    private final FeedDataModule module;

    @Override
    public FeedListener get() {
        // No providers are involved; each call goes straight to the module.
        return provideFeedSpanService(this.module);
    }

    public FeedSpanServiceFactory(FeedDataModule module) {
        this.module = module;
    }

    public static FeedSpanServiceFactory create(FeedDataModule module) {
        return new FeedSpanServiceFactory(module);
    }

    public static FeedListener provideFeedSpanService(FeedDataModule instance) {
        // checkNotNull throws NullPointerException with this message on a null listener.
        return Preconditions.checkNotNull(instance.provideFeedSpanService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
