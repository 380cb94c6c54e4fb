/*
 * Factory for SyncApi. Each get() takes a ServiceFactory from its provider and hands it to
 * BindModule.provideBindApi. Nothing is cached here, so every get() call goes through the module
 * again.
 */
package com.ss.android.ugc.live.manager.bind.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.manager.bind.api.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncApiFactory implements Factory<SyncApi> {
    private final BindModule module;

    private final Provider<ServiceFactory> apiProvider;

    public SyncApiFactory(BindModule module, Provider<ServiceFactory> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public SyncApi get() {
        return provideBindApi(module, apiProvider.get());
    }

    public static SyncApiFactory create(BindModule module,
            Provider<ServiceFactory> apiProvider) {
        return new SyncApiFactory(module, apiProvider);
    }

    public static SyncApi provideBindApi(BindModule instance, ServiceFactory api) {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null, so callers never receive a null SyncApi.
        return Preconditions.checkNotNull(instance.provideBindApi(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
