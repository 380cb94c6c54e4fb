/*
 * Provides FeedSearchRefresh to injection by handing a Context from its provider to
 * FeedDataModule.provideItemRepository and rejecting a null result.
 */
package com.ss.android.ugc.live.feed.data;

import android.content.Context;

import com.ss.android.ugc.live.feed.repository.FeedSearchRefresh;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedRelateSearchRepositoryFactory implements Factory<FeedSearchRefresh> {
    private final FeedDataModule module;
    private final Provider<Context> contextProvider;

    @Override
    public FeedSearchRefresh get() {
        // A Context is requested from the provider on each call.
        return provideFeedRelateSearchRepository(this.module, this.contextProvider.get());
    }

    public FeedRelateSearchRepositoryFactory(FeedDataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static FeedRelateSearchRepositoryFactory create(FeedDataModule module, Provider<Context> contextProvider) {
        return new FeedRelateSearchRepositoryFactory(module, contextProvider);
    }

    public static FeedSearchRefresh provideFeedRelateSearchRepository(FeedDataModule instance, Context context) {
        // The module's provideItemRepository builds the result; checkNotNull throws
        // NullPointerException with this message if it returns null.
        return Preconditions.checkNotNull(instance.provideItemRepository(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
