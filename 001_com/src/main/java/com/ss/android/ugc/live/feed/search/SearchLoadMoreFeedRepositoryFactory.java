/*
 * Dagger Factory that assembles a SearchLoadMoreFeedRepository from six providers. Each get pulls
 * a fresh value from every provider and hands them to the static provide method. That method
 * delegates to SearchLoadMoreModule and rejects a null result. create and the constructor only
 * store the providers; no dependency is resolved until get is called.
 */
package com.ss.android.ugc.live.feed.search;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchLoadMoreFeedRepositoryFactory implements Factory<SearchLoadMoreFeedRepository> {
    private final Provider<FeedDataManager> adProvider;
    private final Provider<FeedVideoMonitor> monitorProvider;
    private final Provider<FeedItemCache<FeedDataKey, FeedItem>> cacheProvider;
    private final Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<SearchLoadMoreApi> apiProvider;

    @Override
    public SearchLoadMoreFeedRepository get() {
        // Providers are read in the order of the module method's parameters, with userCenter
        // before api. SearchLoadMoreModule then reorders them for the repository constructor.
        return provideSearchLoadMoreFeedRepository(this.adProvider.get(), this.monitorProvider.get(), this.cacheProvider.get(), this.extraCacheProvider.get(), this.userCenterProvider.get(), this.apiProvider.get());
    }

    /**
     * Only stores the providers. Resolving them is deferred to get, so building this factory does
     * not create any dependency.
     */
    public SearchLoadMoreFeedRepositoryFactory(Provider<FeedDataManager> adProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> cacheProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<IUserCenter> userCenterProvider, Provider<SearchLoadMoreApi> apiProvider) {
        this.adProvider = adProvider;
        this.monitorProvider = monitorProvider;
        this.cacheProvider = cacheProvider;
        this.extraCacheProvider = extraCacheProvider;
        this.userCenterProvider = userCenterProvider;
        this.apiProvider = apiProvider;
    }

    /**
     * Static entry point that does the same as the constructor, letting callers obtain the factory
     * without using new.
     */
    public static SearchLoadMoreFeedRepositoryFactory create(Provider<FeedDataManager> adProvider, Provider<FeedVideoMonitor> monitorProvider, Provider<FeedItemCache<FeedDataKey, FeedItem>> cacheProvider, Provider<ExtraCache<FeedDataKey, Extra>> extraCacheProvider, Provider<IUserCenter> userCenterProvider, Provider<SearchLoadMoreApi> apiProvider) {
        return new SearchLoadMoreFeedRepositoryFactory(adProvider, monitorProvider, cacheProvider, extraCacheProvider, userCenterProvider, apiProvider);
    }

    public static SearchLoadMoreFeedRepository provideSearchLoadMoreFeedRepository(FeedDataManager adDataManager, FeedVideoMonitor videoMonitor, FeedItemCache<FeedDataKey, FeedItem> cache, ExtraCache<FeedDataKey, Extra> extraCache, IUserCenter userCenter, SearchLoadMoreApi api) {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message rather than handing null to the caller.
        return Preconditions.checkNotNull(SearchLoadMoreModule.provideSearchLoadMoreFeedRepository(adDataManager, videoMonitor, cache, extraCache, userCenter, api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
