/*
 * Builds a FollowFeedRepository by delegating to VideoChatModule.provideFeedRepository. The
 * factory holds the module and fifteen Providers. Each get() resolves thirteen of them
 * immediately, wraps the upload feed API and mark-unread API providers as Lazy values, and passes
 * everything in order to the static provideFeedRepository, which rejects a null result. Nothing is
 * cached here: every get() calls the module method again and asks each eager provider again.
 */
package com.ss.android.ugc.live.videochat;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.FollowFeedRepository;
import com.ss.android.ugc.live.follow.publish.model.UploadFeedApi;
import com.ss.android.ugc.live.living.RoomStartManager;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowFeedRepositoryFactory implements Factory<FollowFeedRepository> {
    /**
     * Supplies the provideFeedRepository method. It is held for the factory's lifetime and used as
     * the receiver on each get().
     */
    private final VideoChatModule module;

    private final Provider<FeedDataManager> feedDataManagerProvider;

    /**
     * One of the two providers that get() wraps with DoubleCheck.lazy instead of calling directly,
     * so the UploadFeedApi is created only if the repository asks for it.
     */
    private final Provider<UploadFeedApi> followFeedApiProvider;

    /**
     * The other lazily wrapped provider. Its MarkUnReadApi is built at most once, on the
     * repository's first get() call on the Lazy.
     */
    private final Provider<MarkUnReadApi> markUnReadApiProvider;

    /**
     * There are two ExtraCache providers with different type arguments: this one maps FeedDataKey
     * to Extra, while longIntCacheProvider maps Long to Integer.
     */
    private final Provider<ExtraCache<FeedDataKey, Extra>> feedDataKeyExtraCacheProvider;

    private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider;

    private final Provider<MarkReadStrategy> markReadProvider;

    private final Provider<ExtraCache<Long, Integer>> longIntCacheProvider;

    private final Provider<RoomStartManager> roomStartManagerProvider;

    private final Provider<FeedVideoMonitor> feedVideoMonitorProvider;

    private final Provider<DiffStreamConfig> diffStreamProvider;

    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Supplies the MinorStatusManager, which reaches the module under the parameter name
     * dependency.
     */
    private final Provider<MinorStatusManager> dependencyProvider;

    private final Provider<ILogService> logServiceProvider;

    private final Provider<IRecallService> recallServiceProvider;

    /**
     * Supplies the LinkDataHelper, which is passed last, as feedAd.
     */
    private final Provider<LinkDataHelper> feedAdProvider;

    /**
     * Stores all sixteen arguments without checking them. A null provider only fails later, as a
     * NullPointerException when get() calls it.
     */
    public FollowFeedRepositoryFactory(VideoChatModule module,
            Provider<FeedDataManager> feedDataManagerProvider,
            Provider<UploadFeedApi> followFeedApiProvider,
            Provider<MarkUnReadApi> markUnReadApiProvider,
            Provider<ExtraCache<FeedDataKey, Extra>> feedDataKeyExtraCacheProvider,
            Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
            Provider<MarkReadStrategy> markReadProvider,
            Provider<ExtraCache<Long, Integer>> longIntCacheProvider,
            Provider<RoomStartManager> roomStartManagerProvider,
            Provider<FeedVideoMonitor> feedVideoMonitorProvider, Provider<DiffStreamConfig> diffStreamProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<MinorStatusManager> dependencyProvider,
            Provider<ILogService> logServiceProvider,
            Provider<IRecallService> recallServiceProvider,
            Provider<LinkDataHelper> feedAdProvider) {
        this.module = module;
        this.feedDataManagerProvider = feedDataManagerProvider;
        this.followFeedApiProvider = followFeedApiProvider;
        this.markUnReadApiProvider = markUnReadApiProvider;
        this.feedDataKeyExtraCacheProvider = feedDataKeyExtraCacheProvider;
        this.feedItemCacheProvider = feedItemCacheProvider;
        this.markReadProvider = markReadProvider;
        this.longIntCacheProvider = longIntCacheProvider;
        this.roomStartManagerProvider = roomStartManagerProvider;
        this.feedVideoMonitorProvider = feedVideoMonitorProvider;
        this.diffStreamProvider = diffStreamProvider;
        this.userCenterProvider = userCenterProvider;
        this.dependencyProvider = dependencyProvider;
        this.logServiceProvider = logServiceProvider;
        this.recallServiceProvider = recallServiceProvider;
        this.feedAdProvider = feedAdProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same sixteen parameters in the same order.
     */
    public static FollowFeedRepositoryFactory create(VideoChatModule module,
            Provider<FeedDataManager> feedDataManagerProvider,
            Provider<UploadFeedApi> followFeedApiProvider,
            Provider<MarkUnReadApi> markUnReadApiProvider,
            Provider<ExtraCache<FeedDataKey, Extra>> feedDataKeyExtraCacheProvider,
            Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
            Provider<MarkReadStrategy> markReadProvider,
            Provider<ExtraCache<Long, Integer>> longIntCacheProvider,
            Provider<RoomStartManager> roomStartManagerProvider,
            Provider<FeedVideoMonitor> feedVideoMonitorProvider, Provider<DiffStreamConfig> diffStreamProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<MinorStatusManager> dependencyProvider,
            Provider<ILogService> logServiceProvider,
            Provider<IRecallService> recallServiceProvider,
            Provider<LinkDataHelper> feedAdProvider) {
        return new FollowFeedRepositoryFactory(module, feedDataManagerProvider, followFeedApiProvider, markUnReadApiProvider, feedDataKeyExtraCacheProvider, feedItemCacheProvider, markReadProvider, longIntCacheProvider, roomStartManagerProvider, feedVideoMonitorProvider, diffStreamProvider, userCenterProvider, dependencyProvider, logServiceProvider, recallServiceProvider, feedAdProvider);
    }

    /**
     * Can be called with values that are already resolved, bypassing the providers. Its arguments
     * map one to one, in the same order, onto the module method's parameters.
     */
    public static FollowFeedRepository provideFeedRepository(VideoChatModule instance,
            FeedDataManager feedDataManager, Lazy<UploadFeedApi> followFeedApi,
            Lazy<MarkUnReadApi> markUnReadApi,
            ExtraCache<FeedDataKey, Extra> feedDataKeyExtraCache,
            FeedItemCache<FeedDataKey, FeedItem> feedItemCache, MarkReadStrategy markRead,
            ExtraCache<Long, Integer> longIntCache, RoomStartManager roomStartManager,
            FeedVideoMonitor feedVideoMonitor, DiffStreamConfig diffStream, IUserCenter userCenter,
            MinorStatusManager dependency, ILogService logService, IRecallService recallService,
            LinkDataHelper feedAd) {
        // Preconditions.checkNotNull throws a NullPointerException with the given message if the
        // module returns null, so callers of get() never receive null.
        return Preconditions.checkNotNull(instance.provideFeedRepository(feedDataManager, followFeedApi, markUnReadApi, feedDataKeyExtraCache, feedItemCache, markRead, longIntCache, roomStartManager, feedVideoMonitor, diffStream, userCenter, dependency, logService, recallService, feedAd), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FollowFeedRepository get() {
        // Arguments are evaluated left to right, so a provider that throws stops construction
        // before the module method runs. The two Lazy wrappers defer their providers past this
        // point.
        return provideFeedRepository(module, feedDataManagerProvider.get(), DoubleCheck.lazy(followFeedApiProvider), DoubleCheck.lazy(markUnReadApiProvider), feedDataKeyExtraCacheProvider.get(), feedItemCacheProvider.get(), markReadProvider.get(), longIntCacheProvider.get(), roomStartManagerProvider.get(), feedVideoMonitorProvider.get(), diffStreamProvider.get(), userCenterProvider.get(), dependencyProvider.get(), logServiceProvider.get(), recallServiceProvider.get(), feedAdProvider.get());
    }
}
