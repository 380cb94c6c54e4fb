/*
 * Dagger factory for AuroraApi. Each get() call takes a ServiceFactory from its provider and
 * passes it to AuroraModule.provideAuroraApi, rejecting a null result. The static create and
 * provideAuroraApi methods build the factory or run the provision without an instance.
 */
package com.ss.android.ugc.live.detail.polaris;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuroraApiFactory implements Factory<AuroraApi> {
    private final AuroraModule auroraModule;
    private final Provider<ServiceFactory> netClientProvider;

    public AuroraApiFactory(AuroraModule auroraModule, Provider<ServiceFactory> netClientProvider) {
        this.auroraModule = auroraModule;
        this.netClientProvider = netClientProvider;
    }

    @Override
    public AuroraApi get() {
        // The provider is resolved on every call, and this class keeps no instance between calls.
        return provideAuroraApi(auroraModule, netClientProvider.get());
    }

    public static AuroraApiFactory create(AuroraModule auroraModule, Provider<ServiceFactory> netClientProvider) {
        return new AuroraApiFactory(auroraModule, netClientProvider);
    }

    public static AuroraApi provideAuroraApi(AuroraModule auroraModule, ServiceFactory netClient) {
        // If the module returns null, this throws an error carrying the message instead of handing
        // null back.
        return Preconditions.checkNotNull(auroraModule.provideAuroraApi(netClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
