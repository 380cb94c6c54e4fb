/*
 * Dagger factory for the ViewHolderFactory registered under R.layout.hqd. Each get() fetches a
 * DetailIntentFactory and an IPreloadService from their providers. It hands both to
 * provideKSongVideoViewHolderFactory, whose lambda captures them for every holder it builds. A
 * null result from the module throws NullPointerException.
 */
package com.ss.android.ugc.live.ksong.di;

import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KSongVideoViewHolderFactory_Factory implements Factory<ViewHolderFactory> {
    private final KSongHotFeedModule.KSongHotFeedViewHolderModule module;

    private final Provider<DetailIntentFactory> detailRouterProvider;

    private final Provider<IPreloadService> preloadServiceProvider;

    public KSongVideoViewHolderFactory_Factory(
            KSongHotFeedModule.KSongHotFeedViewHolderModule module,
            Provider<DetailIntentFactory> detailRouterProvider,
            Provider<IPreloadService> preloadServiceProvider) {
        this.module = module;
        this.detailRouterProvider = detailRouterProvider;
        this.preloadServiceProvider = preloadServiceProvider;
    }

    @Override
    public ViewHolderFactory get() {
        // Dependencies are resolved when get() runs, not per holder. Every holder from one
        // returned factory therefore shares the same router and preload service.
        return provideKSongVideoFactory(
                module, detailRouterProvider.get(), preloadServiceProvider.get());
    }

    public static KSongVideoViewHolderFactory_Factory create(
            KSongHotFeedModule.KSongHotFeedViewHolderModule module,
            Provider<DetailIntentFactory> detailRouterProvider,
            Provider<IPreloadService> preloadServiceProvider) {
        return new KSongVideoViewHolderFactory_Factory(
                module, detailRouterProvider, preloadServiceProvider);
    }

    /**
     * Takes the resolved dependencies directly, so it runs without a factory instance or
     * providers.
     */
    public static ViewHolderFactory provideKSongVideoFactory(
            KSongHotFeedModule.KSongHotFeedViewHolderModule instance,
            DetailIntentFactory detailRouter,
            IPreloadService preloadService) {
        return Preconditions.checkNotNull(
                instance.provideKSongVideoViewHolderFactory(detailRouter, preloadService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
