/*
 * Builds the POI detail API through the module. On every get it takes a ServiceFactory from its
 * provider and passes it to providePoiDetailApi. The static provide method can be called with a
 * factory already in hand, which skips the provider.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.poi.api.PoiDetailApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PoiDetailApiFactory implements Factory<PoiDetailApi> {
    private final PoiDetailModule module;
    private final Provider<ServiceFactory> serviceProvider;

    public PoiDetailApiFactory(PoiDetailModule module, Provider<ServiceFactory> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PoiDetailApi get() {
        // In the module, the API comes from serviceFactory.create(PoiDetailApi.class). A null
        // result fails in checkNotNull below.
        return providePoiDetailApi(this.module, this.serviceProvider.get());
    }

    public static PoiDetailApiFactory create(PoiDetailModule module, Provider<ServiceFactory> serviceProvider) {
        return new PoiDetailApiFactory(module, serviceProvider);
    }

    public static PoiDetailApi providePoiDetailApi(PoiDetailModule instance, ServiceFactory serviceFactory) {
        return Preconditions.checkNotNull(instance.providePoiDetailApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
