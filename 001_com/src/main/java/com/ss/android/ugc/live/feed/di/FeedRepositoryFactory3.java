/*
 * Builds the feed repository by passing sixteen dependencies to FeedModule.provideFeedRepository
 * and rejecting a null result with a NullPointerException. The constructor and create only keep
 * the module and the providers, and get() is where resolution happens. Fourteen providers are
 * resolved immediately on each get(). The FeedApi and MarkUnReadApi providers are instead wrapped
 * with DoubleCheck.lazy, so those two objects are not requested until the repository first calls
 * get() on its Lazy handle, which then keeps returning the first value. The static
 * provideFeedRepository takes already resolved values plus the two Lazy handles, so a caller
 * outside get() must supply Lazy wrappers for the API types.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.strategy.FeedConfigHelper;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;
import com.ss.android.ugc.live.profile.publish.ad.ProfileFeedCache;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedRepositoryFactory3 implements Factory<IFeedRepository> {
    private final FeedModule feedModule;
    private final Provider<FeedDataManager> feedDataCenter;
    private final Provider<FeedApi> feedApi;
    private final Provider<MarkUnReadApi> markUnReadApi;
    /**
     * Two ExtraCache providers with different type arguments are held. This one is keyed by
     * FeedDataKey with Extra values, while feedPositionCache is keyed by Long with Integer values.
     * The generic types stop either from being passed in the other's parameter slot.
     */
    private final Provider<ExtraCache<FeedDataKey, Extra>> extraCache;
    private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCache;
    private final Provider<MarkReadStrategy> unreadMarker;
    private final Provider<ExtraCache<Long, Integer>> feedPositionCache;
    private final Provider<IUserCenter> userCenter;
    private final Provider<FeedVideoMonitor> feedMonitor;
    private final Provider<DiffStreamConfig> diffStreamManager;
    private final Provider<FeedSymphony> symphonyManager;
    private final Provider<FeedConfigHelper> feedConfigHelper;
    /**
     * Despite the field name, this supplies a MinorStatusManager. The same name is used for that
     * dependency in FeedViewModelFactoryProvider2.
     */
    private final Provider<MinorStatusManager> feedSettings;
    private final Provider<IRecallService> recallService;
    private final Provider<LinkDataHelper> feedAdManager;
    private final Provider<ProfileFeedCache> publishManager;

    @Override
    public IFeedRepository get() {
        // Arguments follow the exact parameter order of provideFeedRepository. The API handles
        // come from DoubleCheck.lazy, so their providers are called only if and when the
        // repository asks for them. All other dependencies are fetched here, in field order,
        // before the module method runs.
        return provideFeedRepository(this.feedModule, this.feedDataCenter.get(), DoubleCheck.lazy(this.feedApi), DoubleCheck.lazy(this.markUnReadApi), this.extraCache.get(), this.feedItemCache.get(), this.unreadMarker.get(), this.feedPositionCache.get(), this.userCenter.get(), this.feedMonitor.get(), this.diffStreamManager.get(), this.symphonyManager.get(), this.feedConfigHelper.get(), this.feedSettings.get(), this.recallService.get(), this.feedAdManager.get(), this.publishManager.get());
    }

    /**
     * Usable without the Provider fields when all values are already at hand. The null check
     * applies here as well, so a module returning null throws NullPointerException with the given
     * message rather than passing null onward.
     */
    public static IFeedRepository provideFeedRepository(FeedModule module, FeedDataManager feedDataCenter, Lazy<FeedApi> feedApi, Lazy<MarkUnReadApi> markUnReadApi, ExtraCache<FeedDataKey, Extra> extraCache, FeedItemCache<FeedDataKey, FeedItem> feedItemCache, MarkReadStrategy unreadMarker, ExtraCache<Long, Integer> feedPositionCache, IUserCenter userCenter, FeedVideoMonitor feedMonitor, DiffStreamConfig diffStreamManager, FeedSymphony symphonyManager, FeedConfigHelper feedConfigHelper, MinorStatusManager feedSettings, IRecallService recallService, LinkDataHelper feedAdManager, ProfileFeedCache publishManager) {
        return Preconditions.checkNotNull(module.provideFeedRepository(feedDataCenter, feedApi, markUnReadApi, extraCache, feedItemCache, unreadMarker, feedPositionCache, userCenter, feedMonitor, diffStreamManager, symphonyManager, feedConfigHelper, feedSettings, recallService, feedAdManager, publishManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores references only. No provider is called here, so no dependency is touched until get().
     */
    public FeedRepositoryFactory3(FeedModule module, Provider<FeedDataManager> feedDataCenter, Provider<FeedApi> feedApi, Provider<MarkUnReadApi> markUnReadApi, Provider<ExtraCache<FeedDataKey, Extra>> extraCache, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCache, Provider<MarkReadStrategy> unreadMarker, Provider<ExtraCache<Long, Integer>> feedPositionCache, Provider<IUserCenter> userCenter, Provider<FeedVideoMonitor> feedMonitor, Provider<DiffStreamConfig> diffStreamManager, Provider<FeedSymphony> symphonyManager, Provider<FeedConfigHelper> feedConfigHelper, Provider<MinorStatusManager> feedSettings, Provider<IRecallService> recallService, Provider<LinkDataHelper> feedAdManager, Provider<ProfileFeedCache> publishManager) {
        this.feedModule = module;
        this.feedDataCenter = feedDataCenter;
        this.feedApi = feedApi;
        this.markUnReadApi = markUnReadApi;
        this.extraCache = extraCache;
        this.feedItemCache = feedItemCache;
        this.unreadMarker = unreadMarker;
        this.feedPositionCache = feedPositionCache;
        this.userCenter = userCenter;
        this.feedMonitor = feedMonitor;
        this.diffStreamManager = diffStreamManager;
        this.symphonyManager = symphonyManager;
        this.feedConfigHelper = feedConfigHelper;
        this.feedSettings = feedSettings;
        this.recallService = recallService;
        this.feedAdManager = feedAdManager;
        this.publishManager = publishManager;
    }

    /**
     * Static entry point equivalent to the constructor, taking the same arguments in the same
     * order.
     */
    public static FeedRepositoryFactory3 create(FeedModule module, Provider<FeedDataManager> feedDataCenter, Provider<FeedApi> feedApi, Provider<MarkUnReadApi> markUnReadApi, Provider<ExtraCache<FeedDataKey, Extra>> extraCache, Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCache, Provider<MarkReadStrategy> unreadMarker, Provider<ExtraCache<Long, Integer>> feedPositionCache, Provider<IUserCenter> userCenter, Provider<FeedVideoMonitor> feedMonitor, Provider<DiffStreamConfig> diffStreamManager, Provider<FeedSymphony> symphonyManager, Provider<FeedConfigHelper> feedConfigHelper, Provider<MinorStatusManager> feedSettings, Provider<IRecallService> recallService, Provider<LinkDataHelper> feedAdManager, Provider<ProfileFeedCache> publishManager) {
        return new FeedRepositoryFactory3(module, feedDataCenter, feedApi, markUnReadApi, extraCache, feedItemCache, unreadMarker, feedPositionCache, userCenter, feedMonitor, diffStreamManager, symphonyManager, feedConfigHelper, feedSettings, recallService, feedAdManager, publishManager);
    }
}
