/*
 * Supplies the object that FeedOneDrawModule builds from a TabShowService and a VideoSlideTips,
 * typed as PrimaryFeedFragment, as a Dagger Factory. get() pulls both dependencies from their
 * providers and hands them to the static provideDetailConfig, which calls the module and rejects a
 * null result.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.tab.TabShowService;
import com.ss.android.ugc.live.detail.slide.VideoSlideTips;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailConfigFactory implements Factory<PrimaryFeedFragment> {
    private final FeedOneDrawModule module;
    private final Provider<TabShowService> appProvider;
    private final Provider<VideoSlideTips> detailProvider;

    /**
     * This class caches nothing, and the module method creates a new OneDrawConfigImpl each time,
     * so every call here yields a fresh object.
     */
    @Override
    public PrimaryFeedFragment get() {
        return provideDetailConfig(this.module, this.appProvider.get(), this.detailProvider.get());
    }

    public static DetailConfigFactory create(FeedOneDrawModule module, Provider<TabShowService> appProvider, Provider<VideoSlideTips> detailProvider) {
        return new DetailConfigFactory(module, appProvider, detailProvider);
    }

    public DetailConfigFactory(FeedOneDrawModule module, Provider<TabShowService> appProvider, Provider<VideoSlideTips> detailProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.detailProvider = detailProvider;
    }

    /**
     * Throws NullPointerException with the given message if the module returns null; otherwise
     * returns the module's object unchanged.
     */
    public static PrimaryFeedFragment provideDetailConfig(FeedOneDrawModule instance, TabShowService appService, VideoSlideTips detailConfig) {
        return Preconditions.checkNotNull(instance.provideOneDrawConfig(appService, detailConfig), "Cannot return null from a non-@Nullable @Provides method");
    }
}
