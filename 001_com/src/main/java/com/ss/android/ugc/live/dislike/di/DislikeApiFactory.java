/*
 * Dagger factory that supplies DislikeApi. On each get() it takes a ServiceFactory from its
 * provider, passes it to DislikeModule.dislikeApi to build the API, and checks that the result is
 * not null.
 */
package com.ss.android.ugc.live.dislike.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.dislike.api.DislikeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DislikeApiFactory implements Factory<DislikeApi> {
    private final DislikeModule module;
    /**
     * Read at every get(), so this class does not fix which ServiceFactory instance is used.
     */
    private final Provider<ServiceFactory> serviceFactoryProvider;

    public DislikeApiFactory(DislikeModule dislikeModule, Provider<ServiceFactory> provider) {
        this.module = dislikeModule;
        this.serviceFactoryProvider = provider;
    }

    public static DislikeApiFactory create(DislikeModule dislikeModule, Provider<ServiceFactory> provider) {
        return new DislikeApiFactory(dislikeModule, provider);
    }

    public static DislikeApi provideDislikeApi(DislikeModule dislikeModule, ServiceFactory serviceFactory) {
        // A null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(dislikeModule.dislikeApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DislikeApi get() {
        // The service factory is resolved first, because the module needs it to create the API.
        return provideDislikeApi(this.module, this.serviceFactoryProvider.get());
    }
}
