/*
 * Dagger factory that supplies VideoSlideTips from SlideComponent; get() and the static
 * providesVideoSlideRepository both call the component's provider method.
 */
package com.ss.android.ugc.live.detail.slide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoSlideRepositoryFactory implements Factory<VideoSlideTips> {
    private final SlideComponent component;

    public VideoSlideRepositoryFactory(SlideComponent component) {
        this.component = component;
    }

    @Override
    public VideoSlideTips get() {
        return providesVideoSlideRepository(this.component);
    }

    public static VideoSlideRepositoryFactory create(SlideComponent component) {
        return new VideoSlideRepositoryFactory(component);
    }

    public static VideoSlideTips providesVideoSlideRepository(SlideComponent instance) {
        // checkNotNull throws a NullPointerException with this message when the component returns
        // null, so this method never hands out null.
        return Preconditions.checkNotNull(instance.providesVideoSlideRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
