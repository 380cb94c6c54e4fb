/*
 * Supplies CircleFindApi for injection. get takes a ServiceFactory from its provider and passes
 * it, with the stored CircleFindModule, to the static provideCircleFindApi, which asks the module
 * to create the API.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.discovery.repository.CircleFindApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFindApiFactory implements Factory<CircleFindApi> {
    private final CircleFindModule module;
    private final Provider<ServiceFactory> serviceProvider;

    public CircleFindApiFactory(CircleFindModule module, Provider<ServiceFactory> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public CircleFindApi get() {
        return provideCircleFindApi(this.module, this.serviceProvider.get());
    }

    public static CircleFindApiFactory create(CircleFindModule module, Provider<ServiceFactory> serviceProvider) {
        return new CircleFindApiFactory(module, serviceProvider);
    }

    public static CircleFindApi provideCircleFindApi(CircleFindModule instance, ServiceFactory service) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so no null API is handed out.
        return Preconditions.checkNotNull(instance.provideCircleFindApi(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
