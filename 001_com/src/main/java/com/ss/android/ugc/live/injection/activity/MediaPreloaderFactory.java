/*
 * Provides an IMediaPreloader from the static AppModule.provideIMediaPreloader, which combines a
 * Context, a MediaDetailActionModel and an IPreloadService. No module instance is held, because
 * the module method is static. Each dependency comes from its own provider. On every request get()
 * calls the providers left to right, context, then detail model, then preload service, and passes
 * on whatever each provider returns at that moment.
 */
package com.ss.android.ugc.live.injection.activity;

import android.content.Context;

import com.ss.android.ugc.core.depend.preload.IMediaPreloader;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.live.detail.vm.model.MediaDetailActionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPreloaderFactory implements Factory<IMediaPreloader> {
    private final Provider<Context> contextProvider;

    /**
     * Resolved at get() time, not at construction, so building the factory does not build the
     * detail model.
     */
    private final Provider<MediaDetailActionModel> detailModelProvider;

    private final Provider<IPreloadService> preloadServiceProvider;

    public MediaPreloaderFactory(Provider<Context> contextProvider,
                                 Provider<MediaDetailActionModel> detailModelProvider,
                                 Provider<IPreloadService> preloadServiceProvider) {
        this.contextProvider = contextProvider;
        this.detailModelProvider = detailModelProvider;
        this.preloadServiceProvider = preloadServiceProvider;
    }

    @Override
    public IMediaPreloader get() {
        return provideIMediaPreloader(contextProvider.get(), detailModelProvider.get(), preloadServiceProvider.get());
    }

    public static MediaPreloaderFactory create(Provider<Context> contextProvider,
                                               Provider<MediaDetailActionModel> detailModelProvider,
                                               Provider<IPreloadService> preloadServiceProvider) {
        return new MediaPreloaderFactory(contextProvider, detailModelProvider, preloadServiceProvider);
    }

    /**
     * A null from the module raises NullPointerException with the message below instead of
     * reaching the injection site.
     */
    public static IMediaPreloader provideIMediaPreloader(Context context,
                                                         MediaDetailActionModel detailModel, IPreloadService preloadService) {
        return Preconditions.checkNotNull(AppModule.provideIMediaPreloader(context, detailModel, preloadService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
