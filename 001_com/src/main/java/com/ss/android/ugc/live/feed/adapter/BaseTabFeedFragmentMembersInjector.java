/*
 * Dagger members injector that fills a BaseTabFeedFragment's injected fields from providers.
 * injectMembers first runs the injectors that handle the fragment's inherited fields, then sets
 * the fields declared for this fragment, taking a get() from each provider at call time. Each
 * static inject method writes one field and can also be called on its own. create builds an
 * injector from the same providers as the constructor and returns it as the MembersInjector
 * interface.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.feed.FeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.moc.TabTimeMocService;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class BaseTabFeedFragmentMembersInjector implements MembersInjector<BaseTabFeedFragment> {
  /**
   * Read twice per injection: once for the inherited view model factory and once for
   * commonFactory.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;
  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;
  /**
   * Supplies the PreloadCache that FeedFragmentMembersInjector stores through
   * injectBloodlustService.
   */
  private final Provider<PreloadCache> bloodlustServiceProvider;
  private final Provider<TabViewModelFactory> feedTabViewModelFactoryProvider;
  private final Provider<ILaunchMonitor> launchMonitorProvider;
  private final Provider<PendantService> pendantServiceProvider;
  private final Provider<FeedRefreshListener> feedDataLoadMonitorProvider;
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<TabTimeMocService> timeMocServiceProvider;

  @Override
  public void injectMembers(BaseTabFeedFragment fragment) {
    // Fields handled by the other injectors are set before the fields written by the static
    // methods of this class.
    InjectableFragmentMembersInjector.injectViewModelFactory(fragment, this.viewModelFactoryProvider.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(fragment, this.blockInjectorsProvider.get());
    FeedFragmentMembersInjector.injectFactory(fragment, this.feedViewModelFactoryProvider.get());
    FeedFragmentMembersInjector.injectBloodlustService(fragment, this.bloodlustServiceProvider.get());
    injectFeedTabViewModelFactory(fragment, this.feedTabViewModelFactoryProvider.get());
    // get() is called again here, so whether commonFactory and the inherited view model factory
    // end up as the same object depends on the provider's scope.
    injectCommonFactory(fragment, this.viewModelFactoryProvider.get());
    injectMLaunchMonitor(fragment, this.launchMonitorProvider.get());
    injectPendantService(fragment, this.pendantServiceProvider.get());
    injectFeedDataLoadMonitor(fragment, this.feedDataLoadMonitorProvider.get());
    injectUserCenter(fragment, this.userCenterProvider.get());
    injectTimeMocService(fragment, this.timeMocServiceProvider.get());
  }

  /**
   * Writes the field directly, so each target field must be accessible from this package.
   */
  public static void injectCommonFactory(BaseTabFeedFragment fragment, ViewModelProvider.Factory commonFactory) {
    fragment.commonFactory = commonFactory;
  }

  /**
   * The field set is feedDataMonitor, not a field named after the method.
   */
  public static void injectFeedDataLoadMonitor(BaseTabFeedFragment fragment, FeedRefreshListener feedDataMonitor) {
    fragment.feedDataMonitor = feedDataMonitor;
  }

  public static void injectFeedTabViewModelFactory(BaseTabFeedFragment fragment, TabViewModelFactory feedTabViewModelFactory) {
    fragment.feedTabViewModelFactory = feedTabViewModelFactory;
  }

  /**
   * Sets the field named mLaunchMonitor.
   */
  public static void injectMLaunchMonitor(BaseTabFeedFragment fragment, ILaunchMonitor mLaunchMonitor) {
    fragment.mLaunchMonitor = mLaunchMonitor;
  }

  /**
   * The field set is pendantManager.
   */
  public static void injectPendantService(BaseTabFeedFragment fragment, PendantService pendantManager) {
    fragment.pendantManager = pendantManager;
  }

  /**
   * The field set is feedEventReporter, although the method and provider are named for the time
   * service.
   */
  public static void injectTimeMocService(BaseTabFeedFragment fragment, TabTimeMocService feedEventReporter) {
    fragment.feedEventReporter = feedEventReporter;
  }

  /**
   * Sets the field named userCenter.
   */
  public static void injectUserCenter(BaseTabFeedFragment fragment, IUserCenter userCenter) {
    fragment.userCenter = userCenter;
  }

  public BaseTabFeedFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FeedViewModelFactory> feedViewModelFactoryProvider, Provider<PreloadCache> bloodlustServiceProvider, Provider<TabViewModelFactory> feedTabViewModelFactoryProvider, Provider<ILaunchMonitor> launchMonitorProvider, Provider<PendantService> pendantServiceProvider, Provider<FeedRefreshListener> feedDataLoadMonitorProvider, Provider<IUserCenter> userCenterProvider, Provider<TabTimeMocService> timeMocServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.bloodlustServiceProvider = bloodlustServiceProvider;
    this.feedTabViewModelFactoryProvider = feedTabViewModelFactoryProvider;
    this.launchMonitorProvider = launchMonitorProvider;
    this.pendantServiceProvider = pendantServiceProvider;
    this.feedDataLoadMonitorProvider = feedDataLoadMonitorProvider;
    this.userCenterProvider = userCenterProvider;
    this.timeMocServiceProvider = timeMocServiceProvider;
  }

  /**
   * Builds the same injector as the constructor, returning it as the interface type.
   */
  public static MembersInjector<BaseTabFeedFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider, Provider<FeedViewModelFactory> feedViewModelFactoryProvider, Provider<PreloadCache> bloodlustServiceProvider, Provider<TabViewModelFactory> feedTabViewModelFactoryProvider, Provider<ILaunchMonitor> launchMonitorProvider, Provider<PendantService> pendantServiceProvider, Provider<FeedRefreshListener> feedDataLoadMonitorProvider, Provider<IUserCenter> userCenterProvider, Provider<TabTimeMocService> timeMocServiceProvider) {
    return new BaseTabFeedFragmentMembersInjector(viewModelFactoryProvider, blockInjectorsProvider, feedViewModelFactoryProvider, bloodlustServiceProvider, feedTabViewModelFactoryProvider, launchMonitorProvider, pendantServiceProvider, feedDataLoadMonitorProvider, userCenterProvider, timeMocServiceProvider);
  }
}
