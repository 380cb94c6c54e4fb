/*
 * Dagger members injector that fills the seven @Inject fields of DetailGestureBlock. It holds one
 * Provider per field. injectMembers calls get on each provider in constructor order and hands the
 * result to a static inject method, which assigns the field directly; this works because both
 * classes share a package. The static methods can also be called on their own to set a single
 * field.
 */
package com.ss.android.ugc.live.minor.detail.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailGestureBlock_MembersInjector implements MembersInjector<DetailGestureBlock> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<MocVideoTracker> mocVideoTrackerProvider;

  private final Provider<MocVideoPlayTracker> videoPlayTrackerProvider;

  private final Provider<MocVideoFinishTracker> videoFinishTrackerProvider;

  private final Provider<VideoSlideTips> videoSlideTipsProvider;

  private final Provider<GuideViewTracker> guideViewTrackerProvider;

  private final Provider<IVideoActionMocService> videoActionMocServiceProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers, so each call to
   * injectMembers asks every provider again.
   */
  public DetailGestureBlock_MembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<MocVideoTracker> mocVideoTrackerProvider,
      Provider<MocVideoPlayTracker> videoPlayTrackerProvider,
      Provider<MocVideoFinishTracker> videoFinishTrackerProvider,
      Provider<VideoSlideTips> videoSlideTipsProvider,
      Provider<GuideViewTracker> guideViewTrackerProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider) {
    this.userCenterProvider = userCenterProvider;
    this.mocVideoTrackerProvider = mocVideoTrackerProvider;
    this.videoPlayTrackerProvider = videoPlayTrackerProvider;
    this.videoFinishTrackerProvider = videoFinishTrackerProvider;
    this.videoSlideTipsProvider = videoSlideTipsProvider;
    this.guideViewTrackerProvider = guideViewTrackerProvider;
    this.videoActionMocServiceProvider = videoActionMocServiceProvider;
  }

  /**
   * Static factory with the constructor's argument order; every parameter type differs, so a
   * swapped pair fails to compile.
   */
  public static MembersInjector<DetailGestureBlock> create(Provider<IUserCenter> userCenterProvider,
      Provider<MocVideoTracker> mocVideoTrackerProvider,
      Provider<MocVideoPlayTracker> videoPlayTrackerProvider,
      Provider<MocVideoFinishTracker> videoFinishTrackerProvider,
      Provider<VideoSlideTips> videoSlideTipsProvider,
      Provider<GuideViewTracker> guideViewTrackerProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider) {
    return new DetailGestureBlock_MembersInjector(userCenterProvider, mocVideoTrackerProvider, videoPlayTrackerProvider, videoFinishTrackerProvider, videoSlideTipsProvider, guideViewTrackerProvider, videoActionMocServiceProvider);
  }

  /**
   * Fields are set one by one, so if a provider's get throws, the fields before it stay set and
   * the rest stay null on a fresh instance. Values are stored as returned, with no null check.
   */
  @Override
  public void injectMembers(DetailGestureBlock instance) {
    injectUserCenter(instance, userCenterProvider.get());
    injectDetailMocService(instance, mocVideoTrackerProvider.get());
    injectVideoDurationService(instance, videoPlayTrackerProvider.get());
    injectVideoFinishService(instance, videoFinishTrackerProvider.get());
    injectVideoSlideRepository(instance, videoSlideTipsProvider.get());
    injectPriService(instance, guideViewTrackerProvider.get());
    injectVideoActionMocService(instance, videoActionMocServiceProvider.get());
  }

  /**
   * Despite the method name, this sets mocVideoTracker.
   */
  public static void injectDetailMocService(DetailGestureBlock instance,
      MocVideoTracker mocVideoTracker) {
    instance.mocVideoTracker = mocVideoTracker;
  }

  /**
   * Sets guideViewTracker.
   */
  public static void injectPriService(DetailGestureBlock instance,
      GuideViewTracker guideViewTracker) {
    instance.guideViewTracker = guideViewTracker;
  }

  public static void injectUserCenter(DetailGestureBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectVideoActionMocService(DetailGestureBlock instance,
      IVideoActionMocService videoActionMoc) {
    instance.videoActionMoc = videoActionMoc;
  }

  /**
   * Sets videoPlayTracker.
   */
  public static void injectVideoDurationService(DetailGestureBlock instance,
      MocVideoPlayTracker videoPlayTracker) {
    instance.videoPlayTracker = videoPlayTracker;
  }

  /**
   * Sets videoFinishTracker.
   */
  public static void injectVideoFinishService(DetailGestureBlock instance,
      MocVideoFinishTracker videoFinishTracker) {
    instance.videoFinishTracker = videoFinishTracker;
  }

  /**
   * Sets videoSlideTips.
   */
  public static void injectVideoSlideRepository(DetailGestureBlock instance,
      VideoSlideTips videoSlideTips) {
    instance.videoSlideTips = videoSlideTips;
  }
}
