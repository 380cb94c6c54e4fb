/*
 * Supplies FeedSymphony by calling FeedDataModule.provideSymphonyItemService on the held module
 * and rejecting a null result.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.live.feed.symphony.FeedSymphony;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonyServiceFactory implements Factory<FeedSymphony> {
    private final FeedDataModule module;

    @Override
    public FeedSymphony get() {
        // Each call invokes the module method again, with no providers to resolve.
        return provideSymphonyService(this.module);
    }

    public SymphonyServiceFactory(FeedDataModule module) {
        this.module = module;
    }

    public static SymphonyServiceFactory create(FeedDataModule module) {
        return new SymphonyServiceFactory(module);
    }

    public static FeedSymphony provideSymphonyService(FeedDataModule instance) {
        // checkNotNull throws NullPointerException with this message on a null result.
        return Preconditions.checkNotNull(instance.provideSymphonyItemService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
