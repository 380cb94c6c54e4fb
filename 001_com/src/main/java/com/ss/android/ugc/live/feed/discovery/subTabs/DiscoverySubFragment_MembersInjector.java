/*
 * Fills a DiscoverySubFragment's injected fields from eleven providers. injectMembers first sets
 * every inherited field in superclass order: the injectable fragment fields, then the feed
 * fragment fields, then the base discovery fields through
 * BaseDiscoverySubFragment_MembersInjector's static methods. Only then does it set this class's
 * adapter, live service and live config. Its own static inject methods are public, and
 * LocationSubFragment_MembersInjector reuses them the same way.
 */
package com.ss.android.ugc.live.feed.discovery.subTabs;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.FeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.discovery.tabs.cards.DiscoverCardAdapter;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class DiscoverySubFragment_MembersInjector implements MembersInjector<DiscoverySubFragment> {
  /**
   * Read twice per injection, once for the injectable fragment factory and once for the base
   * discovery viewModelFactory4 field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<FeedViewModelFactory> feedViewModelFactory;

  private final Provider<PreloadCache> bloodlustService;

  private final Provider<TabViewModelFactory> tabViewModelFactory;

  private final Provider<ILaunchMonitor> launchMonitor;

  private final Provider<PendantService> pendantService;

  private final Provider<FeedRefreshListener> feedDataLoadMonitor;

  /**
   * Provides the DiscoverCardAdapter that is stored in feedAdapter and returned by createAdapter.
   */
  private final Provider<DiscoverCardAdapter> discoveryAdapter;

  /**
   * Provides the live service. The fragment builds its play component in onActivityCreated only
   * when this service and its play controller are non-null.
   */
  private final Provider<IHSLiveService> liveSDKService;

  private final Provider<IHSHostConfig> liveConfig;

  /**
   * The order matters: the base fields are set first, so when a later assignment depends on them
   * they are already there. Each get() runs again on every call.
   */
  @Override
  public void injectMembers(DiscoverySubFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    FeedFragmentMembersInjector.injectFactory(instance, feedViewModelFactory.get());
    FeedFragmentMembersInjector.injectBloodlustService(instance, bloodlustService.get());
    // These five calls go through the base injector so the base fields are written in one place.
    BaseDiscoverySubFragment_MembersInjector.injectFeedTabViewModelFactory(instance, tabViewModelFactory.get());
    BaseDiscoverySubFragment_MembersInjector.injectCommonFactory(instance, viewModelFactory.get());
    BaseDiscoverySubFragment_MembersInjector.injectMLaunchMonitor(instance, launchMonitor.get());
    BaseDiscoverySubFragment_MembersInjector.injectPendantService(instance, pendantService.get());
    BaseDiscoverySubFragment_MembersInjector.injectFeedDataLoadMonitor(instance, feedDataLoadMonitor.get());
    // Runs after all base fields are set. These three assignments target this class's own fields.
    injectMFeedAdapter(instance, discoveryAdapter.get());
    injectLiveSDKService(instance, liveSDKService.get());
    injectLiveConfig(instance, liveConfig.get());
  }

  /**
   * Sets the host config that the play component host returns from liveConfig().
   */
  public static void injectLiveConfig(DiscoverySubFragment instance, IHSHostConfig liveConfig) {
    instance.liveConfig = liveConfig;
  }

  /**
   * The parameter name differs from the provider field's name, but the value lands in the
   * fragment's liveService field.
   */
  public static void injectLiveSDKService(DiscoverySubFragment instance,
      IHSLiveService liveService) {
    instance.liveService = liveService;
  }

  /**
   * Stores the adapter in feedAdapter. The method name does not match that field.
   */
  public static void injectMFeedAdapter(DiscoverySubFragment instance,
      DiscoverCardAdapter mFeedAdapter) {
    instance.feedAdapter = mFeedAdapter;
  }

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public DiscoverySubFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustService, Provider<TabViewModelFactory> tabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<DiscoverCardAdapter> discoveryAdapter,
      Provider<IHSLiveService> liveSDKService, Provider<IHSHostConfig> liveConfig) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.feedViewModelFactory = feedViewModelFactory;
    this.bloodlustService = bloodlustService;
    this.tabViewModelFactory = tabViewModelFactory;
    this.launchMonitor = launchMonitor;
    this.pendantService = pendantService;
    this.feedDataLoadMonitor = feedDataLoadMonitor;
    this.discoveryAdapter = discoveryAdapter;
    this.liveSDKService = liveSDKService;
    this.liveConfig = liveConfig;
  }

  /**
   * Static factory that passes all eleven providers, in order, to the constructor.
   */
  public static MembersInjector<DiscoverySubFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustService, Provider<TabViewModelFactory> tabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<DiscoverCardAdapter> discoveryAdapter,
      Provider<IHSLiveService> liveSDKService, Provider<IHSHostConfig> liveConfig) {
    return new DiscoverySubFragment_MembersInjector(viewModelFactory, blockInjectors, feedViewModelFactory, bloodlustService, tabViewModelFactory, launchMonitor, pendantService, feedDataLoadMonitor, discoveryAdapter, liveSDKService, liveConfig);
  }
}
