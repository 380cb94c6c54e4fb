/*
 * Produces the feed IFeedRepository by collecting fifteen dependencies and handing them to
 * FeedViewModelModule.provideFeedRepository, which constructs a FeedRepository. Thirteen of them
 * are resolved eagerly with Provider.get() inside get(). FeedApi and MarkUnReadApi are passed as
 * Lazy handles, so those two are only built when the repository first asks for them. The held
 * module instance is the receiver of the provide call, and a null result is turned into a
 * NullPointerException. Nothing is cached by this class; each get() builds a new repository with
 * new Lazy wrappers.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.cache.ExtraCache;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.data.IRecallService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.Extra;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.service.CoreService;
import com.ss.android.ugc.live.feed.ad.LinkDataHelper;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;
import com.ss.android.ugc.live.feed.markread.impl.MarkReadStrategy;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.strategy.FeedExtraManager;
import com.ss.android.ugc.live.feed.symphony.FeedSymphony;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory so a component can call get() whenever an IFeedRepository is needed; the
 * fields mirror the module method's parameter list one to one.
 */
public final class FeedRepositoryFactory4 implements Factory<IFeedRepository> {
    /**
     * Receiver for provideFeedRepository; unlike the other fields it is not a provider and is used
     * as is on every call.
     */
    private final FeedViewModelModule module;

    private final Provider<FeedDataManager> adRepositoryProvider;

    /**
     * Never resolved directly: get() wraps it in DoubleCheck.lazy, so a FeedApi is created only
     * when the repository first calls get() on its Lazy, and never if it does not.
     */
    private final Provider<FeedApi> feedApiProvider;

    /**
     * Wrapped lazily in the same way as feedApiProvider, so building the repository does not build
     * the mark-unread API.
     */
    private final Provider<MarkUnReadApi> markUnReadApiProvider;

    private final Provider<ExtraCache<FeedDataKey, Extra>> feedDataCacheProvider;

    private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider;

    private final Provider<MarkReadStrategy> markReadRecorderProvider;

    private final Provider<ExtraCache<Long, Integer>> longIntegerCacheProvider;

    private final Provider<IUserCenter> userCenterProvider;

    private final Provider<FeedVideoMonitor> feedMonitorProvider;

    private final Provider<DiffStreamConfig> diffStreamConfigProvider;

    private final Provider<FeedSymphony> symphonyManagerProvider;

    private final Provider<FeedExtraManager> feedExtraManagerProvider;

    private final Provider<CoreService> securityProvider;

    private final Provider<IRecallService> recallServiceProvider;

    private final Provider<LinkDataHelper> adFilterProvider;

    /**
     * Stores the module and all fifteen providers without resolving any of them, so constructing
     * the factory builds nothing from the dependency graph.
     */
    public FeedRepositoryFactory4(
            FeedViewModelModule module,
            Provider<FeedDataManager> adRepositoryProvider,
            Provider<FeedApi> feedApiProvider,
            Provider<MarkUnReadApi> markUnReadApiProvider,
            Provider<ExtraCache<FeedDataKey, Extra>> feedDataCacheProvider,
            Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
            Provider<MarkReadStrategy> markReadRecorderProvider,
            Provider<ExtraCache<Long, Integer>> longIntegerCacheProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<FeedVideoMonitor> feedMonitorProvider,
            Provider<DiffStreamConfig> diffStreamConfigProvider,
            Provider<FeedSymphony> symphonyManagerProvider,
            Provider<FeedExtraManager> feedExtraManagerProvider,
            Provider<CoreService> securityProvider,
            Provider<IRecallService> recallServiceProvider,
            Provider<LinkDataHelper> adFilterProvider) {
        this.module = module;
        this.adRepositoryProvider = adRepositoryProvider;
        this.feedApiProvider = feedApiProvider;
        this.markUnReadApiProvider = markUnReadApiProvider;
        this.feedDataCacheProvider = feedDataCacheProvider;
        this.feedItemCacheProvider = feedItemCacheProvider;
        this.markReadRecorderProvider = markReadRecorderProvider;
        this.longIntegerCacheProvider = longIntegerCacheProvider;
        this.userCenterProvider = userCenterProvider;
        this.feedMonitorProvider = feedMonitorProvider;
        this.diffStreamConfigProvider = diffStreamConfigProvider;
        this.symphonyManagerProvider = symphonyManagerProvider;
        this.feedExtraManagerProvider = feedExtraManagerProvider;
        this.securityProvider = securityProvider;
        this.recallServiceProvider = recallServiceProvider;
        this.adFilterProvider = adFilterProvider;
    }

