/*
 * Fills the injected fields of a BaseDiscoverySubFragment from eight providers that are handed in
 * through the constructor or create. injectMembers works through the superclass chain in order:
 * first the fields owned by InjectableFragmentMembersInjector, then those owned by
 * FeedFragmentMembersInjector, and last this class's own fields. The static inject methods below
 * are public, and the injectors for DiscoverySubFragment and LocationSubFragment call them to set
 * the same base fields.
 */
package com.ss.android.ugc.live.feed.discovery.subTabs;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.FeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class BaseDiscoverySubFragment_MembersInjector implements MembersInjector<BaseDiscoverySubFragment> {
  /**
   * Read twice on each injection: once for the inherited view model factory and once for the
   * fragment's viewModelFactory4 field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Map from LightBlock class to the provider of that block's injector. It is passed as a whole to
   * InjectableFragmentMembersInjector.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors;

  private final Provider<FeedViewModelFactory> feedViewModelFactory;

  /**
   * Typed as PreloadCache despite its name, and stored through
   * FeedFragmentMembersInjector.injectBloodlustService.
   */
  private final Provider<PreloadCache> bloodlustService;

  private final Provider<TabViewModelFactory> tabViewModelFactory;

  private final Provider<ILaunchMonitor> launchMonitor;

  private final Provider<PendantService> pendantService;

  private final Provider<FeedRefreshListener> feedDataLoadMonitor;

  /**
   * Every call runs get() on each provider again, so a fresh instance or a shared one depends on
   * how each provider is scoped.
   */
  @Override
  public void injectMembers(BaseDiscoverySubFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    FeedFragmentMembersInjector.injectFactory(instance, feedViewModelFactory.get());
    FeedFragmentMembersInjector.injectBloodlustService(instance, bloodlustService.get());
    // Inherited fields are set before this class's own fields, so every superclass field is
    // already in place when these assignments run.
    injectFeedTabViewModelFactory(instance, tabViewModelFactory.get());
    // A second get() on viewModelFactory. The result may or may not be the same object passed to
    // injectViewModelFactory above.
    injectCommonFactory(instance, viewModelFactory.get());
    injectMLaunchMonitor(instance, launchMonitor.get());
    injectPendantService(instance, pendantService.get());
    injectFeedDataLoadMonitor(instance, feedDataLoadMonitor.get());
  }

  /**
   * Stores the factory in viewModelFactory4. The parameter name does not match the field it sets.
   */
  public static void injectCommonFactory(BaseDiscoverySubFragment instance,
      ViewModelProvider.Factory commonFactory) {
    instance.viewModelFactory4 = commonFactory;
  }

  public static void injectFeedDataLoadMonitor(BaseDiscoverySubFragment instance,
      FeedRefreshListener feedDataLoadMonitor) {
    instance.feedRefreshMonitor = feedDataLoadMonitor;
  }

  /**
   * The TabViewModelFactory is stored in the fragment's mainTabViewModel field.
   */
  public static void injectFeedTabViewModelFactory(BaseDiscoverySubFragment instance,
      TabViewModelFactory tabViewModelFactory) {
    instance.mainTabViewModel = tabViewModelFactory;
  }

  public static void injectMLaunchMonitor(BaseDiscoverySubFragment instance,
      ILaunchMonitor mLaunchMonitor) {
    instance.launchMonitor = mLaunchMonitor;
  }

  /**
   * The PendantService is stored in the fragment's pendantManager field.
   */
  public static void injectPendantService(BaseDiscoverySubFragment instance,
      PendantService pendantService) {
    instance.pendantManager = pendantService;
  }

  /**
   * Static factory that only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<BaseDiscoverySubFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustService, Provider<TabViewModelFactory> tabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor) {
    return new BaseDiscoverySubFragment_MembersInjector(viewModelFactory, blockInjectors, feedViewModelFactory, bloodlustService, tabViewModelFactory, launchMonitor, pendantService, feedDataLoadMonitor);
  }

  /**
   * Keeps the providers without calling them. No dependency is resolved until injectMembers runs.
   */
  public BaseDiscoverySubFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors, Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustService, Provider<TabViewModelFactory> tabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor, Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.feedViewModelFactory = feedViewModelFactory;
    this.bloodlustService = bloodlustService;
    this.tabViewModelFactory = tabViewModelFactory;
    this.launchMonitor = launchMonitor;
    this.pendantService = pendantService;
    this.feedDataLoadMonitor = feedDataLoadMonitor;
  }
}
