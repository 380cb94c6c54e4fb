/*
 * Supplies BannerTagRepository for injection. get takes a CircleDiscoveryPreApi from its provider
 * and passes it, with the stored CircleDiscoveryPreModule, to the static
 * provideCircleDiscoveryPreRepository, which lets the module build the repository around that API.
 * Callers holding an API can use the static method directly.
 */
package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.live.community.discovery.repository.BannerTagRepository;
import com.ss.android.ugc.live.community.discovery.repository.CircleDiscoveryPreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleDiscoveryPreRepositoryFactory implements Factory<BannerTagRepository> {
    private final CircleDiscoveryPreModule module;
    private final Provider<CircleDiscoveryPreApi> apiProvider;

    public CircleDiscoveryPreRepositoryFactory(CircleDiscoveryPreModule module, Provider<CircleDiscoveryPreApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    /**
     * Each call reads the API provider again and calls the module again; this class stores no
     * result.
     */
    @Override
    public BannerTagRepository get() {
        return provideCircleDiscoveryPreRepository(this.module, this.apiProvider.get());
    }

    public static CircleDiscoveryPreRepositoryFactory create(CircleDiscoveryPreModule module, Provider<CircleDiscoveryPreApi> apiProvider) {
        return new CircleDiscoveryPreRepositoryFactory(module, apiProvider);
    }

    public static BannerTagRepository provideCircleDiscoveryPreRepository(CircleDiscoveryPreModule instance, CircleDiscoveryPreApi api) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(instance.provideCircleDiscoveryPreRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
