/*
 * Fills a LocationSubFragment's injected fields from twelve providers. injectMembers walks the
 * hierarchy from the top down. It sets the injectable fragment and feed fragment fields, then the
 * base discovery fields, then the DiscoverySubFragment fields through their static injectors, and
 * last its own location adapter. Both the discovery adapter and the location adapter are injected,
 * though createAdapter in LocationSubFragment returns only the location adapter. Every provider is
 * read again on each call.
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
import com.ss.android.ugc.live.feed.discovery.tabs.cards.DiscoverMomentCardAdapter;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class LocationSubFragment_MembersInjector implements MembersInjector<LocationSubFragment> {
  /**
   * Read twice during injection, once for the injectable fragment factory and once for
   * viewModelFactory4.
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
   * Still needed, because the DiscoverySubFragment injector step stores it in feedAdapter.
   */
  private final Provider<DiscoverCardAdapter> discoveryAdapter;

  private final Provider<IHSLiveService> liveSDKService;

  private final Provider<IHSHostConfig> liveConfig;

  /**
   * Provides the moment card adapter that LocationSubFragment returns from createAdapter.
   */
  private final Provider<DiscoverMomentCardAdapter> locationAdapter;

  /**
   * Each step reuses the static inject method of the class that owns the field, so each field is
   * written in one place. The order runs from superclass to subclass.
   */
  @Override
  public void injectMembers(LocationSubFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    FeedFragmentMembersInjector.injectFactory(instance, feedViewModelFactory.get());
    FeedFragmentMembersInjector.injectBloodlustService(instance, bloodlustService.get());
    BaseDiscoverySubFragment_MembersInjector.injectFeedTabViewModelFactory(instance, tabViewModelFactory.get());
    BaseDiscoverySubFragment_MembersInjector.injectCommonFactory(instance, viewModelFactory.get());
    BaseDiscoverySubFragment_MembersInjector.injectMLaunchMonitor(instance, launchMonitor.get());
    BaseDiscoverySubFragment_MembersInjector.injectPendantService(instance, pendantService.get());
    BaseDiscoverySubFragment_MembersInjector.injectFeedDataLoadMonitor(instance, feedDataLoadMonitor.get());
    // These DiscoverySubFragment fields must be set before onActivityCreated, which reads
    // liveService and liveConfig to build the play component.
    DiscoverySubFragment_MembersInjector.injectMFeedAdapter(instance, discoveryAdapter.get());
    DiscoverySubFragment_MembersInjector.injectLiveSDKService(instance, liveSDKService.get());
    DiscoverySubFragment_MembersInjector.injectLiveConfig(instance, liveConfig.get());
    // Runs last and sets the only field that LocationSubFragment itself declares.
    injectLocationAdapter(instance, locationAdapter.get());
  }

  /**
   * Stores the adapter in the locationAdapter field, which createAdapter returns.
   */
  public static void injectLocationAdapter(LocationSubFragment instance,
      DiscoverMomentCardAdapter locationAdapter) {
    instance.locationAdapter = locationAdapter;
  }

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public LocationSubFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustService, Provider<TabViewModelFactory> tabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<DiscoverCardAdapter> discoveryAdapter,
      Provider<IHSLiveService> liveSDKService, Provider<IHSHostConfig> liveConfig,
      Provider<DiscoverMomentCardAdapter> locationAdapter) {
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
    this.locationAdapter = locationAdapter;
  }

  /**
   * Static factory that passes all twelve providers, in order, to the constructor.
   */
  public static MembersInjector<LocationSubFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustService, Provider<TabViewModelFactory> tabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<DiscoverCardAdapter> discoveryAdapter,
      Provider<IHSLiveService> liveSDKService, Provider<IHSHostConfig> liveConfig,
      Provider<DiscoverMomentCardAdapter> locationAdapter) {
    return new LocationSubFragment_MembersInjector(viewModelFactory, blockInjectors, feedViewModelFactory, bloodlustService, tabViewModelFactory, launchMonitor, pendantService, feedDataLoadMonitor, discoveryAdapter, liveSDKService, liveConfig, locationAdapter);
  }
}
