/*
 * Fills the injectable fields of a DetailFragments instance from eighteen Dagger providers. The
 * constructor, or create, only stores the providers; injectMembers then calls one static inject
 * method per field, passing a fresh get() result or, for ILaunchMonitor and PreloadCache, a
 * DoubleCheck lazy wrapper that defers the lookup. Each static inject method assigns exactly one
 * field and nothing else, so it can also be used on its own. Several provider and method names
 * differ from the field they fill, so search by the field name inside each inject method.
 */
package com.ss.android.ugc.live.detail;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.nav.AdPolicy;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.ad.VideoAdFragmentFactory;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.nav.DetailNavManager;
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

public final class DetailFragmentsMembersInjector implements MembersInjector<DetailFragments> {
  /**
   * Every provider is kept for the injector's lifetime and asked again on each injectMembers call,
   * so injecting two fragments calls each non-lazy provider twice.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DiffStreamConfig> diffStreamProvider;

  private final Provider<DetailListViewModelFactory> detailViewModelFactoryProvider;

  private final Provider<FeedDataManager> feedDataManagerProvider;

  private final Provider<VideoAdFragmentFactory> adServiceProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<DetailCenter> detailBackupCenterProvider;

  /**
   * Supplies a DetailLaunchState, which injectMGoDetail stores in the fragment field
   * detailToastProvider.
   */
  private final Provider<DetailLaunchState> mGoDetailProvider;

  private final Provider<VideoSlideTips> videoSlideRepositoryProvider;

  private final Provider<INetworkMonitor> networkMonitorProvider;

  private final Provider<ILaunchMonitor> mLaunchMonitorProvider;

  /**
   * Supplies a FollowFeedChecker, stored in the fragment field followRepository.
   */
  private final Provider<FollowFeedChecker> followUserVideoProvider;

  private final Provider<DetailNavManager> navHelperProvider;

  /**
   * Supplies a PrimaryFeedFragment, stored in the fragment field drawController.
   */
  private final Provider<PrimaryFeedFragment> detailConfigProvider;

  /**
   * Never queried during injection; injectMembers wraps it with DoubleCheck.lazy and stores the
   * wrapper in layoutCacheLazy.
   */
  private final Provider<PreloadCache> bloodlustServiceProvider;

  private final Provider<IPreloadService> preloadServiceProvider;

  /**
   * Supplies an AdPolicy, stored in the fragment field sideNavChecker.
   */
  private final Provider<AdPolicy> navAbProvider;

  private final Provider<ISettingService> settingServiceProvider;

