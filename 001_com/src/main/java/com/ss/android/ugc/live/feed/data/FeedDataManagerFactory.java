/*
 * Provides FeedDataManager to injection by passing five dependencies to
 * FeedDataModule.provideFeedDataManager: a FeedItemCache keyed by FeedDataKey, a DetailCenter, a
 * FeedAdCache, a FeedListener and an IRecallService. DetailCenter is the interface
 * FeedDataCacheImpl implements, and FeedListener and IRecallService are the types
 * FeedSpanServiceFactory and RecallServiceFactory produce from the same module. get() resolves
 * every provider on each call, and the static provide method rejects a null result.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.live.feed.ad.FeedAdCache;
import com.ss.android.ugc.live.feed.listener.FeedListener;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedDataManagerFactory implements Factory<FeedDataManager> {
    private final FeedDataModule module;
    /**
     * Provider of the feed item cache keyed by FeedDataKey, a different type from the String-keyed
     * ExtraCache used by FeedDataCacheImpl.
     */
    private final Provider<FeedItemCache<FeedDataKey, FeedItem>> cacheProvider;
    /**
     * Named after the feed data cache but typed as DetailCenter, so any DetailCenter
     * implementation can be supplied.
     */
    private final Provider<DetailCenter> feedDataCacheProvider;
    private final Provider<FeedAdCache> adServiceProvider;
    private final Provider<FeedListener> spanServiceProvider;
    private final Provider<IRecallService> recallServiceProvider;

    @Override
    public FeedDataManager get() {
        // Provider values are passed in constructor order: cache, detail center, ad cache,
        // listener, recall service.
        return provideFeedDataManager(this.module, this.cacheProvider.get(), this.feedDataCacheProvider.get(), this.adServiceProvider.get(), this.spanServiceProvider.get(), this.recallServiceProvider.get());
    }

    public FeedDataManagerFactory(FeedDataModule module, Provider<FeedItemCache<FeedDataKey, FeedItem>> cacheProvider, Provider<DetailCenter> feedDataCacheProvider, Provider<FeedAdCache> adServiceProvider, Provider<FeedListener> spanServiceProvider, Provider<IRecallService> recallServiceProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.feedDataCacheProvider = feedDataCacheProvider;
        this.adServiceProvider = adServiceProvider;
        this.spanServiceProvider = spanServiceProvider;
        this.recallServiceProvider = recallServiceProvider;
    }

    public static FeedDataManagerFactory create(FeedDataModule module, Provider<FeedItemCache<FeedDataKey, FeedItem>> cacheProvider, Provider<DetailCenter> feedDataCacheProvider, Provider<FeedAdCache> adServiceProvider, Provider<FeedListener> spanServiceProvider, Provider<IRecallService> recallServiceProvider) {
        return new FeedDataManagerFactory(module, cacheProvider, feedDataCacheProvider, adServiceProvider, spanServiceProvider, recallServiceProvider);
    }

    public static FeedDataManager provideFeedDataManager(FeedDataModule instance, FeedItemCache<FeedDataKey, FeedItem> cache, DetailCenter detailCenter, FeedAdCache feedAdCache, FeedListener feedListener, IRecallService iRecallService) {
        // If the module returns a null manager, checkNotNull throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideFeedDataManager(cache, detailCenter, feedAdCache, feedListener, iRecallService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
