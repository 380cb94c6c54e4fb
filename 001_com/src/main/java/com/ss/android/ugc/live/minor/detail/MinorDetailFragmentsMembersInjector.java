/*
 * Dagger members injector that fills fourteen fields of a MinorDetailFragments instance. The
 * constructor, or the static create, stores one provider per field without calling any of them.
 * injectMembers then calls the providers in a fixed order and passes each value to a static setter
 * that assigns the field directly, so those fields cannot be private. Every field except
 * launchMonitor gets a value fetched during injection; launchMonitor gets a DoubleCheck lazy
 * wrapper, so its provider runs only when the fragment first asks for the monitor.
 */
package com.ss.android.ugc.live.minor.detail;

import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.live.ad.AdService;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.feed.data.DetailCenter;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.diffstream.DiffStreamConfig;
import com.ss.android.ugc.live.feed.repository.follow.FollowFeedChecker;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MinorDetailFragmentsMembersInjector implements MembersInjector<MinorDetailFragments> {
  /**
   * Source for detailViewModelFactory; every provider field here is read only in injectMembers.
   */
  private final Provider<DetailListViewModelFactory>
      detailViewModelFactoryProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  private final Provider<AdService> adServiceProvider;

  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Yields a DetailCenter, which injectDetailBackupCenter stores in the detailBackupCenter field.
   */
  private final Provider<DetailCenter> detailBackupCenterProvider;

  /**
   * Yields the DiffStreamConfig that injectMDiffStream stores in diffStream.
   */
  private final Provider<DiffStreamConfig> diffStreamProvider;

  /**
   * Yields the DetailLaunchState that injectMGoDetail stores in goDetail.
   */
  private final Provider<DetailLaunchState> goDetailProvider;

  /**
   * Yields VideoSlideTips, stored in the videoSlideRepository field.
   */
  private final Provider<VideoSlideTips> videoSlideRepositoryProvider;

  private final Provider<INetworkMonitor> networkMonitorProvider;

  /**
   * Not called during injection; it is wrapped in a Lazy and called on first use.
   */
  private final Provider<ILaunchMonitor> launchMonitorProvider;

  /**
   * Yields a FollowFeedChecker, stored in the followUserVideo field.
   */
  private final Provider<FollowFeedChecker> followUserVideoProvider;

  /**
   * Yields a PrimaryFeedFragment, stored in the detailConfig field.
   */
  private final Provider<PrimaryFeedFragment> detailConfigProvider;

  /**
   * Yields the DetailNavManager stored in navHelper.
   */
  private final Provider<DetailNavManager> navHelperProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  /**
   * Keeps the providers as given; every parameter has a distinct type, so passing them in the
   * wrong order fails to compile rather than mixing up fields.
   */
  public MinorDetailFragmentsMembersInjector(
      Provider<DetailListViewModelFactory> detailViewModelFactoryProvider,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<AdService> adServiceProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<DetailCenter> detailBackupCenterProvider,
      Provider<DiffStreamConfig> diffStreamProvider,
      Provider<DetailLaunchState> goDetailProvider,
      Provider<VideoSlideTips> videoSlideRepositoryProvider,
      Provider<INetworkMonitor> networkMonitorProvider,
      Provider<ILaunchMonitor> launchMonitorProvider,
      Provider<FollowFeedChecker> followUserVideoProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider,
      Provider<DetailNavManager> navHelperProvider,
      Provider<IPreloadService> preloadServiceProvider) {
    this.detailViewModelFactoryProvider = detailViewModelFactoryProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
    this.adServiceProvider = adServiceProvider;
    this.userCenterProvider = userCenterProvider;
    this.detailBackupCenterProvider = detailBackupCenterProvider;
    this.diffStreamProvider = diffStreamProvider;
    this.goDetailProvider = goDetailProvider;
    this.videoSlideRepositoryProvider = videoSlideRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.launchMonitorProvider = launchMonitorProvider;
    this.followUserVideoProvider = followUserVideoProvider;
    this.detailConfigProvider = detailConfigProvider;
    this.navHelperProvider = navHelperProvider;
    this.preloadServiceProvider = preloadServiceProvider;
  }

  /**
   * Static factory used in place of the constructor; it adds nothing but the call and keeps the
   * same parameter order.
   */
  public static MembersInjector<MinorDetailFragments> create(
      Provider<DetailListViewModelFactory> detailViewModelFactoryProvider,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<AdService> adServiceProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<DetailCenter> detailBackupCenterProvider,
      Provider<DiffStreamConfig> diffStreamProvider,
      Provider<DetailLaunchState> goDetailProvider,
      Provider<VideoSlideTips> videoSlideRepositoryProvider,
      Provider<INetworkMonitor> networkMonitorProvider,
      Provider<ILaunchMonitor> launchMonitorProvider,
      Provider<FollowFeedChecker> followUserVideoProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider,
      Provider<DetailNavManager> navHelperProvider,
      Provider<IPreloadService> preloadServiceProvider) {
    return new MinorDetailFragmentsMembersInjector(
    detailViewModelFactoryProvider,   
          feedDataManagerProvider,   
          adServiceProvider,   
          userCenterProvider,   
          detailBackupCenterProvider,   
          diffStreamProvider,   
          goDetailProvider,   
          videoSlideRepositoryProvider,   
          networkMonitorProvider,   
          launchMonitorProvider,   
          followUserVideoProvider,   
          detailConfigProvider,   
          navHelperProvider,   
          preloadServiceProvider);
  }

  @Override
  public void injectMembers(MinorDetailFragments instance) {
    // Each get here runs eagerly and in this order, so a provider that throws stops injection and
    // leaves every later field unassigned.
    injectDetailViewModelFactory(instance, detailViewModelFactoryProvider.get());
    injectFeedDataManager(instance, feedDataManagerProvider.get());
    injectAdService(instance, adServiceProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectDetailBackupCenter(instance, detailBackupCenterProvider.get());
    injectMDiffStream(instance, diffStreamProvider.get());
    injectMGoDetail(instance, goDetailProvider.get());
    injectVideoSlideRepository(instance, videoSlideRepositoryProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider on the first get, caches that result
    // and returns it on later calls, with locking so concurrent first calls still share one
    // result.
    injectMLaunchMonitor(instance, DoubleCheck.lazy(launchMonitorProvider));
    injectFollowUserVideo(instance, followUserVideoProvider.get());
    injectDetailConfig(instance, detailConfigProvider.get());
    injectNavHelper(instance, navHelperProvider.get());
    injectPreloadService(instance, preloadServiceProvider.get());
  }

  /**
   * Each static setter assigns one field with no null check, so a caller can set a single
   * dependency without running the whole injection.
   */
  public static void injectAdService(MinorDetailFragments instance, AdService adService) {
    instance.adService = adService;
  }

  /**
   * Stores the DetailCenter in the field named detailBackupCenter.
   */
  public static void injectDetailBackupCenter(MinorDetailFragments instance,
      DetailCenter detailBackupCenter) {
    instance.detailBackupCenter = detailBackupCenter;
  }

  public static void injectDetailConfig(MinorDetailFragments instance,
      PrimaryFeedFragment detailConfig) {
    instance.detailConfig = detailConfig;
  }

  public static void injectDetailViewModelFactory(MinorDetailFragments instance,
      DetailListViewModelFactory detailViewModelFactory) {
    instance.detailViewModelFactory = detailViewModelFactory;
  }

  public static void injectFeedDataManager(MinorDetailFragments instance,
      FeedDataManager feedDataManager) {
    instance.feedDataManager = feedDataManager;
  }

  public static void injectFollowUserVideo(MinorDetailFragments instance,
      FollowFeedChecker followUserVideo) {
    instance.followUserVideo = followUserVideo;
  }

  /**
   * Assigns the diffStream field; the M in the method name has no matching field name.
   */
  public static void injectMDiffStream(MinorDetailFragments instance, DiffStreamConfig diffStream) {
    instance.diffStream = diffStream;
  }

  public static void injectMGoDetail(MinorDetailFragments instance, DetailLaunchState goDetail) {
    instance.goDetail = goDetail;
  }

  /**
   * Takes the Lazy itself, not an ILaunchMonitor, so the fragment must call get to reach the
   * monitor.
   */
  public static void injectMLaunchMonitor(MinorDetailFragments instance,
      Lazy<ILaunchMonitor> launchMonitor) {
    instance.launchMonitor = launchMonitor;
  }

  public static void injectNavHelper(MinorDetailFragments instance, DetailNavManager navHelper) {
    instance.navHelper = navHelper;
  }

  public static void injectNetworkMonitor(MinorDetailFragments instance,
      INetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectPreloadService(MinorDetailFragments instance,
      IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }

  public static void injectUserCenter(MinorDetailFragments instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectVideoSlideRepository(MinorDetailFragments instance,
      VideoSlideTips videoSlideRepository) {
    instance.videoSlideRepository = videoSlideRepository;
  }
}
