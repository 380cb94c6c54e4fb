/*
 * Builds the FollowVideoFeedRepository from five dependencies: the feed data manager, the video
 * monitor, a feed item cache, an extra cache and the API service factory. get() passes them to
 * DetailActivityModule.provideFollowVideoFeedRepository. The constructor and create() only store
 * providers, and each get() resolves them all again, so every call can yield a new repository
 * unless the module or an upstream scope reuses one. Both caches are keyed by FeedDataKey, one
 * holding FeedItem values and the other Extra values. A null repository from the module throws a
 * NullPointerException.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.follow.FollowVideoFeedRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowVideoFeedRepositoryFactory implements Factory<FollowVideoFeedRepository> {
    private final DetailActivityModule module;
    private final Provider<FeedDataManager> feedServiceProvider;
    private final Provider<FeedVideoMonitor> feedMonitorProvider;
    /**
     * Cache from FeedDataKey to FeedItem; NoPagingRepositoryFactory takes a provider of this same
     * cache type.
     */
    private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider;
    /**
     * Companion cache from the same FeedDataKey to Extra values; it is handed to the module next
     * to the item cache.
     */
    private final Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider;
    /**
     * ServiceFactory whose create(Class) is what MediaPinModule uses to obtain an API interface;
     * here it is handed to the module unchanged.
     */
    private final Provider<ServiceFactory> apiFactoryProvider;

    public FollowVideoFeedRepositoryFactory(DetailActivityModule module, Provider<FeedDataManager> feedServiceProvider, Provider<FeedVideoMonitor> feedMonitorProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<ServiceFactory> apiFactoryProvider) {
        this.module = module;
        this.feedServiceProvider = feedServiceProvider;
        this.feedMonitorProvider = feedMonitorProvider;
        this.feedItemCacheProvider = feedItemCacheProvider;
        this.extraCacheProvider = extraCacheProvider;
        this.apiFactoryProvider = apiFactoryProvider;
    }

    @Override
    public FollowVideoFeedRepository get() {
        // Providers are resolved left to right in exactly the order the module method declares its
        // parameters.
        return provideFollowVideoFeedRepository(module, feedServiceProvider.get(), feedMonitorProvider.get(), feedItemCacheProvider.get(), extraCacheProvider.get(), apiFactoryProvider.get());
    }

    public static FollowVideoFeedRepositoryFactory create(DetailActivityModule module, Provider<FeedDataManager> feedServiceProvider, Provider<FeedVideoMonitor> feedMonitorProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<ServiceFactory> apiFactoryProvider) {
        return new FollowVideoFeedRepositoryFactory(module, feedServiceProvider, feedMonitorProvider, feedItemCacheProvider, extraCacheProvider, apiFactoryProvider);
    }

    public static FollowVideoFeedRepository provideFollowVideoFeedRepository(DetailActivityModule instance, FeedDataManager service, FeedVideoMonitor feedMonitor, FeedItemCache<FeedDataKey, FeedItem> feedItemCache, ExtraCache<FeedDataKey, Extra> extraCache, ServiceFactory apiFactory) {
        // The five values are forwarded unchanged; checkNotNull throws with this message if the
        // module returns null.
        return Preconditions.checkNotNull(instance.provideFollowVideoFeedRepository(service, feedMonitor, feedItemCache, extraCache, apiFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
