/*
 * Dagger members injector for GuideBlock. It keeps one Provider per injected field, and
 * injectMembers asks each provider for a value and assigns it through the matching static inject
 * method. The order is repository, tracker, full-screen manager, launch state, then detailConfig.
 * The static methods can also be called alone to set one field, and create is a plain factory over
 * the constructor.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.ui.FullScreenManager;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.main.godetail.controller.DetailLaunchState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideBlock_MembersInjector implements MembersInjector<GuideBlock> {
  /**
   * Providers are stored rather than values, so each injectMembers call fetches again; whether
   * that yields new objects depends on how each binding is scoped.
   */
  private final Provider<VideoSlideTips> videoSlideRepositoryProvider;

  private final Provider<GuideViewTracker> priServiceProvider;

  private final Provider<FullScreenManager> fullScreenViewManagerProvider;

  private final Provider<DetailLaunchState> goDetailManagerProvider;

  private final Provider<PrimaryFeedFragment> detailConfigProvider;

  public GuideBlock_MembersInjector(Provider<VideoSlideTips> videoSlideRepositoryProvider, Provider<GuideViewTracker> priServiceProvider, Provider<FullScreenManager> fullScreenViewManagerProvider, Provider<DetailLaunchState> goDetailManagerProvider, Provider<PrimaryFeedFragment> detailConfigProvider) {  
      this.videoSlideRepositoryProvider = videoSlideRepositoryProvider;
      this.priServiceProvider = priServiceProvider;
      this.fullScreenViewManagerProvider = fullScreenViewManagerProvider;
      this.goDetailManagerProvider = goDetailManagerProvider;
      this.detailConfigProvider = detailConfigProvider;
  }

  public static MembersInjector<GuideBlock> create(Provider<VideoSlideTips> videoSlideRepositoryProvider, Provider<GuideViewTracker> priServiceProvider, Provider<FullScreenManager> fullScreenViewManagerProvider, Provider<DetailLaunchState> goDetailManagerProvider, Provider<PrimaryFeedFragment> detailConfigProvider) {  
      return new GuideBlock_MembersInjector(videoSlideRepositoryProvider, priServiceProvider, fullScreenViewManagerProvider, goDetailManagerProvider, detailConfigProvider);
  }

  public static void injectDetailConfig(GuideBlock instance, PrimaryFeedFragment detailConfig) {
    instance.detailConfig = detailConfig;
  }

  public static void injectVideoSlideRepository(GuideBlock instance, VideoSlideTips videoSlideRepository) {
    instance.videoSlideRepository = videoSlideRepository;
  }

  @Override
  public void injectMembers(GuideBlock instance) {
    injectVideoSlideRepository(instance, videoSlideRepositoryProvider.get());
    injectPriService(instance, priServiceProvider.get());
    injectFullScreenViewManager(instance, fullScreenViewManagerProvider.get());
    // injectMGoDetail assigns the goDetailManager field; the method name and the field name
    // differ, so trace it by the field.
    injectMGoDetail(instance, goDetailManagerProvider.get());
    injectDetailConfig(instance, detailConfigProvider.get());
  }

  public static void injectPriService(GuideBlock instance, GuideViewTracker priService) {
    instance.priService = priService;
  }

  public static void injectFullScreenViewManager(GuideBlock instance,
      FullScreenManager fullScreenViewManager) {
    instance.fullScreenViewManager = fullScreenViewManager;
  }

  /**
   * The parameter goDetail lands in goDetailManager, the field whose delay initBlock falls back to
   * when detailConfig returns 0.
   */
  public static void injectMGoDetail(GuideBlock instance, DetailLaunchState goDetail) {
    instance.goDetailManager = goDetail;
  }
}
