/*
 * Builds the feed FeedApi on demand: get() pulls one value from each of its seven providers and
 * hands them to the static provideFeedApi. That method forwards them to
 * FeedApiModule.provideFeedApi and rejects a null result. The factory stores only providers, never
 * a built FeedApi, so each get() call yields a freshly assembled wrapper chain.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedCacheRemarkApi;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.prefeed.PreFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedApiFactory2 implements Factory<FeedApi> {
    /**
     * Each provider is resolved only inside get(), never at construction, so a dependency that
     * cannot be supplied shows up at the first get() rather than when the factory is made.
     */
    private final Provider<ServiceFactory> retrofitFactory;

    private final Provider<PreFeedRepository> prefeedRepository;

    private final Provider<ActivityMonitor> activityMonitor;

    private final Provider<IPreloadService> preloadService;

    private final Provider<MarkUnReadApi> markUnReadApi;

    private final Provider<FeedCacheRemarkApi> cacheRemarkApi;

    private final Provider<ExtraCache<Long, Integer>> longIntegerCache;

    public FeedApiFactory2(
            Provider<ServiceFactory> retrofitFactory,
            Provider<PreFeedRepository> prefeedRepository,
            Provider<ActivityMonitor> activityMonitor,
            Provider<IPreloadService> preloadService,
            Provider<MarkUnReadApi> markUnReadApi,
            Provider<FeedCacheRemarkApi> cacheRemarkApi,
            Provider<ExtraCache<Long, Integer>> longIntegerCache) {
        this.retrofitFactory = retrofitFactory;
        this.prefeedRepository = prefeedRepository;
        this.activityMonitor = activityMonitor;
        this.preloadService = preloadService;
        this.markUnReadApi = markUnReadApi;
        this.cacheRemarkApi = cacheRemarkApi;
        this.longIntegerCache = longIntegerCache;
    }

    @Override
    public FeedApi get() {
        // Providers are resolved left to right and must line up with the parameter order of
        // provideFeedApi; because all seven types differ, a swapped pair would fail to compile.
        return provideFeedApi(retrofitFactory.get(), prefeedRepository.get(), activityMonitor.get(), preloadService.get(), markUnReadApi.get(), cacheRemarkApi.get(), longIntegerCache.get());
    }

    /**
     * Static path with the same effect as the constructor; it keeps the providers as given and
     * resolves none of them.
     */
    public static FeedApiFactory2 create(Provider<ServiceFactory> retrofitFactory, Provider<PreFeedRepository> prefeedRepository, Provider<ActivityMonitor> activityMonitor, Provider<IPreloadService> preloadService, Provider<MarkUnReadApi> markUnReadApi, Provider<FeedCacheRemarkApi> cacheRemarkApi, Provider<ExtraCache<Long, Integer>> longIntegerCache) {
        return new FeedApiFactory2(retrofitFactory, prefeedRepository, activityMonitor, preloadService, markUnReadApi, cacheRemarkApi, longIntegerCache);
    }

    public static FeedApi provideFeedApi(ServiceFactory retrofit, PreFeedRepository preFeedRepository, ActivityMonitor activityMonitor, IPreloadService preloadService, MarkUnReadApi markUnReadApi, FeedCacheRemarkApi cacheRemarkApi, ExtraCache<Long, Integer> longIntegerCache) {
        // checkNotNull throws a NullPointerException carrying this message if the module method
        // returns null, so callers of get() never receive null.
        return Preconditions.checkNotNull(FeedApiModule.provideFeedApi(retrofit, preFeedRepository, activityMonitor, preloadService, markUnReadApi, cacheRemarkApi, longIntegerCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
