/*
 * Dagger module wiring the detail stream: three Retrofit-backed DetailStreamApi bindings for city,
 * video and recommend feeds, three UnreadCallback bindings for the same feeds, two selectors that
 * bundle each trio, and the repository built on both selectors. Qualifier annotations separate
 * bindings of the same type, and the city and video caches are told apart the same way. Each API
 * parses responses into feed_get_response and runs them through FeedResponseConverter.transform,
 * then is wrapped in a cache layer, a pre-feed layer or both, depending on the feed. Every binding
 * carries the @PerActivity scope.
 */
package com.ss.android.ugc.live.feed.diffstream.factory;

import com.google.gson.Gson;
import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.config.ApiConstants;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.CityMarkUnread;
import com.ss.android.ugc.live.feed.diffstream.CityStreamApi;
import com.ss.android.ugc.live.feed.diffstream.CityStreamCache;
import com.ss.android.ugc.live.feed.diffstream.DetailStreamApiSelector;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamStrategySelector;
import com.ss.android.ugc.live.feed.diffstream.RecommendMarkUnRead;
import com.ss.android.ugc.live.feed.diffstream.RecommendStreamApi;
import com.ss.android.ugc.live.feed.diffstream.VideoMarkUnRead;
import com.ss.android.ugc.live.feed.diffstream.VideoStreamApi;
import com.ss.android.ugc.live.feed.diffstream.VideoStreamCache;
import com.ss.android.ugc.live.feed.diffstream.model.DetailStreamFeedRepository;
import com.ss.android.ugc.live.feed.diffstream.model.api.CachedDetailStreamApi;
import com.ss.android.ugc.live.feed.diffstream.model.api.DetailStreamApi;
import com.ss.android.ugc.live.feed.diffstream.model.api.PreFeedDetailStreamApi;
import com.ss.android.ugc.live.feed.diffstream.model.cache.FeedCache;
import com.ss.android.ugc.live.feed.diffstream.model.unread.MarkUnReadModel;
import com.ss.android.ugc.live.feed.diffstream.model.unread.UnreadCallback;
import com.ss.android.ugc.live.feed.diffstream.model.unread.UnreadDetailStreamApi;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.prefeed.PreFeedRepository;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.feed.wire.JsonOrWireConverterFactory;
import com.ss.android.ugc.live.feed2.FeedResponseConverter;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import pb_idl.feed.feed_get_response;

@Module
public class DetailStreamModule {

    @PerActivity
    @Provides
    public static DiffStreamStrategySelector provideDetailMarkUnreadFactory(@CityMarkUnread UnreadCallback cityMarkUnRead, @VideoMarkUnRead UnreadCallback videoMarkUnRead, @RecommendMarkUnRead UnreadCallback recommendMarkUnRead) {
        // Callbacks are passed in city, video, recommend order, which the selector's constructor
        // receives by position.
        return new DiffStreamStrategySelector(cityMarkUnRead, videoMarkUnRead, recommendMarkUnRead);
    }

    @PerActivity
    @Provides
    public static DetailStreamApiSelector provideDetailStreamApiFactory(@CityStreamApi DetailStreamApi cityApi, @VideoStreamApi DetailStreamApi videoApi, @RecommendStreamApi DetailStreamApi recommendApi) {
        // Same positional order for the three stream APIs.
        return new DetailStreamApiSelector(cityApi, videoApi, recommendApi);
    }

    /**
     * Only the city API takes no PreFeedRepository.
     */
    @PerActivity
    @Provides
    @CityStreamApi
    public static DetailStreamApi provideDetailCityStreamApi(ServiceProvider retrofit, Lazy<Gson> gson, @CityStreamCache FeedCache cityCache) {
        // Every requested response type is mapped to feed_get_response and converted by
        // FeedResponseConverter.transform; Gson is passed on as the lazy handle, not resolved
        // here.
        JsonOrWireConverterFactory converterFactory = new JsonOrWireConverterFactory<>(false, gson, type -> feed_get_response.class, FeedResponseConverter::transform);
        // The converter factory is supplied through a lambda and the service is created against
        // the API_URL_PREFIX_I base; each API provider method repeats this setup.
        DetailStreamApi cityApi = retrofit.get(ApiConstants.API_URL_PREFIX_I, () -> converterFactory, false).create(DetailStreamApi.class);
        // City results pass through the city cache layer only, with no pre-feed layer.
        return new CachedDetailStreamApi(cityApi, cityCache);
    }

