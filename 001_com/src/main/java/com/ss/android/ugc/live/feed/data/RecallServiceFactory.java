/*
 * Supplies an IRecallService from FeedDataModule.provideRecallService with no dependencies beyond
 * the module, rejecting a null result.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.depend.data.IRecallService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecallServiceFactory implements Factory<IRecallService> {
    private final FeedDataModule module;

    @Override
    public IRecallService get() {
        // Each call invokes the module method again.
        return provideRecallService(this.module);
    }

    public RecallServiceFactory(FeedDataModule module) {
        this.module = module;
    }

    public static RecallServiceFactory create(FeedDataModule module) {
        return new RecallServiceFactory(module);
    }

    public static IRecallService provideRecallService(FeedDataModule instance) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideRecallService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
