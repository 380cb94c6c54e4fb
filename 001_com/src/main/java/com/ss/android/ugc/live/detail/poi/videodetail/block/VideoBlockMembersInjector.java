/*
 * Supplies the POI video detail block with a members injector for PoiVideoViewHolder and with the
 * scroll play manager. injectMembers reads both providers on each call and stores the results
 * through static setters that assign the block's fields.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block;

import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;
import com.ss.android.ugc.live.detail.poi.PoiVideoViewHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoBlockMembersInjector implements MembersInjector<PoiVideoDetailBlock> {
    /**
     * Holds a provider of an injector, not of a view holder, so the block gets the means to fill
     * in view holders itself rather than ready holders.
     */
    private final Provider<MembersInjector<PoiVideoViewHolder>> videoInjectorProvider;
    private final Provider<VideoScrollPlayManager> videoScrollPlayManagerProvider;

    public VideoBlockMembersInjector(Provider<MembersInjector<PoiVideoViewHolder>> videoInjectorProvider, Provider<VideoScrollPlayManager> videoScrollPlayManagerProvider) {
        this.videoInjectorProvider = videoInjectorProvider;
        this.videoScrollPlayManagerProvider = videoScrollPlayManagerProvider;
    }

    public static MembersInjector<PoiVideoDetailBlock> create(Provider<MembersInjector<PoiVideoViewHolder>> videoInjectorProvider, Provider<VideoScrollPlayManager> videoScrollPlayManagerProvider) {
        return new VideoBlockMembersInjector(videoInjectorProvider, videoScrollPlayManagerProvider);
    }

    @Override
    public void injectMembers(PoiVideoDetailBlock instance) {
        injectVideoInjector(instance, this.videoInjectorProvider.get());
        // The video injector is set first, so if videoScrollPlayManagerProvider throws,
        // videoInjector has already been assigned.
        injectVideoScrollPlayManager(instance, this.videoScrollPlayManagerProvider.get());
    }

    public static void injectVideoInjector(PoiVideoDetailBlock instance, MembersInjector<PoiVideoViewHolder> videoInjector) {
        instance.videoInjector = videoInjector;
    }

    public static void injectVideoScrollPlayManager(PoiVideoDetailBlock instance, VideoScrollPlayManager videoScrollPlayManager) {
        instance.videoScrollPlayManager = videoScrollPlayManager;
    }
}
