/*
 * Dagger bindings for the pre-feed path. provideFeedApi builds a network FeedApi whose responses
 * are decoded through a JSON-or-wire converter and wraps it in a CachedFeedRepository. The result
 * is exposed under the @PreFeedApi qualifier. providePreFeedRepository then receives that
 * qualified api lazily and builds the PreFeedCache that serves as the PreFeedRepository.
 */
package com.ss.android.ugc.live.feed.prefeed;

import android.content.Context;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.feed2.FeedResponseConverter;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.api.FeedCacheRemarkApi;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.repository.CachedFeedRepository;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.feed.wire.JsonOrWireConverterFactory;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import pb_idl.feed.feed_get_response;

@Module
public class PreFeedModule {
    @PerApplication
    @PreFeedApi
    @Provides
    public static FeedApi provideFeedApi(final ServiceProvider retrofit, Lazy<Gson> gsonLazy,
            IPreloadService preloadService, MarkUnReadApi markUnReadApi,
            FeedCacheRemarkApi feedCacheRemarkApi) {
        // The type lambda ignores the requested type and always answers feed_get_response, so
        // every response this converter handles is decoded as that message and then passed through
        // FeedResponseConverter.transform.
        JsonOrWireConverterFactory converterFactory =
                new JsonOrWireConverterFactory<>(false, gsonLazy,
                        type -> feed_get_response.class, FeedResponseConverter::transform);
        // The converter is supplied through a lambda that returns the same instance each time it
        // is called. The service is bound to the API_URL_PREFIX_I base.
        FeedApi feedApi = retrofit.get(ApiConstants.API_URL_PREFIX_I, () -> converterFactory, false)
                .create(FeedApi.class);
        // The raw service is never returned directly: callers of the @PreFeedApi binding always
        // get the CachedFeedRepository wrapper, which also receives the preload, mark-unread and
        // cache-remark services.
        return new CachedFeedRepository(feedApi, preloadService, markUnReadApi, feedCacheRemarkApi);
    }

    @PerApplication
    @Provides
    public static PreFeedRepository providePreFeedRepository(TabRepository tabRepository,
            DiffStreamConfig diffStreamConfig,
            @PreFeedApi Lazy<FeedApi> feedApi, Context context,
            Lazy<Gson> gsonLazy, FeedSymphony symphonyFeedManager,
            ILaunchMonitor launchMonitor, Lazy<AppVersionProvider> appConfigLazy,
            MinorStatusManager feedMonitor, FeedRefreshListener feedMonitorAdapter,
            TabShowService appMonitor) {
        // The qualified feed api arrives as a Lazy, so the network service and its converter are
        // only built when PreFeedCache first calls get(). Parameter order here must match the
        // PreFeedCache constructor.
        return new PreFeedCache(tabRepository, diffStreamConfig, feedApi, context, gsonLazy,
                symphonyFeedManager, launchMonitor, appConfigLazy, feedMonitor, feedMonitorAdapter,
                appMonitor);
    }
}