  /**
   * Arguments are stored as given with no null check; no provider is called until injectMembers
   * runs.
   */
  public DetailFragmentsMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DiffStreamConfig> diffStreamProvider,
      Provider<DetailListViewModelFactory> detailViewModelFactoryProvider,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<VideoAdFragmentFactory> adServiceProvider, Provider<IUserCenter> userCenterProvider,
      Provider<DetailCenter> detailBackupCenterProvider,
      Provider<DetailLaunchState> mGoDetailProvider,
      Provider<VideoSlideTips> videoSlideRepositoryProvider,
      Provider<INetworkMonitor> networkMonitorProvider,
      Provider<ILaunchMonitor> mLaunchMonitorProvider,
      Provider<FollowFeedChecker> followUserVideoProvider,
      Provider<DetailNavManager> navHelperProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider,
      Provider<PreloadCache> bloodlustServiceProvider,
      Provider<IPreloadService> preloadServiceProvider, Provider<AdPolicy> navAbProvider,
      Provider<ISettingService> settingServiceProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.diffStreamProvider = diffStreamProvider;
    this.detailViewModelFactoryProvider = detailViewModelFactoryProvider;
    this.feedDataManagerProvider = feedDataManagerProvider;
    this.adServiceProvider = adServiceProvider;
    this.userCenterProvider = userCenterProvider;
    this.detailBackupCenterProvider = detailBackupCenterProvider;
    this.mGoDetailProvider = mGoDetailProvider;
    this.videoSlideRepositoryProvider = videoSlideRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.mLaunchMonitorProvider = mLaunchMonitorProvider;
    this.followUserVideoProvider = followUserVideoProvider;
    this.navHelperProvider = navHelperProvider;
    this.detailConfigProvider = detailConfigProvider;
    this.bloodlustServiceProvider = bloodlustServiceProvider;
    this.preloadServiceProvider = preloadServiceProvider;
    this.navAbProvider = navAbProvider;
    this.settingServiceProvider = settingServiceProvider;
  }

  /**
   * Takes the same arguments, in the same order, as the constructor and returns the new injector
   * typed as MembersInjector<DetailFragments>.
   */
  public static MembersInjector<DetailFragments> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DiffStreamConfig> diffStreamProvider,
      Provider<DetailListViewModelFactory> detailViewModelFactoryProvider,
      Provider<FeedDataManager> feedDataManagerProvider,
      Provider<VideoAdFragmentFactory> adServiceProvider, Provider<IUserCenter> userCenterProvider,
      Provider<DetailCenter> detailBackupCenterProvider,
      Provider<DetailLaunchState> mGoDetailProvider,
      Provider<VideoSlideTips> videoSlideRepositoryProvider,
      Provider<INetworkMonitor> networkMonitorProvider,
      Provider<ILaunchMonitor> mLaunchMonitorProvider,
      Provider<FollowFeedChecker> followUserVideoProvider,
      Provider<DetailNavManager> navHelperProvider,
      Provider<PrimaryFeedFragment> detailConfigProvider,
      Provider<PreloadCache> bloodlustServiceProvider,
      Provider<IPreloadService> preloadServiceProvider, Provider<AdPolicy> navAbProvider,
      Provider<ISettingService> settingServiceProvider) {
    return new DetailFragmentsMembersInjector(viewModelFactoryProvider, diffStreamProvider, detailViewModelFactoryProvider, feedDataManagerProvider, adServiceProvider, userCenterProvider, detailBackupCenterProvider, mGoDetailProvider, videoSlideRepositoryProvider, networkMonitorProvider, mLaunchMonitorProvider, followUserVideoProvider, navHelperProvider, detailConfigProvider, bloodlustServiceProvider, preloadServiceProvider, navAbProvider, settingServiceProvider);
  }

  /**
   * Fields are assigned in the listed order with one provider call each; if a provider throws,
   * injection stops there and the later fields, down to settingService, stay unset.
   */
  @Override
  public void injectMembers(DetailFragments instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDiffStream(instance, diffStreamProvider.get());
    injectDetailViewModelFactory(instance, detailViewModelFactoryProvider.get());
    injectFeedDataManager(instance, feedDataManagerProvider.get());
    injectAdService(instance, adServiceProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectDetailBackupCenter(instance, detailBackupCenterProvider.get());
    injectMGoDetail(instance, mGoDetailProvider.get());
    injectVideoSlideRepository(instance, videoSlideRepositoryProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and returns that
    // same ILaunchMonitor on every later get(), so no monitor is fetched during injection.
    injectMLaunchMonitor(instance, DoubleCheck.lazy(mLaunchMonitorProvider));
    injectFollowUserVideo(instance, followUserVideoProvider.get());
    injectNavHelper(instance, navHelperProvider.get());
    injectDetailConfig(instance, detailConfigProvider.get());
    // Same lazy wrapping as for the launch monitor: the PreloadCache is fetched on the first get()
    // of layoutCacheLazy and then reused.
    injectBloodlustService(instance, DoubleCheck.lazy(bloodlustServiceProvider));
    injectPreloadService(instance, preloadServiceProvider.get());
    injectNavAb(instance, navAbProvider.get());
    injectSettingService(instance, settingServiceProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so the field must be visible from this
   * package; no value is checked and a null is stored as is.
   */
  public static void injectViewModelFactory(DetailFragments instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDiffStream(DetailFragments instance, DiffStreamConfig diffStream) {
    instance.diffStream = diffStream;
  }

  public static void injectDetailViewModelFactory(DetailFragments instance,
      DetailListViewModelFactory detailListFactory) {
    instance.detailListFactory = detailListFactory;
  }

  /**
   * Stores the FeedDataManager in the fragment field feedRepo.
   */
  public static void injectFeedDataManager(DetailFragments instance, FeedDataManager feedRepo) {
    instance.feedRepo = feedRepo;
  }

  /**
   * Stores the VideoAdFragmentFactory in adFragmentFactory.
   */
  public static void injectAdService(DetailFragments instance,
      VideoAdFragmentFactory adFragmentFactory) {
    instance.adFragmentFactory = adFragmentFactory;
  }

  public static void injectUserCenter(DetailFragments instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  /**
   * Stores the DetailCenter in the fragment field feedItemCache.
   */
  public static void injectDetailBackupCenter(DetailFragments instance,
      DetailCenter feedItemCache) {
    instance.feedItemCache = feedItemCache;
  }

  public static void injectMGoDetail(DetailFragments instance,
      DetailLaunchState detailToastProvider) {
    instance.detailToastProvider = detailToastProvider;
  }

  /**
   * Stores the VideoSlideTips in the fragment field loadMoreController.
   */
  public static void injectVideoSlideRepository(DetailFragments instance,
      VideoSlideTips loadMoreController) {
    instance.loadMoreController = loadMoreController;
  }

  public static void injectNetworkMonitor(DetailFragments instance,
      INetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  /**
   * Receives a Lazy rather than an ILaunchMonitor, so the fragment has to call get() on
   * launchMonitorLazy before each use.
   */
  public static void injectMLaunchMonitor(DetailFragments instance,
      Lazy<ILaunchMonitor> launchMonitorLazy) {
    instance.launchMonitorLazy = launchMonitorLazy;
  }

  public static void injectFollowUserVideo(DetailFragments instance,
      FollowFeedChecker followRepository) {
    instance.followRepository = followRepository;
  }

  /**
   * Stores the DetailNavManager in the fragment field navViewModel.
   */
  public static void injectNavHelper(DetailFragments instance, DetailNavManager navViewModel) {
    instance.navViewModel = navViewModel;
  }

  public static void injectDetailConfig(DetailFragments instance,
      PrimaryFeedFragment drawController) {
    instance.drawController = drawController;
  }

  /**
   * Receives Lazy<PreloadCache>; the fragment field that holds it is layoutCacheLazy.
   */
  public static void injectBloodlustService(DetailFragments instance,
      Lazy<PreloadCache> layoutCache) {
    instance.layoutCacheLazy = layoutCache;
  }

  public static void injectPreloadService(DetailFragments instance,
      IPreloadService preloadService) {
    instance.preloadService = preloadService;
  }

  public static void injectNavAb(DetailFragments instance, AdPolicy sideNavChecker) {
    instance.sideNavChecker = sideNavChecker;
  }

  public static void injectSettingService(DetailFragments instance,
      ISettingService settingService) {
    instance.settingService = settingService;
  }
}
