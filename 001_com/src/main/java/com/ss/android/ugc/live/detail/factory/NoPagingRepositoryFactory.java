/*
 * Creates the NoPagingRepository from the feed data manager and a FeedDataKey-to-FeedItem cache.
 * get() resolves both and passes them to DetailActivityModule.provideNoPagingRepository, and a
 * null result throws a NullPointerException. DetailViewModelFactoryProvider also takes a
 * NoPagingRepository as one of its inputs.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.detail.vm.model.NoPagingRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoPagingRepositoryFactory implements Factory<NoPagingRepository> {
    private final DetailActivityModule module;
    private final Provider<FeedDataManager> feedServiceProvider;
    /**
     * Same cache type that FollowVideoFeedRepositoryFactory receives; whether both get one shared
     * instance depends on that binding's scope.
     */
    private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider;

    public NoPagingRepositoryFactory(DetailActivityModule module, Provider<FeedDataManager> feedServiceProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider) {
        this.module = module;
        this.feedServiceProvider = feedServiceProvider;
        this.feedItemCacheProvider = feedItemCacheProvider;
    }

    @Override
    public NoPagingRepository get() {
        // Each call resolves both providers again, feed manager first, so nothing is cached in
        // this factory.
        return provideNoPagingRepository(module, feedServiceProvider.get(), feedItemCacheProvider.get());
    }

    public static NoPagingRepositoryFactory create(DetailActivityModule module, Provider<FeedDataManager> feedServiceProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider) {
        return new NoPagingRepositoryFactory(module, feedServiceProvider, feedItemCacheProvider);
    }

    public static NoPagingRepository provideNoPagingRepository(DetailActivityModule instance, FeedDataManager service, FeedItemCache<FeedDataKey, FeedItem> feedItemCache) {
        // Arguments go to the module in the same order; a null repository makes checkNotNull throw
        // with this message.
        return Preconditions.checkNotNull(instance.provideNoPagingRepository(service, feedItemCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
