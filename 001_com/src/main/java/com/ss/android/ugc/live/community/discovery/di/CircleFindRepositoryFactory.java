package com.ss.android.ugc.live.community.discovery.di;

import com.ss.android.ugc.live.community.discovery.repository.CircleFindApi;
import com.ss.android.ugc.live.community.discovery.repository.CircleFindSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns a CircleFindApi into a CircleFindSource. Every get() pulls a new api from apiProvider, so
 * without a scope each source gets its own api.
 */
public final class CircleFindRepositoryFactory implements Factory<CircleFindSource> {
    private final CircleFindModule module;
    private final Provider<CircleFindApi> apiProvider;

    public CircleFindRepositoryFactory(CircleFindModule module, Provider<CircleFindApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public CircleFindSource get() {
        return provideCircleFindRepository(this.module, this.apiProvider.get());
    }

    public static CircleFindRepositoryFactory create(CircleFindModule module, Provider<CircleFindApi> apiProvider) {
        return new CircleFindRepositoryFactory(module, apiProvider);
    }

    /**
     * A null source from the module throws NullPointerException here.
     */
    public static CircleFindSource provideCircleFindRepository(CircleFindModule instance, CircleFindApi api) {
        return Preconditions.checkNotNull(instance.provideCircleFindRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
