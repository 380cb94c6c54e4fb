/*
 * Supplies CircleFeedFilterApi to Dagger. get() pulls a ServiceFactory from its provider at call
 * time and passes it to CircleFeedFilterModule2.provideCircleFeedFilterApi. The static create
 * builds the factory, and the static provide method performs only the module call, for callers
 * that already hold a ServiceFactory.
 */
package com.ss.android.ugc.live.community.filter.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.filter.repository.CircleFeedFilterApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedFilterApiFactory
    implements Factory<CircleFeedFilterApi> {

    private final CircleFeedFilterModule2 module;

    private final Provider<ServiceFactory> serviceFactoryProvider;

    public CircleFeedFilterApiFactory(CircleFeedFilterModule2 module,
        Provider<ServiceFactory> serviceFactoryProvider) {
        this.module = module;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    @Override
    public CircleFeedFilterApi get() {
        return provideCircleFeedFilterApi(this.module, this.serviceFactoryProvider.get());
    }

    public static CircleFeedFilterApiFactory create(CircleFeedFilterModule2 module,
        Provider<ServiceFactory> serviceFactoryProvider) {
        return new CircleFeedFilterApiFactory(module, serviceFactoryProvider);
    }

    public static CircleFeedFilterApi provideCircleFeedFilterApi(CircleFeedFilterModule2 module,
        ServiceFactory serviceFactory) {
        // A null API from the module is turned into a NullPointerException carrying this message
        // rather than being returned.
        return Preconditions.checkNotNull(module.provideCircleFeedFilterApi(serviceFactory),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