    @PerActivity
    @Provides
    @RecommendStreamApi
    public static DetailStreamApi provideRecommendStreamApi(ServiceProvider retrofit, Lazy<Gson> gson, PreFeedRepository preFeedRepository) {
        JsonOrWireConverterFactory converterFactory = new JsonOrWireConverterFactory<>(false, gson, type -> feed_get_response.class, FeedResponseConverter::transform);
        DetailStreamApi recommendApi = retrofit.get(ApiConstants.API_URL_PREFIX_I, () -> converterFactory, false).create(DetailStreamApi.class);
        // Recommend gets only the pre-feed layer over the Retrofit service and no cache layer.
        recommendApi = new PreFeedDetailStreamApi(recommendApi, preFeedRepository);
        return recommendApi;
    }

    @PerActivity
    @Provides
    @CityMarkUnread
    public static UnreadCallback provideCityDetailMarkUnRead(@CityStreamCache FeedCache cityCache, MarkUnReadApi markUnReadApi, MarkReadStrategy strategy, ExtraCache<Long, Integer> unreadCountCache) {
        // Uses the city-qualified cache, the same qualifier the city API's cache layer takes.
        return new UnreadDetailStreamApi(cityCache, markUnReadApi, strategy, unreadCountCache);
    }

    /**
     * Builds a MarkUnReadModel that takes no feed cache or mark-read strategy, only the unread API
     * and the unread count cache.
     */
    @PerActivity
    @Provides
    @RecommendMarkUnRead
    public static UnreadCallback provideRecommendlMarkUnRead(MarkUnReadApi markUnReadApi, ExtraCache<Long, Integer> unreadCountCache) {
        // 推荐没有cache
        return new MarkUnReadModel(markUnReadApi, unreadCountCache);
    }

    @PerActivity
    @Provides
    @VideoMarkUnRead
    public static UnreadCallback provideVideoDetailMarkUnRead(@VideoStreamCache FeedCache videoCache, MarkUnReadApi markUnReadApi, MarkReadStrategy strategy, ExtraCache<Long, Integer> unreadCountCache) {
        // Same construction as the city callback, but over the video-qualified cache.
        return new UnreadDetailStreamApi(videoCache, markUnReadApi, strategy, unreadCountCache);
    }

    @PerActivity
    @Provides
    @VideoStreamApi
    public static DetailStreamApi provideDetailVideoStreamApi(ServiceProvider retrofit, Lazy<Gson> gson, PreFeedRepository repository, @VideoStreamCache FeedCache videoCache) {
        JsonOrWireConverterFactory converterFactory = new JsonOrWireConverterFactory<>(false, gson, type -> feed_get_response.class, FeedResponseConverter::transform);
        DetailStreamApi videoApi = retrofit.get(ApiConstants.API_URL_PREFIX_I, () -> converterFactory, false).create(DetailStreamApi.class);
        // Video wraps both layers: pre-feed around the Retrofit service first, then the video
        // cache layer outermost.
        videoApi = new PreFeedDetailStreamApi(videoApi, repository);
        return new CachedDetailStreamApi(videoApi, videoCache);
    }

    @PerActivity
    @Provides
    public static DetailStreamFeedRepository provideDetailStreamFeedRepository(FeedDataManager feedDataManager,
                                                                               DetailStreamApiSelector detailStreamApiSelector, DiffStreamStrategySelector markUnReadSelector,
                                                                               ExtraCache<FeedDataKey, Extra> feedExtraCache, FeedItemCache<FeedDataKey, FeedItem> feedItemCache,
                                                                               IUserCenter userCenter, FeedVideoMonitor playMonitor, DiffStreamConfig diffStreamConfig,
                                                                               FeedSymphony symphony, MinorStatusManager minorStatusManager, LinkDataHelper dataHelper) {
        // Arguments go through unchanged in parameter order; the repository receives both
        // selectors plus the DiffStreamConfig, the caches, and the user, monitoring, symphony,
        // minor-status and link-data dependencies.
        return new DetailStreamFeedRepository(feedDataManager, detailStreamApiSelector, markUnReadSelector,
                feedExtraCache, feedItemCache, userCenter, playMonitor, diffStreamConfig,
                symphony, minorStatusManager, dataHelper);
    }

}
