/*
 * Fills eight fields of a DoubleClickDiggBlock from dependency providers. The constructor or
 * create keeps one Provider per dependency, and nothing is resolved until injectMembers runs.
 * injectMembers calls get on each provider once and passes the value to a static inject method
 * that assigns one block field directly. Some inject methods and provider fields are named
 * differently from the block field they fill, so follow the assignment, not the name.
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

public final class DetailBlockMembersInjector implements MembersInjector<DoubleClickDiggBlock> {
    /**
     * Writes the block's adMocService field.
     */
    public static void injectDetailMocService(DoubleClickDiggBlock instance,
                                              MocVideoTracker adMocService) {
        instance.adMocService = adMocService;
    }

    /**
     * Writes the block's blockHelper field.
     */
    public static void injectPriService(DoubleClickDiggBlock instance,
                                        GuideViewTracker blockHelper) {
        instance.blockHelper = blockHelper;
    }

    public static void injectUserCenter(DoubleClickDiggBlock instance,
                                        IUserCenter userCenter) {
        instance.userCenter = userCenter;
    }

    public static void injectVideoActionMocService(DoubleClickDiggBlock instance,
                                                   IVideoActionMocService videoActionMocService) {
        instance.videoActionMocService = videoActionMocService;
    }

    public static void injectVideoDurationService(DoubleClickDiggBlock instance,
                                                  MocVideoPlayTracker videoDurationService) {
        instance.videoDurationService = videoDurationService;
    }

    public static void injectVideoFinishService(DoubleClickDiggBlock instance,
                                                MocVideoFinishTracker videoFinishService) {
        instance.videoFinishService = videoFinishService;
    }

    /**
     * Writes the block's doubleClickDiggHelper field.
     */
    public static void injectVideoSlideRepository(DoubleClickDiggBlock instance,
                                                  VideoSlideTips doubleClickDiggHelper) {
        instance.doubleClickDiggHelper = doubleClickDiggHelper;
    }

    /**
     * Writes the block's likeDialogHelper field.
     */
    public static void injectVigoUpdateHelper(DoubleClickDiggBlock instance,
                                              VigoUpdateHelper likeDialogHelper) {
        instance.likeDialogHelper = likeDialogHelper;
    }

    /**
     * Each provider below is held unresolved until injectMembers; the block field each one ends up
     * in is set by the matching inject method.
     */
    private final Provider<IUserCenter> userCenter;

    /**
     * Feeds adMocService through injectDetailMocService.
     */
    private final Provider<MocVideoTracker> detailMocService;

    private final Provider<MocVideoPlayTracker> videoDurationService;

    private final Provider<MocVideoFinishTracker> videoFinishService;

    /**
     * Feeds doubleClickDiggHelper through injectVideoSlideRepository.
     */
    private final Provider<VideoSlideTips> videoSlideRepository;

    /**
     * Feeds blockHelper through injectPriService.
     */
    private final Provider<GuideViewTracker> priService;

    private final Provider<IVideoActionMocService> videoActionMocService;

    /**
     * Feeds likeDialogHelper through injectVigoUpdateHelper.
     */
    private final Provider<VigoUpdateHelper> vigoUpdateHelper;

    /**
     * Every parameter has a different Provider type argument, so a misordered argument fails to
     * compile rather than landing in the wrong field.
     */
    public static MembersInjector<DoubleClickDiggBlock> create(
            Provider<IUserCenter> userCenter,
            Provider<MocVideoTracker> detailMocService,
            Provider<MocVideoPlayTracker> videoDurationService,
            Provider<MocVideoFinishTracker> videoFinishService,
            Provider<VideoSlideTips> videoSlideRepository, Provider<GuideViewTracker> priService,
            Provider<IVideoActionMocService> videoActionMocService,
            Provider<VigoUpdateHelper> vigoUpdateHelper) {
        return new DetailBlockMembersInjector(userCenter, detailMocService, videoDurationService,
                videoFinishService, videoSlideRepository, priService, videoActionMocService, vigoUpdateHelper);
    }

    /**
     * Injects in this order: userCenter, detailMocService, videoDurationService,
     * videoFinishService, videoSlideRepository, priService, videoActionMocService,
     * vigoUpdateHelper. Each get runs once per call, so a provider that builds new objects gives
     * every block its own instances. Null results are assigned without a check.
     */
    @Override
    public void injectMembers(DoubleClickDiggBlock instance) {
        injectUserCenter(instance, userCenter.get());
        injectDetailMocService(instance, detailMocService.get());
        injectVideoDurationService(instance, videoDurationService.get());
        injectVideoFinishService(instance, videoFinishService.get());
        injectVideoSlideRepository(instance, videoSlideRepository.get());
        injectPriService(instance, priService.get());
        injectVideoActionMocService(instance, videoActionMocService.get());
        injectVigoUpdateHelper(instance, vigoUpdateHelper.get());
    }

    public DetailBlockMembersInjector(Provider<IUserCenter> userCenter, Provider<MocVideoTracker> detailMocService,
                                      Provider<MocVideoPlayTracker> videoDurationService, Provider<MocVideoFinishTracker> videoFinishService,
                                      Provider<VideoSlideTips> videoSlideRepository, Provider<GuideViewTracker> priService,
                                      Provider<IVideoActionMocService> videoActionMocService, Provider<VigoUpdateHelper> vigoUpdateHelper) {

        this.userCenter = userCenter;
        this.detailMocService = detailMocService;
        this.videoDurationService = videoDurationService;
        this.videoFinishService = videoFinishService;
        this.videoSlideRepository = videoSlideRepository;
        this.priService = priService;
        this.videoActionMocService = videoActionMocService;
        this.vigoUpdateHelper = vigoUpdateHelper;
    }
}
