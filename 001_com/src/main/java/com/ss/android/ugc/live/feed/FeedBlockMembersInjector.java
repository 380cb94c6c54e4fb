/*
 * Dagger MembersInjector that fills a FeedFragment's injected fields from seventeen providers
 * stored at construction. injectMembers first calls the static helpers of
 * InjectableFragmentMembersInjector, FeedFragmentMembersInjector and
 * BaseTabFeedFragmentMembersInjector, then sets the fragment's remaining fields through this
 * class's own static inject methods. Most providers are resolved at injection time with get().
 * Four are wrapped with DoubleCheck.lazy, so the fragment receives a Lazy and the object is
 * created only when first asked for. create is the factory entry point and just forwards its
 * arguments to the constructor.
 */
package com.ss.android.ugc.live.feed;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.feed.adapter.BaseTabFeedFragmentMembersInjector;
import com.ss.android.ugc.live.feed.adapter.FeedAdapter;
import com.ss.android.ugc.live.feed.moc.TabTimeMocService;
import com.ss.android.ugc.live.feed.pendant.PendantService;
import com.ss.android.ugc.live.feed.play.FeedVideoPlayComponent;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;
import com.ss.android.ugc.live.main.tab.viewmodel.TabViewModelFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class FeedBlockMembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Map from each LightBlock subclass to a provider of its MembersInjector, handed whole to the
   * fragment.
   */
  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactory;

  private final Provider<PreloadCache> bloodlustServiceProvider;

  private final Provider<TabViewModelFactory> feedTabViewModelFactory;

  private final Provider<ILaunchMonitor> launchMonitor;

  private final Provider<PendantService>  pendantService;

  private final Provider<FeedRefreshListener> feedDataLoadMonitor;

  private final Provider<TabTimeMocService> timeMocService;

  private final Provider<IUserCenter> userCenter;

  private final Provider<FeedAdapter> feedAdapter;

  private final Provider<FeedVideoPlayComponent> playComponent;

  /**
   * Kept separate from viewModelFactory because it is handed over as a Lazy rather than resolved
   * during injection.
   */
  private final Provider<ViewModelFactory> viewModelFactory3;

  private final Provider<ActivityMonitor> activityMonitor;

  private final Provider<SplashService> splashService;

  private final Provider<DetailIntentFactory> detailActivityJumper;

  private final Provider<DetailLaunchState> goDetail;

  /**
   * Parameters arrive in the positional order that create passes them; userCenter comes before
   * timeMocService here, although the fields are declared the other way round.
   */
  public FeedBlockMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustServiceProvider,
      Provider<TabViewModelFactory> feedTabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor,
      Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor,
      Provider<IUserCenter> userCenter,
      Provider<TabTimeMocService> timeMocService,
      Provider<FeedAdapter> feedAdapter,
      Provider<FeedVideoPlayComponent> playComponent,
      Provider<ViewModelFactory> viewModelFactory3,
      Provider<ActivityMonitor> activityMonitor,
      Provider<SplashService> splashService,
      Provider<DetailIntentFactory> detailActivityJumper,
      Provider<DetailLaunchState> goDetail) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectorsProvider = blockInjectorsProvider;
    this.feedViewModelFactory = feedViewModelFactory;
    this.bloodlustServiceProvider = bloodlustServiceProvider;
    this.feedTabViewModelFactory = feedTabViewModelFactory;
    this.launchMonitor = launchMonitor;
    this.pendantService = pendantService;
    this.feedDataLoadMonitor = feedDataLoadMonitor;
    this.userCenter = userCenter;
    this.timeMocService = timeMocService;
    this.feedAdapter = feedAdapter;
    this.playComponent = playComponent;
    this.viewModelFactory3 = viewModelFactory3;
    this.activityMonitor = activityMonitor;
    this.splashService = splashService;
    this.detailActivityJumper = detailActivityJumper;
    this.goDetail = goDetail;
  }

  /**
   * Static factory that returns a new injector on each call. The arguments are matched by
   * position, so any change to the parameter order must be made both here and in the constructor.
   */
  public static MembersInjector<FeedFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsProvider,
      Provider<FeedViewModelFactory> feedViewModelFactory,
      Provider<PreloadCache> bloodlustServiceProvider,
      Provider<TabViewModelFactory> feedTabViewModelFactory,
      Provider<ILaunchMonitor> launchMonitor,
      Provider<PendantService> pendantService,
      Provider<FeedRefreshListener> feedDataLoadMonitor, Provider<IUserCenter> userCenterProvider,
      Provider<TabTimeMocService> timeMocService, Provider<FeedAdapter> feedAdapter,
      Provider<FeedVideoPlayComponent> playComponent, Provider<ViewModelFactory> viewModelFactory3,
      Provider<ActivityMonitor> activityMonitor, Provider<SplashService> splashService,
      Provider<DetailIntentFactory> detailActivityJumper, Provider<DetailLaunchState> goDetail) {
    return new FeedBlockMembersInjector(
      viewModelFactory, blockInjectorsProvider, feedViewModelFactory, bloodlustServiceProvider,
      feedTabViewModelFactory, launchMonitor, pendantService, feedDataLoadMonitor, userCenterProvider, timeMocService,
      feedAdapter, playComponent, viewModelFactory3, activityMonitor, splashService, detailActivityJumper, goDetail);
  }

  /**
   * Providers are resolved in this fixed order; if one throws, injection stops and every later
   * field stays unset.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    // viewModelFactory is read twice, here and again for the common factory below. Each get() asks
    // the provider again, so whether both fields share one instance depends on that provider's
    // scoping.
    InjectableFragmentMembersInjector
            .injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector
            .injectBlockInjectors(instance, blockInjectorsProvider.get());
    FeedFragmentMembersInjector.injectFactory(instance, feedViewModelFactory.get());
    FeedFragmentMembersInjector.injectBloodlustService(instance, bloodlustServiceProvider.get());
    BaseTabFeedFragmentMembersInjector
        .injectFeedTabViewModelFactory(instance, feedTabViewModelFactory.get());
    BaseTabFeedFragmentMembersInjector.injectCommonFactory(instance, viewModelFactory.get());
    BaseTabFeedFragmentMembersInjector.injectMLaunchMonitor(instance, launchMonitor.get());
    BaseTabFeedFragmentMembersInjector.injectPendantService(instance, pendantService.get());
    BaseTabFeedFragmentMembersInjector
        .injectFeedDataLoadMonitor(instance, feedDataLoadMonitor.get());
    BaseTabFeedFragmentMembersInjector.injectUserCenter(instance, userCenter.get());
    BaseTabFeedFragmentMembersInjector.injectTimeMocService(instance, timeMocService.get());
    injectFeedAdapter(instance, feedAdapter.get());
    // DoubleCheck.lazy memoizes: the first Lazy.get() calls the provider and later calls return
    // the same object, so these four dependencies are not built during injection.
    injectPlayComponent(instance, DoubleCheck.lazy(playComponent));
    injectViewModelFactoryLazy(instance, DoubleCheck.lazy(viewModelFactory3));
    injectActivityMonitor(instance, DoubleCheck.lazy(activityMonitor));
    injectSplashInteractManager(instance, DoubleCheck.lazy(splashService));
    // Eager again: these two are resolved now and stored as plain references.
    injectDetailActivityJumper(instance, detailActivityJumper.get());
    injectGoDetail(instance, goDetail.get());
  }

  /**
   * Writes the field directly, so FeedFragment.playComponent must be visible from this package;
   * the Lazy itself is stored, not its value.
   */
  public static void injectPlayComponent(FeedFragment instance,
                                         Lazy<FeedVideoPlayComponent> playComponent) {
    instance.playComponent = playComponent;
  }

  /**
   * The parameter name differs, but the value lands in viewModelFactory3.
   */
  public static void injectViewModelFactoryLazy(FeedFragment instance,
                                                Lazy<ViewModelFactory> viewModelFactory2) {
    instance.viewModelFactory3 = viewModelFactory2;
  }

  /**
   * Plain eager assignment of the adapter obtained in injectMembers.
   */
  public static void injectFeedAdapter(FeedFragment instance, FeedAdapter feedAdapter) {
    instance.feedAdapter = feedAdapter;
  }

  /**
   * Stores the Lazy wrapper; the monitor is built on its first get().
   */
  public static void injectActivityMonitor(FeedFragment instance,
                                           Lazy<ActivityMonitor> activityMonitor) {
    instance.activityMonitor = activityMonitor;
  }

  /**
   * The method name and the field name differ: the SplashService Lazy goes into splashService.
   */
  public static void injectSplashInteractManager(FeedFragment instance,
                                                 Lazy<SplashService> splashService) {
    instance.splashService = splashService;
  }

  /**
   * The DetailIntentFactory is stored in the field detailJumper.
   */
  public static void injectDetailActivityJumper(FeedFragment instance,
                                                DetailIntentFactory detailIntentFactory) {
    instance.detailJumper = detailIntentFactory;
  }

  /**
   * The DetailLaunchState is stored in detailJumpChecker, despite the goDetail naming of the
   * provider and this method.
   */
  public static void injectGoDetail(FeedFragment instance,
                                    DetailLaunchState detailJumpChecker) {
    instance.detailJumpChecker = detailJumpChecker;
  }
}
