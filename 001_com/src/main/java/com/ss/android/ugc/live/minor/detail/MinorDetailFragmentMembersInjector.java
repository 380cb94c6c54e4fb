/*
 * Dagger members injector that fills MinorDetailFragment's @Inject fields from twelve providers.
 * injectMembers first sets the view-model factory and block-injector map through
 * InjectableFragmentMembersInjector, then calls one static setter per fragment field, in
 * declaration order. The static setters write the fragment's package-private fields directly,
 * which is why those fields are not private and why this class sits in the same package. Each
 * injectMembers call asks every provider for a value once; whether that yields a shared or new
 * object depends on how the provider is bound.
 */
package com.ss.android.ugc.live.minor.detail;

import android.arch.lifecycle.ViewModelProvider;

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
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class MinorDetailFragmentMembersInjector
        implements MembersInjector<MinorDetailFragment> {
    /**
     * Feeds the InjectableFragment base field, not a field declared by MinorDetailFragment.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    /**
     * Map from block class to the injector provider for that block, handed to the base fragment so
     * it can inject the blocks it builds.
     */
    private final Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>>
            blockInjectorsMap;
    private final Provider<FeedDataManager> feedDataManagerProvider;
    private final Provider<MocVideoTracker> detailMocServiceProvider;
    private final Provider<MocVideoPlayTracker> videoDurationServiceProvider;
    private final Provider<MocVideoFinishTracker> videoFinishServiceProvider;
    private final Provider<ICommerceService> commerceServiceProvider;
    private final Provider<GuideViewTracker> guidePriServiceProvider;
    private final Provider<VideoSlideTips> videoSlideRepositoryProvider;
    private final Provider<IPreloadService> preloadServiceProvider;
    private final Provider<DetailListViewModelFactory> detailViewModelFactoryProvider;
    private final Provider<IAdTrackService> adTrackServiceProvider;

    /**
     * Only stores the providers; no value is fetched until injectMembers runs, so bindings can be
     * resolved later.
     */
    public MinorDetailFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory, Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsMap, Provider<FeedDataManager> feedDataManagerProvider, Provider<MocVideoTracker> detailMocServiceProvider, Provider<MocVideoPlayTracker> videoDurationServiceProvider, Provider<MocVideoFinishTracker> videoFinishServiceProvider, Provider<ICommerceService> commerceServiceProvider, Provider<GuideViewTracker> guidePriServiceProvider, Provider<VideoSlideTips> videoSlideRepositoryProvider, Provider<IPreloadService> preloadServiceProvider, Provider<DetailListViewModelFactory> detailViewModelFactoryProvider, Provider<IAdTrackService> adTrackServiceProvider) {
        this.viewModelFactory = viewModelFactory;
        this.blockInjectorsMap = blockInjectorsMap;
        this.feedDataManagerProvider = feedDataManagerProvider;
        this.detailMocServiceProvider = detailMocServiceProvider;
        this.videoDurationServiceProvider = videoDurationServiceProvider;
        this.videoFinishServiceProvider = videoFinishServiceProvider;
        this.commerceServiceProvider = commerceServiceProvider;
        this.guidePriServiceProvider = guidePriServiceProvider;
        this.videoSlideRepositoryProvider = videoSlideRepositoryProvider;
        this.preloadServiceProvider = preloadServiceProvider;
        this.detailViewModelFactoryProvider = detailViewModelFactoryProvider;
        this.adTrackServiceProvider = adTrackServiceProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the same twelve providers in the same
     * order.
     */
    public static MembersInjector<MinorDetailFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<Map<Class<? extends LightBlock>, Provider<MembersInjector>>> blockInjectorsMap, Provider<FeedDataManager> feedDataManagerProvider, Provider<MocVideoTracker> detailMocServiceProvider, Provider<MocVideoPlayTracker> videoDurationServiceProvider, Provider<MocVideoFinishTracker> videoFinishServiceProvider, Provider<ICommerceService> commerceServiceProvider, Provider<GuideViewTracker> guidePriServiceProvider, Provider<VideoSlideTips> videoSlideRepositoryProvider, Provider<IPreloadService> preloadServiceProvider, Provider<DetailListViewModelFactory> detailViewModelFactoryProvider, Provider<IAdTrackService> adTrackServiceProvider) {
        return new MinorDetailFragmentMembersInjector(viewModelFactory, blockInjectorsMap, feedDataManagerProvider, detailMocServiceProvider, videoDurationServiceProvider, videoFinishServiceProvider, commerceServiceProvider, guidePriServiceProvider, videoSlideRepositoryProvider, preloadServiceProvider, detailViewModelFactoryProvider, adTrackServiceProvider);
    }

    @Override
    public void injectMembers(MinorDetailFragment instance) {
        // Base-class members are set before the fragment's own fields, so both are filled once
        // this method returns.
        InjectableFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        InjectableFragmentMembersInjector.injectBlockInjectors(instance, blockInjectorsMap.get());
        // Each line fetches a fresh value from its provider and assigns it through the matching
        // static setter below.
        injectFeedDataManager(instance, feedDataManagerProvider.get());
        injectDetailMocService(instance, detailMocServiceProvider.get());
        injectVideoDurationService(instance, videoDurationServiceProvider.get());
        injectVideoFinishService(instance, videoFinishServiceProvider.get());
        injectCommerceService(instance, commerceServiceProvider.get());
        injectGuidePriService(instance, guidePriServiceProvider.get());
        injectVideoSlideRepository(instance, videoSlideRepositoryProvider.get());
        injectPreloadService(instance, preloadServiceProvider.get());
        injectDetailViewModelFactory(instance, detailViewModelFactoryProvider.get());
        injectAdTrackService(instance, adTrackServiceProvider.get());
    }

    /**
     * Setters are public and static so other generated code can inject a single field without
     * building this injector.
     */
    public static void injectFeedDataManager(
            MinorDetailFragment instance, FeedDataManager feedDataManager) {
        instance.feedDataManager = feedDataManager;
    }

    public static void injectDetailMocService(
            MinorDetailFragment instance, MocVideoTracker detailMocService) {
        instance.detailMocService = detailMocService;
    }

    public static void injectVideoDurationService(
            MinorDetailFragment instance, MocVideoPlayTracker videoDurationService) {
        instance.videoDurationService = videoDurationService;
    }

    public static void injectVideoFinishService(
            MinorDetailFragment instance, MocVideoFinishTracker videoFinishService) {
        instance.videoFinishService = videoFinishService;
    }

    public static void injectCommerceService(
            MinorDetailFragment instance, ICommerceService commerceService) {
        instance.commerceService = commerceService;
    }

    public static void injectGuidePriService(
            MinorDetailFragment instance, GuideViewTracker guidePriService) {
        instance.guidePriService = guidePriService;
    }

    public static void injectVideoSlideRepository(
            MinorDetailFragment instance, VideoSlideTips videoSlideRepository) {
        instance.videoSlideRepository = videoSlideRepository;
    }

    public static void injectPreloadService(
            MinorDetailFragment instance, IPreloadService preloadService) {
        instance.preloadService = preloadService;
    }

    public static void injectDetailViewModelFactory(
            MinorDetailFragment instance, DetailListViewModelFactory detailViewModelFactory) {
        instance.detailViewModelFactory = detailViewModelFactory;
    }

    public static void injectAdTrackService(
            MinorDetailFragment instance, IAdTrackService adTrackService) {
        instance.adTrackService = adTrackService;
    }
}
