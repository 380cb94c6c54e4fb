/*
 * Factory for SyncRepository. Each get() first resolves a SyncApi from its provider and then calls
 * BindModule.provideBindRepository, which wraps that API in a new SyncRepositoryImpl.
 */
package com.ss.android.ugc.live.manager.bind.di;

import com.ss.android.ugc.live.manager.bind.api.SyncApi;
import com.ss.android.ugc.live.manager.bind.repository.SyncRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncRepositoryFactory implements Factory<SyncRepository> {
    private final BindModule module;

    private final Provider<SyncApi> apiProvider;

    public SyncRepositoryFactory(BindModule module, Provider<SyncApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public SyncRepository get() {
        // The API is resolved before the module call, so a failure in building the API shows up
        // here, before any repository exists.
        return provideBindRepository(module, apiProvider.get());
    }

    public static SyncRepositoryFactory create(BindModule module,
            Provider<SyncApi> apiProvider) {
        return new SyncRepositoryFactory(module, apiProvider);
    }

    public static SyncRepository provideBindRepository(BindModule instance, SyncApi api) {
        // Fails fast with a NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideBindRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
