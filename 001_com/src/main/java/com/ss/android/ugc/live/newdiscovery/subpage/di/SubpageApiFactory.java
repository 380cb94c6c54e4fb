/*
 * Supplies DiscoverySubpageApi to Dagger by taking the ServiceFactory from its provider and
 * passing it to the module's provides method. No work happens at construction; the ServiceFactory
 * is fetched on each get(), and a null API from the module is rejected.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.newdiscovery.subpage.api.DiscoverySubpageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubpageApiFactory implements Factory<DiscoverySubpageApi> {
    private final SquareDanceModule.SquareDanceFindModule module;

    private final Provider<ServiceFactory> apiProvider;

    public SubpageApiFactory(SquareDanceModule.SquareDanceFindModule module,
        Provider<ServiceFactory> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public DiscoverySubpageApi get() {
        // The ServiceFactory is resolved at call time, not when the factory is built.
        return provideDiscoverySubpageApi(module, apiProvider.get());
    }

    public static SubpageApiFactory create(SquareDanceModule.SquareDanceFindModule module,
        Provider<ServiceFactory> apiProvider) {
        return new SubpageApiFactory(module, apiProvider);
    }

    /** Proxies {@link SquareDanceModule.SquareDanceFindModule#provideDiscoverySubpageApi(ServiceFactory)}. */
    public static DiscoverySubpageApi provideDiscoverySubpageApi(SquareDanceModule.SquareDanceFindModule instance, ServiceFactory api) {
        // Throws with the quoted message if the module returns null, so injection fails here
        // rather than when the API is first used.
        return Preconditions
            .checkNotNull(instance.provideDiscoverySubpageApi(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
