/*
 * Dagger members injector for FeedDetailBlock that supplies two members injectors, one for
 * CircleVideoViewHolder and one for CirclePicViewHolder, plus a VideoScrollPlayManager.
 * injectMembers reads each provider once per call and routes the values through the static
 * setters, which assign the block's package-visible fields directly. The block thus receives
 * injectors for video and picture view holders rather than holder instances.
 */
package com.ss.android.ugc.live.moment.block;

import com.ss.android.ugc.live.community.playback.core.VideoScrollPlayManager;
import com.ss.android.ugc.live.community.widgets.viewholders.CirclePicViewHolder;
import com.ss.android.ugc.live.community.widgets.viewholders.CircleVideoViewHolder;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MomentVideoBlockInjector implements MembersInjector<FeedDetailBlock> {
    private final Provider<MembersInjector<CircleVideoViewHolder>> videoInjectorProvider;

    private final Provider<MembersInjector<CirclePicViewHolder>> picInjectorProvider;

    /**
     * The only provider here that yields a service rather than an injector. Its scoping decides
     * whether the block shares a play manager with other components.
     */
    private final Provider<VideoScrollPlayManager> videoScrollPlayManagerProvider;

    public MomentVideoBlockInjector(
            Provider<MembersInjector<CircleVideoViewHolder>> videoInjectorProvider,
            Provider<MembersInjector<CirclePicViewHolder>> picInjectorProvider,
            Provider<VideoScrollPlayManager> videoScrollPlayManagerProvider) {
        this.videoInjectorProvider = videoInjectorProvider;
        this.picInjectorProvider = picInjectorProvider;
        this.videoScrollPlayManagerProvider = videoScrollPlayManagerProvider;
    }

    /**
     * The setters are independent, so order matters only for the sequence of provider lookups.
     */
    @Override
    public void injectMembers(FeedDetailBlock instance) {
        injectVideoInjector(instance, videoInjectorProvider.get());
        injectPicInjector(instance, picInjectorProvider.get());
        injectVideoScrollPlayManager(instance, videoScrollPlayManagerProvider.get());
    }

    public static MembersInjector<FeedDetailBlock> create(
            Provider<MembersInjector<CircleVideoViewHolder>> videoInjectorProvider,
            Provider<MembersInjector<CirclePicViewHolder>> picInjectorProvider,
            Provider<VideoScrollPlayManager> videoScrollPlayManagerProvider) {
        return new MomentVideoBlockInjector(videoInjectorProvider, picInjectorProvider, videoScrollPlayManagerProvider);
    }

    /**
     * Static, so a component that already holds the injector can set it without building this
     * class.
     */
    public static void injectVideoInjector(FeedDetailBlock instance,
            MembersInjector<CircleVideoViewHolder> videoInjector) {
        instance.videoInjector = videoInjector;
    }

    public static void injectPicInjector(FeedDetailBlock instance,
            MembersInjector<CirclePicViewHolder> picInjector) {
        instance.picInjector = picInjector;
    }

    public static void injectVideoScrollPlayManager(FeedDetailBlock instance,
            VideoScrollPlayManager videoScrollPlayManager) {
        instance.videoScrollPlayManager = videoScrollPlayManager;
    }
}
