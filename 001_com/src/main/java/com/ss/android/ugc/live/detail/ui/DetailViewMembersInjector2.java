/*
 * Dagger members injector that fills the dependency fields of a DetailFragment from seventeen
 * providers given to the constructor or to create. injectMembers first calls the two
 * InjectableFragmentMembersInjector helpers, then the static inject methods, each of which writes
 * one fragment field directly. Fifteen providers are read with get() at injection time; the widget
 * and view holder injectors are wrapped in DoubleCheck.lazy and handed over as Lazy values. The
 * static methods assign fields by name, so those DetailFragment fields must be visible from this
 * package. Provider names often differ from the fragment field they fill.
 */
package com.ss.android.ugc.live.detail.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.bytedance.jedi.arch.IReceiver;
import com.bytedance.jedi.ext.adapter.JediViewHolder;
import com.bytedance.widget.Widget;
import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.di.injection.InjectableFragmentMembersInjector;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.vm.DetailViewModelFactory;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.profile.publish.live.LiveStatus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class DetailViewMembersInjector2 implements MembersInjector<DetailFragment> {
  /**
   * Read at injection time and passed to the shared fragment helper instead of being assigned
   * here.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
      blockInjectors;

  private final Provider<FeedDataManager> feedDataManager;

  private final Provider<MocVideoTracker> detailMocService;

  private final Provider<MocVideoPlayTracker> videoDurationService;

  private final Provider<MocVideoFinishTracker> videoFinishService;

  private final Provider<ICommerceService> commerceService;

  private final Provider<GuideViewTracker> guidePriService;

  private final Provider<VideoSlideTips> videoSlideRepository;

  private final Provider<IPreloadService> preloadService;

  private final Provider<DetailViewModelFactory> detailViewModelFactory;

  private final Provider<IAdTrackService> adTrackService;

  private final Provider<LiveStatus> profileLiveMonitor;

  private final Provider<PrimaryFeedFragment> detailConfig;

  private final Provider<DetailCenter> backUpCenter;

  private final Provider<DispatchingAndroidInjector<Widget>> widgetInjector;

  private final Provider<DispatchingAndroidInjector<JediViewHolder<? extends IReceiver, ?>>>
      viewHolderInjector;

  public DetailViewMembersInjector2(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<FeedDataManager> feedDataManager,
      Provider<MocVideoTracker> detailMocService,
      Provider<MocVideoPlayTracker> videoDurationService,
      Provider<MocVideoFinishTracker> videoFinishService,
      Provider<ICommerceService> commerceService,
      Provider<GuideViewTracker> guidePriService,
      Provider<VideoSlideTips> videoSlideRepository,
      Provider<IPreloadService> preloadService,
      Provider<DetailViewModelFactory> detailViewModelFactory,
      Provider<IAdTrackService> adTrackService,
      Provider<LiveStatus> profileLiveMonitor,
      Provider<PrimaryFeedFragment> detailConfig,
      Provider<DetailCenter> backUpCenter,
      Provider<DispatchingAndroidInjector<Widget>> widgetInjector,
      Provider<DispatchingAndroidInjector<JediViewHolder<? extends IReceiver, ?>>> viewHolderInjector) {
    this.viewModelFactory = viewModelFactory;
    this.blockInjectors = blockInjectors;
    this.feedDataManager = feedDataManager;
    this.detailMocService = detailMocService;
    this.videoDurationService = videoDurationService;
    this.videoFinishService = videoFinishService;
    this.commerceService = commerceService;
    this.guidePriService = guidePriService;
    this.videoSlideRepository = videoSlideRepository;
    this.preloadService = preloadService;
    this.detailViewModelFactory = detailViewModelFactory;
    this.adTrackService = adTrackService;
    this.profileLiveMonitor = profileLiveMonitor;
    this.detailConfig = detailConfig;
    this.backUpCenter = backUpCenter;
    this.widgetInjector = widgetInjector;
    this.viewHolderInjector = viewHolderInjector;
  }

  public static MembersInjector<DetailFragment> create(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectors,
      Provider<FeedDataManager> feedDataManager,
      Provider<MocVideoTracker> detailMocService,
      Provider<MocVideoPlayTracker> videoDurationService,
      Provider<MocVideoFinishTracker> videoFinishService,
      Provider<ICommerceService> commerceService,
      Provider<GuideViewTracker> guidePriService,
      Provider<VideoSlideTips> videoSlideRepository,
      Provider<IPreloadService> preloadService,
      Provider<DetailViewModelFactory> detailViewModelFactory,
      Provider<IAdTrackService> adTrackService,
      Provider<LiveStatus> profileLiveMonitor,
      Provider<PrimaryFeedFragment> detailConfig,
      Provider<DetailCenter> backUpCenter,
      Provider<DispatchingAndroidInjector<Widget>> widgetInjector,
      Provider<DispatchingAndroidInjector<JediViewHolder<? extends IReceiver, ?>>> viewHolderInjector) {
    return new DetailViewMembersInjector2(viewModelFactory, blockInjectors, feedDataManager, detailMocService, videoDurationService, videoFinishService, commerceService, guidePriService, videoSlideRepository, preloadService, detailViewModelFactory, adTrackService, profileLiveMonitor, detailConfig, backUpCenter, widgetInjector, viewHolderInjector);
  }

  /**
   * Each call reads every eager provider once, so an unscoped provider gives the fragment a fresh
   * instance per injection. A second call on the same fragment overwrites every field.
   */
  @Override
  public void injectMembers(DetailFragment instance) {
    InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectors.get());
    injectFeedDataManager(instance, feedDataManager.get());
    injectDetailMocService(instance, detailMocService.get());
    injectVideoDurationService(instance, videoDurationService.get());
    injectVideoFinishService(instance, videoFinishService.get());
    injectCommerceService(instance, commerceService.get());
    injectGuidePriService(instance, guidePriService.get());
    injectVideoSlideRepository(instance, videoSlideRepository.get());
    injectPreloadService(instance, preloadService.get());
    injectDetailViewModelFactory(instance, detailViewModelFactory.get());
    injectAdTrackService(instance, adTrackService.get());
    injectProfileLiveMonitor(instance, profileLiveMonitor.get());
    injectDetailConfig(instance, detailConfig.get());
    injectBackUpCenter(instance, backUpCenter.get());
    // DoubleCheck.lazy delays creating the injector until the fragment first calls get() on the
    // Lazy, and then returns that same instance on later calls.
    injectWidgetInjector(instance, DoubleCheck.lazy(widgetInjector));
    injectViewholderInjector(instance, DoubleCheck.lazy(viewHolderInjector));
  }

  public static void injectFeedDataManager(DetailFragment instance, FeedDataManager feedDataManager) {
    instance.feedDataManager = feedDataManager;
  }

  /**
   * The MocVideoTracker goes into videoMocTracker, not into a field named after the provider.
   */
  public static void injectDetailMocService(DetailFragment instance, MocVideoTracker detailMocService) {
    instance.videoMocTracker = detailMocService;
  }

  /**
   * The MocVideoPlayTracker goes into nextMocTracker.
   */
  public static void injectVideoDurationService(DetailFragment instance,
      MocVideoPlayTracker videoDurationService) {
    instance.nextMocTracker = videoDurationService;
  }

  /**
   * The MocVideoFinishTracker goes into asNextTracker.
   */
  public static void injectVideoFinishService(DetailFragment instance,
      MocVideoFinishTracker videoFinishService) {
    instance.asNextTracker = videoFinishService;
  }

  public static void injectCommerceService(DetailFragment instance,
      ICommerceService commerceService) {
    instance.commerceService = commerceService;
  }

  /**
   * The GuideViewTracker goes into detailEventHelper.
   */
  public static void injectGuidePriService(DetailFragment instance,
      GuideViewTracker guidePriService) {
    instance.detailEventHelper = guidePriService;
  }

  /**
   * The VideoSlideTips value goes into the fragment field named detailConfig, while the provider
   * named detailConfig fills oneDrawHelper further down.
   */
  public static void injectVideoSlideRepository(DetailFragment instance,
      VideoSlideTips videoSlideRepository) {
    instance.detailConfig = videoSlideRepository;
  }

  public static void injectPreloadService(DetailFragment instance,
      IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }

  /**
   * Assigns instance.viewModelFactory directly; it runs after the helper's view-model factory call
   * in injectMembers, so if both write one field, this value stays.
   */
  public static void injectDetailViewModelFactory(DetailFragment instance,
      DetailViewModelFactory detailViewModelFactory) {
    instance.viewModelFactory = detailViewModelFactory;
  }

  public static void injectAdTrackService(DetailFragment instance, IAdTrackService adTrackService) {
    instance.adTrackService = adTrackService;
  }

  /**
   * The LiveStatus goes into liveStateProvider.
   */
  public static void injectProfileLiveMonitor(DetailFragment instance,
      LiveStatus profileLiveMonitor) {
    instance.liveStateProvider = profileLiveMonitor;
  }

  /**
   * The PrimaryFeedFragment from the detailConfig provider goes into oneDrawHelper.
   */
  public static void injectDetailConfig(DetailFragment instance, PrimaryFeedFragment detailConfig) {
    instance.oneDrawHelper = detailConfig;
  }

  /**
   * The DetailCenter goes into feedItemCache.
   */
  public static void injectBackUpCenter(DetailFragment instance, DetailCenter backUpCenter) {
    instance.feedItemCache = backUpCenter;
  }

  public static void injectWidgetInjector(DetailFragment instance,
      Lazy<DispatchingAndroidInjector<Widget>> widgetInjectorProvider) {
    instance.widgetInjectorProvider = widgetInjectorProvider;
  }

  public static void injectViewholderInjector(DetailFragment instance,
      Lazy<DispatchingAndroidInjector<JediViewHolder<? extends IReceiver, ?>>> viewHolderInjectorProvider) {
    instance.viewHolderInjectorProvider = viewHolderInjectorProvider;
  }
}
