/*
 * Dagger members injector for AdGestureBlock that resolves eight providers and passes each result
 * to a static setter on DetailBlockMembersInjector, which writes the dependency into the block.
 * The providers are fixed at construction, and injectMembers reads every one of them on each call,
 * in field order.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoFinishTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.guest.IVideoActionMocService;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.detail.ui.block.DetailBlockMembersInjector;
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdGestureBlock_MembersInjector implements MembersInjector<AdGestureBlock> {
    private final Provider<IUserCenter> userCenterProvider;
    /**
     * Supplies the MocVideoTracker passed to injectDetailMocService.
     */
    private final Provider<MocVideoTracker> detailMocProvider;
    /**
     * Supplies the MocVideoPlayTracker passed to injectVideoDurationService.
     */
    private final Provider<MocVideoPlayTracker> videoDurationProvider;
    /**
     * Supplies the MocVideoFinishTracker passed to injectVideoFinishService.
     */
    private final Provider<MocVideoFinishTracker> videoFinishProvider;
    /**
     * Supplies the VideoSlideTips passed to injectVideoSlideRepository.
     */
    private final Provider<VideoSlideTips> videoSlideRepositoryProvider;
    /**
     * Supplies a GuideViewTracker, which is passed to injectPriService.
     */
    private final Provider<GuideViewTracker> priServiceProvider;
    private final Provider<IVideoActionMocService> videoActionMocServiceProvider;
    private final Provider<VigoUpdateHelper> vigoUpdateProvider;

    /**
     * Static factory that forwards the same eight providers, in order, to the constructor.
     */
    public static MembersInjector<AdGestureBlock> create(final Provider<IUserCenter> userCenterProvider, final Provider<MocVideoTracker> detailMocProvider, final Provider<MocVideoPlayTracker> videoDurationProvider, final Provider<MocVideoFinishTracker> videoFinishProvider, final Provider<VideoSlideTips> videoSlideRepositoryProvider, final Provider<GuideViewTracker> priServiceProvider, final Provider<IVideoActionMocService> videoActionMocServiceProvider, final Provider<VigoUpdateHelper> vigoUpdateProvider) {
        return new AdGestureBlock_MembersInjector(userCenterProvider, detailMocProvider, videoDurationProvider, videoFinishProvider, videoSlideRepositoryProvider, priServiceProvider, videoActionMocServiceProvider, vigoUpdateProvider);
    }

    /**
     * Only stores the providers; none is called until injectMembers runs.
     */
    public AdGestureBlock_MembersInjector(final Provider<IUserCenter> userCenterProvider, final Provider<MocVideoTracker> detailMocProvider, final Provider<MocVideoPlayTracker> videoDurationProvider, final Provider<MocVideoFinishTracker> videoFinishProvider, final Provider<VideoSlideTips> videoSlideRepositoryProvider, final Provider<GuideViewTracker> priServiceProvider, final Provider<IVideoActionMocService> videoActionMocServiceProvider, final Provider<VigoUpdateHelper> vigoUpdateProvider) {
        this.userCenterProvider = userCenterProvider;
        this.detailMocProvider = detailMocProvider;
        this.videoDurationProvider = videoDurationProvider;
        this.videoFinishProvider = videoFinishProvider;
        this.videoSlideRepositoryProvider = videoSlideRepositoryProvider;
        this.priServiceProvider = priServiceProvider;
        this.videoActionMocServiceProvider = videoActionMocServiceProvider;
        this.vigoUpdateProvider = vigoUpdateProvider;
    }

    @Override
    public void injectMembers(final AdGestureBlock block) {
        // Every provider here is resolved with get() before being handed over; none is passed on
        // as a Provider.
        DetailBlockMembersInjector.injectUserCenter(block, this.userCenterProvider.get());
        DetailBlockMembersInjector.injectDetailMocService(block, this.detailMocProvider.get());
        DetailBlockMembersInjector.injectVideoDurationService(block, this.videoDurationProvider.get());
        DetailBlockMembersInjector.injectVideoFinishService(block, this.videoFinishProvider.get());
        DetailBlockMembersInjector.injectVideoSlideRepository(block, this.videoSlideRepositoryProvider.get());
        DetailBlockMembersInjector.injectPriService(block, this.priServiceProvider.get());
        DetailBlockMembersInjector.injectVideoActionMocService(block, this.videoActionMocServiceProvider.get());
        // If a provider throws partway through, the setters already called have written their
        // fields and the rest are left unset.
        DetailBlockMembersInjector.injectVigoUpdateHelper(block, this.vigoUpdateProvider.get());
    }
}
