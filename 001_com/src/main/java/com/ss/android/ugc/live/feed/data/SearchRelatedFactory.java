/*
 * Provides FeedConfigHelper by passing a FeedSearchRefresh from its provider to
 * FeedDataModule.provideFeedListRepository, rejecting a null result. FeedSearchRefresh is the type
 * FeedRelateSearchRepositoryFactory produces, so this factory consumes that kind of value.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.live.feed.repository.FeedSearchRefresh;
import com.ss.android.ugc.live.feed.strategy.FeedConfigHelper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchRelatedFactory implements Factory<FeedConfigHelper> {
    private final FeedDataModule module;
    /**
     * Provider of the FeedSearchRefresh passed to the module on each get() call.
     */
    private final Provider<FeedSearchRefresh> repositoryProvider;

    @Override
    public FeedConfigHelper get() {
        return provideSearchRelated(this.module, this.repositoryProvider.get());
    }

    public SearchRelatedFactory(FeedDataModule module, Provider<FeedSearchRefresh> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    public static SearchRelatedFactory create(FeedDataModule module, Provider<FeedSearchRefresh> repositoryProvider) {
        return new SearchRelatedFactory(module, repositoryProvider);
    }

    public static FeedConfigHelper provideSearchRelated(FeedDataModule instance, FeedSearchRefresh feedSearchRefresh) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideFeedListRepository(feedSearchRefresh), "Cannot return null from a non-@Nullable @Provides method");
    }
}
