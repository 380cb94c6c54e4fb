/*
 * Fills the six injectable fields of a DetailPlayerDataBlock from Dagger providers. The providers
 * are stored once at construction. Each injectMembers call asks every provider for a value and
 * hands it to a matching static setter, so a block gets whatever the providers return at that
 * moment. The static setters write straight into the block's package-visible fields, which needs
 * this class to sit in the same package. They can also be called alone, for example to put a test
 * double into one field.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.live.detail.moc.MocVideoPlayTracker;
import com.ss.android.ugc.live.detail.moc.MocVideoTracker;
import com.ss.android.ugc.live.feed.monitor.FeedVideoMonitor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one instance can inject any number of blocks.
 */
public final class DetailBlockInjector implements MembersInjector<DetailPlayerDataBlock> {
    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<FeedVideoMonitor> feedVVMonitorProvider;

    private final Provider<MocVideoPlayTracker> videoDurationServiceProvider;

    private final Provider<MocVideoTracker> detailMocServiceProvider;

    private final Provider<ListenableMediaPlayer> playerManagerProvider;

    private final Provider<IPreloadService> preloadServiceProvider;

    public DetailBlockInjector(
            Provider<ActivityMonitor> activityMonitorProvider,
            Provider<FeedVideoMonitor> feedVVMonitorProvider,
            Provider<MocVideoPlayTracker> videoDurationServiceProvider,
            Provider<MocVideoTracker> detailMocServiceProvider,
            Provider<ListenableMediaPlayer> playerManagerProvider,
            Provider<IPreloadService> preloadServiceProvider) {
        this.activityMonitorProvider = activityMonitorProvider;
        this.feedVVMonitorProvider = feedVVMonitorProvider;
        this.videoDurationServiceProvider = videoDurationServiceProvider;
        this.detailMocServiceProvider = detailMocServiceProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.preloadServiceProvider = preloadServiceProvider;
    }

    public static MembersInjector<DetailPlayerDataBlock> create(Provider<ActivityMonitor> activityMonitorProvider,
            Provider<FeedVideoMonitor> feedVVMonitorProvider,
            Provider<MocVideoPlayTracker> videoDurationServiceProvider,
            Provider<MocVideoTracker> detailMocServiceProvider,
            Provider<ListenableMediaPlayer> playerManagerProvider,
            Provider<IPreloadService> preloadServiceProvider) {
        return new DetailBlockInjector(activityMonitorProvider, feedVVMonitorProvider, videoDurationServiceProvider, detailMocServiceProvider, playerManagerProvider, preloadServiceProvider);
    }

    @Override
    public void injectMembers(DetailPlayerDataBlock instance) {
        // Each provider's get() runs once per call, in this order. A provider that throws stops
        // the sequence and leaves the later fields with their previous values.
        injectActivityMonitor(instance, activityMonitorProvider.get());
        injectFeedVVMonitor(instance, feedVVMonitorProvider.get());
        injectVideoDurationService(instance, videoDurationServiceProvider.get());
        injectDetailMocService(instance, detailMocServiceProvider.get());
        injectPlayerManager(instance, playerManagerProvider.get());
        injectPreloadService(instance, preloadServiceProvider.get());
    }

    /**
     * Each static setter is a plain field write with no null check, so passing null clears that
     * field.
     */
    public static void injectActivityMonitor(DetailPlayerDataBlock instance,
            ActivityMonitor activityMonitor) {
        instance.activityMonitor = activityMonitor;
    }

    /**
     * The target field is named feedMonitor, not feedVVMonitor, so search the block for that name.
     */
    public static void injectFeedVVMonitor(DetailPlayerDataBlock instance,
            FeedVideoMonitor feedVVMonitor) {
        instance.feedMonitor = feedVVMonitor;
    }

    /**
     * Writes the tracker into mocEventLogger; the setter's name and the field's name differ.
     */
    public static void injectVideoDurationService(DetailPlayerDataBlock instance,
            MocVideoPlayTracker videoDurationService) {
        instance.mocEventLogger = videoDurationService;
    }

    /**
     * Writes into the field adMoc.
     */
    public static void injectDetailMocService(DetailPlayerDataBlock instance,
            MocVideoTracker detailMocService) {
        instance.adMoc = detailMocService;
    }

    public static void injectPlayerManager(DetailPlayerDataBlock instance,
            ListenableMediaPlayer playerManager) {
        instance.playerManager = playerManager;
    }

    public static void injectPreloadService(DetailPlayerDataBlock instance,
            IPreloadService preloadService) {
        instance.preloadService = preloadService;
    }
}
