/*
 * Assembles the FeedApi used by the feed as a stack of wrappers around the Retrofit-created
 * service, with each layer receiving its own extra collaborators.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedCacheRemarkApi;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.prefeed.PreFeedRepository;
import com.ss.android.ugc.live.feed.prefeed.PrefeedFeedApi;
import com.ss.android.ugc.live.feed.repository.CachedFeedRepository;
import com.ss.android.ugc.live.feed.repository.CachingFeedApi;

import dagger.Module;
import dagger.Provides;

@Module
public class FeedApiModule {
    @PerFragment
    @Provides
    public static FeedApi provideFeedApi(ServiceFactory retrofit,
                                         PreFeedRepository preFeedRepository,
                                         ActivityMonitor activityMonitor,
                                         IPreloadService preloadService,
                                         MarkUnReadApi markUnReadApi,
                                         FeedCacheRemarkApi cacheRemarkApi,
                                         ExtraCache<Long, Integer> longIntegerCache) {
        // Built inside out: retrofit.create(FeedApi.class) yields the raw service, and
        // PrefeedFeedApi wraps it with the pre-feed repository and activity monitor.
        // CachedFeedRepository adds the preload, mark-unread and cache-remark services, and
        // CachingFeedApi adds the Long-to-Integer cache. Only the outermost CachingFeedApi is
        // returned.
        return new CachingFeedApi(new CachedFeedRepository(new PrefeedFeedApi(retrofit.create(FeedApi.class), preFeedRepository, activityMonitor),
                preloadService, markUnReadApi, cacheRemarkApi), longIntegerCache);
    }
}
