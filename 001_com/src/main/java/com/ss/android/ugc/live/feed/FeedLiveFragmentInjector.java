/*
 * Dagger MembersInjector for FeedLiveFragment, built from fifteen providers. injectMembers
 * resolves every provider eagerly with get(). The first ten providers fill members through the
 * static helpers of InjectableFragmentMembersInjector, FeedFragmentMembersInjector and
 * BaseTabFeedFragmentMembersInjector. The last five set the fragment's own fields through this
 * class's static methods. Unlike the FeedFragment injector, nothing is wrapped in Lazy, so every
 * value is obtained during injection itself. create only forwards its arguments to the
 * constructor.
 */
package com.ss.android.ugc.live.feed;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.cache.FeedItemCache;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter2;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.moc.TabTimeMocService;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class FeedLiveFragmentInjector implements MembersInjector<FeedLiveFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Providers of MembersInjector for each LightBlock class, handed to the fragment as one map.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactory;

  private final Provider<PreloadCache> bloodlustServiceProvider;

  private final Provider<TabViewModelFactory> feedTabViewModelFactory;

  private final Provider<ILaunchMonitor> launchMonitor;

  private final Provider<PendantService> pendantService;

  private final Provider<FeedRefreshListener> feedDataLoadMonitor;

  private final Provider<IUserCenter> userCenter;

  private final Provider<TabTimeMocService> timeMocService;

  /**
   * FeedAdapter2, not the FeedAdapter used by the FeedFragment injector.
   */
  private final Provider<FeedAdapter2> adapter;

  private final Provider<FeedDataManager> dataManager;

  private final Provider<IHSLiveService> liveSDKService;

  /**
   * Cache keyed by FeedDataKey holding FeedItem values; the fragment receives the same generic
   * type.
   */
  private final Provider<FeedItemCache<FeedDataKey, FeedItem>> feedsCache;

  private final Provider<IHSHostConfig> liveConfig;

  /**
   * Parameters are matched by position and must match what create passes; userCenterProvider sits
   * between feedDataLoadMonitor and timeMocService.
   */
  public FeedLiveFragmentInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustServiceProvider,
      Provider<TabViewModelFactory> feedTabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor,
      Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor,
      Provider<IUserCenter> userCenterProvider,
      Provider<TabTimeMocService> timeMocService,
      Provider<FeedAdapter2> adapter,
      Provider<FeedDataManager> dataManager,
      Provider<IHSLiveService> liveSDKService,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedsCache,
      Provider<IHSHostConfig> liveConfig) {
    // The fields keep the providers, not resolved values, so nothing is obtained until
    // injectMembers runs.
    this.viewModelFactory = viewModelFactory;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.feedViewModelFactory = feedViewModelFactory;
    this.bloodlustServiceProvider = bloodlustServiceProvider;
    this.feedTabViewModelFactory = feedTabViewModelFactory;
    this.launchMonitor = launchMonitor;
    this.pendantService = pendantService;
    this.feedDataLoadMonitor = feedDataLoadMonitor;
    this.userCenter = userCenterProvider;
    this.timeMocService = timeMocService;
    this.adapter = adapter;
    this.dataManager = dataManager;
    this.liveSDKService = liveSDKService;
    this.feedsCache = feedsCache;
    this.liveConfig = liveConfig;
  }

  /**
   * Returns a new injector on each call; the arguments are forwarded unchanged in constructor
   * order.
   */
  public static MembersInjector<FeedLiveFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustServiceProvider,
      Provider<TabViewModelFactory> feedTabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor,
      Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<IUserCenter> userCenterProvider,
      Provider<TabTimeMocService> timeMocService, Provider<FeedAdapter2> adapter,
      Provider<FeedDataManager> dataManager, Provider<IHSLiveService> liveSDKService,
      Provider<FeedItemCache<FeedDataKey, FeedItem>> feedsCache, Provider<IHSHostConfig> liveConfig) {
    return new FeedLiveFragmentInjector(
        viewModelFactory, blockInjectorsProvider, feedViewModelFactory, bloodlustServiceProvider,
        feedTabViewModelFactory, launchMonitor, pendantService, feedDataLoadMonitor,
        userCenterProvider, timeMocService, adapter, dataManager, liveSDKService, feedsCache, liveConfig);
  }

  /**
   * Each call gets fresh values from the providers, so the same injector can fill any number of
   * fragments.
   */
  @Override
  public void injectMembers(FeedLiveFragment instance) {
    // Each get() runs here in this order; if a provider throws, the fields after it stay unset.
    InjectableFragmentMembersInjector
            .injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector
            .injectBlockInjectors(instance, blockInjectorsProvider.get());
    FeedFragmentMembersInjector.injectFactory(instance, feedViewModelFactory.get());
    FeedFragmentMembersInjector.injectBloodlustService(instance, bloodlustServiceProvider.get());
    BaseTabFeedFragmentMembersInjector
        .injectFeedTabViewModelFactory(instance, feedTabViewModelFactory.get());
    // Second get() on viewModelFactory; whether this matches the instance injected above depends
    // on the provider's scope.
    BaseTabFeedFragmentMembersInjector.injectCommonFactory(instance, viewModelFactory.get());
    BaseTabFeedFragmentMembersInjector.injectMLaunchMonitor(instance, launchMonitor.get());
    BaseTabFeedFragmentMembersInjector.injectPendantService(instance, pendantService.get());
    BaseTabFeedFragmentMembersInjector
        .injectFeedDataLoadMonitor(instance, feedDataLoadMonitor.get());
    BaseTabFeedFragmentMembersInjector.injectUserCenter(instance, userCenter.get());
    BaseTabFeedFragmentMembersInjector.injectTimeMocService(instance, timeMocService.get());
    // From here on, the fragment's own fields are set.
    injectAdapter(instance, adapter.get());
    injectMDataManager(instance, dataManager.get());
    injectLiveSDKService(instance, liveSDKService.get());
    injectFeedsCache(instance, feedsCache.get());
    injectLiveConfig(instance, liveConfig.get());
  }

  /**
   * The adapter goes into the field feedAdapter, which must be accessible from this package
   * because it is written directly.
   */
  public static void injectAdapter(FeedLiveFragment instance, FeedAdapter2 adapter) {
    instance.feedAdapter = adapter;
  }

  /**
   * Despite the method name, the FeedDataManager is stored in repositoryManager.
   */
  public static void injectMDataManager(FeedLiveFragment instance,
                                        FeedDataManager repositoryManager) {
    instance.repositoryManager = repositoryManager;
  }

  /**
   * The IHSLiveService is stored in liveService.
   */
  public static void injectLiveSDKService(FeedLiveFragment instance,
                                          IHSLiveService liveService) {
    instance.liveService = liveService;
  }

  /**
   * The cache is stored in feedDataCache.
   */
  public static void injectFeedsCache(FeedLiveFragment instance,
                                      FeedItemCache<FeedDataKey, FeedItem> feedsCache) {
    instance.feedDataCache = feedsCache;
  }

  /**
   * The IHSHostConfig is stored in hostConfig.
   */
  public static void injectLiveConfig(FeedLiveFragment instance,
                                      IHSHostConfig liveConfig) {
    instance.hostConfig = liveConfig;
  }
}
