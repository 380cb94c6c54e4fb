/*
 * Holds eight providers for DetailGestureBlock2. injectMembers takes one value from each provider
 * and passes it to the matching static method on DetailBlockMembersInjector, in the order the
 * providers are declared, instead of writing fields itself. The constructor and create take the
 * providers in that same order.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailGestureBlockMembersInjector implements MembersInjector<DetailGestureBlock2> {
  /**
   * Supplies the IUserCenter that is handed to injectUserCenter.
   */
  private final Provider<IUserCenter> userCenterProvider;

  /**
   * Feeds injectDetailMocService with a MocVideoTracker.
   */
  private final Provider<MocVideoTracker> detailMocServiceProvider;

  /**
   * Its MocVideoPlayTracker goes to injectVideoDurationService.
   */
  private final Provider<MocVideoPlayTracker> videoDurationServiceProvider;

  /**
   * Its MocVideoFinishTracker goes to injectVideoFinishService.
   */
  private final Provider<MocVideoFinishTracker> videoFinishServiceProvider;

  /**
   * Its VideoSlideTips goes to injectVideoSlideRepository.
   */
  private final Provider<VideoSlideTips> videoSlideRepositoryProvider;

  /**
   * Its GuideViewTracker goes to injectPriService.
   */
  private final Provider<GuideViewTracker> priServiceProvider;

  /**
   * Feeds injectVideoActionMocService.
   */
  private final Provider<IVideoActionMocService> videoActionMocServiceProvider;

  /**
   * Feeds injectVigoUpdateHelper.
   */
  private final Provider<VigoUpdateHelper> vigoUpdateHelperProvider;

  public DetailGestureBlockMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<MocVideoTracker> detailMocServiceProvider,
      Provider<MocVideoPlayTracker> videoDurationServiceProvider,
      Provider<MocVideoFinishTracker> videoFinishServiceProvider,
      Provider<VideoSlideTips> videoSlideRepositoryProvider,
      Provider<GuideViewTracker> priServiceProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    this.userCenterProvider = userCenterProvider;
    this.detailMocServiceProvider = detailMocServiceProvider;
    this.videoDurationServiceProvider = videoDurationServiceProvider;
    this.videoFinishServiceProvider = videoFinishServiceProvider;
    this.videoSlideRepositoryProvider = videoSlideRepositoryProvider;
    this.priServiceProvider = priServiceProvider;
    this.videoActionMocServiceProvider = videoActionMocServiceProvider;
    this.vigoUpdateHelperProvider = vigoUpdateHelperProvider;
  }

  /**
   * Static factory that takes the same eight providers in constructor order.
   */
  public static MembersInjector<DetailGestureBlock2> create(Provider<IUserCenter> userCenterProvider,
      Provider<MocVideoTracker> detailMocServiceProvider,
      Provider<MocVideoPlayTracker> videoDurationServiceProvider,
      Provider<MocVideoFinishTracker> videoFinishServiceProvider,
      Provider<VideoSlideTips> videoSlideRepositoryProvider,
      Provider<GuideViewTracker> priServiceProvider,
      Provider<IVideoActionMocService> videoActionMocServiceProvider,
      Provider<VigoUpdateHelper> vigoUpdateHelperProvider) {
    return new DetailGestureBlockMembersInjector(userCenterProvider, detailMocServiceProvider, videoDurationServiceProvider, videoFinishServiceProvider, videoSlideRepositoryProvider, priServiceProvider, videoActionMocServiceProvider, vigoUpdateHelperProvider);
  }

  @Override
  public void injectMembers(DetailGestureBlock2 instance) {
    // Each get happens inside its own call, so the providers are read one at a time in this order.
    DetailBlockMembersInjector.injectUserCenter(instance, userCenterProvider.get());
    DetailBlockMembersInjector.injectDetailMocService(instance, detailMocServiceProvider.get());
    DetailBlockMembersInjector.injectVideoDurationService(instance, videoDurationServiceProvider.get());
    DetailBlockMembersInjector.injectVideoFinishService(instance, videoFinishServiceProvider.get());
    DetailBlockMembersInjector.injectVideoSlideRepository(instance, videoSlideRepositoryProvider.get());
    DetailBlockMembersInjector.injectPriService(instance, priServiceProvider.get());
    DetailBlockMembersInjector.injectVideoActionMocService(instance, videoActionMocServiceProvider.get());
    DetailBlockMembersInjector.injectVigoUpdateHelper(instance, vigoUpdateHelperProvider.get());
  }
}
