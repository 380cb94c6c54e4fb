package com.ss.android.ugc.live.ad.di;

import com.ss.android.ugc.core.ad.AdService;
import com.ss.android.ugc.live.detail.DetailIntentFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger-style Factory for AdService that reads its two dependencies from providers on every get
 * and hands them to AdServiceModule.
 */
public final class AdActionServiceFactory implements Factory<AdService> {

    private final AdServiceModule module;
    private final Provider<DetailIntentFactory> detailProvider;
    private final Provider<DislikeRepository> dislikeProvider;

    @Override
    public AdService get() {
        // The providers are resolved anew on each call, and the module builds a fresh
        // AdActionServiceImpl each time.
        return provideIAdActionService(module, detailProvider.get(), dislikeProvider.get());
    }

    public AdActionServiceFactory(AdServiceModule module, Provider<DetailIntentFactory> detailProvider, Provider<DislikeRepository> dislikeProvider){
        this.module = module;
        this.detailProvider = detailProvider;
        this.dislikeProvider = dislikeProvider;
    }

    public static AdActionServiceFactory create(AdServiceModule module, Provider<DetailIntentFactory> detailProvider, Provider<DislikeRepository> dislikeProvider){
        return new AdActionServiceFactory(module, detailProvider, dislikeProvider);

    }

    public static AdService provideIAdActionService(AdServiceModule module, DetailIntentFactory detailIntentFactory, DislikeRepository dislikeRepository) {
        // A null result from the module is turned into a NullPointerException carrying this
        // message, rather than being returned.
        return Preconditions.checkNotNull(module.provideIAdActionService(detailIntentFactory, dislikeRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
