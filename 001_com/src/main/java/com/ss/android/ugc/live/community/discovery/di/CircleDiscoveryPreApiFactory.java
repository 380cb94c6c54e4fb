/*
 * Supplies CircleDiscoveryPreApi for injection. get takes a ServiceFactory from its provider and
 * passes it, together with the stored CircleDiscoveryPreModule, to the static
 * provideCircleDiscoveryPreApi, which asks the module to create the API.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoveryPreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleDiscoveryPreApiFactory implements Factory<CircleDiscoveryPreApi> {
    private final CircleDiscoveryPreModule module;
    private final Provider<ServiceFactory> serviceProvider;

    public CircleDiscoveryPreApiFactory(CircleDiscoveryPreModule module,
                                        Provider<ServiceFactory> serviceProvider) {

        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    /**
     * The ServiceFactory provider is read on every get call; this class caches nothing.
     */
    @Override
    public CircleDiscoveryPreApi get() {
        return provideCircleDiscoveryPreApi(this.module, this.serviceProvider.get());
    }

    public static CircleDiscoveryPreApiFactory create(CircleDiscoveryPreModule module, Provider<ServiceFactory> serviceProvider) {
        return new CircleDiscoveryPreApiFactory(module, serviceProvider);
    }

    public static CircleDiscoveryPreApi provideCircleDiscoveryPreApi(CircleDiscoveryPreModule instance, ServiceFactory service) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null, so callers get an API or an exception.
        return Preconditions.checkNotNull(instance.provideCircleDiscoveryPreApi(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
