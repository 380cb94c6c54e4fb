/*
 * Provides the POI detail repository. It takes a PoiDetailApi from its provider and passes it to
 * the module's provideContentRepo, which wraps it in a new PoiDetailRepository. create and the
 * constructor only keep the module and the provider, and nothing is built until get runs.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.live.detail.poi.api.PoiDetailApi;
import com.ss.android.ugc.live.detail.poi.videomodel.PoiDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiDetailRepositoryFactory implements Factory<PoiDetailRepository> {
    private final PoiDetailModule module;
    private final Provider<PoiDetailApi> serviceProvider;

    public PoiDetailRepositoryFactory(PoiDetailModule module, Provider<PoiDetailApi> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PoiDetailRepository get() {
        return provideContentRepo(this.module, this.serviceProvider.get());
    }

    public static PoiDetailRepositoryFactory create(PoiDetailModule module, Provider<PoiDetailApi> serviceProvider) {
        return new PoiDetailRepositoryFactory(module, serviceProvider);
    }

    public static PoiDetailRepository provideContentRepo(PoiDetailModule instance, PoiDetailApi service) {
        // A null from the module becomes a NullPointerException here rather than being handed to
        // consumers.
        return Preconditions.checkNotNull(instance.provideContentRepo(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