    @Override
    public IFeedRepository get() {
        // Each DoubleCheck.lazy wrapper memoizes: its first Lazy.get() calls the underlying
        // provider once, thread-safely, and every later call returns that same object. New
        // wrappers are made on each get(), so that memoization spans one repository, not the
        // factory. The other thirteen providers are resolved here, in argument order, before the
        // repository exists.
        return provideFeedRepository(module, adRepositoryProvider.get(), DoubleCheck.lazy(feedApiProvider), DoubleCheck.lazy(markUnReadApiProvider), feedDataCacheProvider.get(), feedItemCacheProvider.get(), markReadRecorderProvider.get(), longIntegerCacheProvider.get(), userCenterProvider.get(), feedMonitorProvider.get(), diffStreamConfigProvider.get(), symphonyManagerProvider.get(), feedExtraManagerProvider.get(), securityProvider.get(), recallServiceProvider.get(), adFilterProvider.get());
    }

    /**
     * Static entry point with the same effect as the constructor; it takes raw providers and
     * performs no resolution or Lazy wrapping.
     */
    public static FeedRepositoryFactory4 create(
            FeedViewModelModule module,
            Provider<FeedDataManager> adRepositoryProvider,
            Provider<FeedApi> feedApiProvider,
            Provider<MarkUnReadApi> markUnReadApiProvider,
            Provider<ExtraCache<FeedDataKey, Extra>> feedDataCacheProvider,
            Provider<FeedItemCache<FeedDataKey, FeedItem>> feedItemCacheProvider,
            Provider<MarkReadStrategy> markReadRecorderProvider,
            Provider<ExtraCache<Long, Integer>> longIntegerCacheProvider,
            Provider<IUserCenter> userCenterProvider,
            Provider<FeedVideoMonitor> feedMonitorProvider,
            Provider<DiffStreamConfig> diffStreamConfigProvider,
            Provider<FeedSymphony> symphonyManagerProvider,
            Provider<FeedExtraManager> feedExtraManagerProvider,
            Provider<CoreService> securityProvider, Provider<IRecallService> recallServiceProvider,
            Provider<LinkDataHelper> adFilterProvider) {
        return new FeedRepositoryFactory4(module, adRepositoryProvider, feedApiProvider, markUnReadApiProvider,
                feedDataCacheProvider, feedItemCacheProvider, markReadRecorderProvider, longIntegerCacheProvider,
                userCenterProvider, feedMonitorProvider, diffStreamConfigProvider, symphonyManagerProvider,
                feedExtraManagerProvider, securityProvider, recallServiceProvider, adFilterProvider);
    }

    /**
     * Takes already resolved values plus the two Lazy handles, so it can also be called directly
     * with hand-built arguments, bypassing the providers entirely.
     */
    public static IFeedRepository provideFeedRepository(
            FeedViewModelModule instance,
            FeedDataManager adRepository,
            Lazy<FeedApi> feedApi,
            Lazy<MarkUnReadApi> markUnReadApi,
            ExtraCache<FeedDataKey, Extra> feedDataCache,
            FeedItemCache<FeedDataKey, FeedItem> feedItemCache,
            MarkReadStrategy markReadRecorder,
            ExtraCache<Long, Integer> longIntegerCache,
            IUserCenter userCenter,
            FeedVideoMonitor feedMonitor,
            DiffStreamConfig diffStreamConfig,
            FeedSymphony symphonyManager,
            FeedExtraManager feedExtraManager,
            CoreService security,
            IRecallService recallService,
            LinkDataHelper adFilter) {
        // Arguments must follow the module method's parameter order. The cache parameters differ
        // in their generic types, so swapping them would not compile. checkNotNull turns a null
        // repository into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFeedRepository(adRepository, feedApi, markUnReadApi, feedDataCache, feedItemCache,
                markReadRecorder, longIntegerCache, userCenter, feedMonitor, diffStreamConfig, symphonyManager,
                feedExtraManager, security, recallService, adFilter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
