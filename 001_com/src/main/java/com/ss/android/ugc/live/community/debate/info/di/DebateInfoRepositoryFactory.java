/*
 * Dagger factory that supplies a DebateInfoRepository by handing the CircleDebateInfoApi from its
 * provider to the module's provideDebateInfoRepository. A fresh api is fetched from the provider
 * on every get() call, so reuse depends on how that provider is scoped.
 */
package com.ss.android.ugc.live.community.debate.info.di;

import com.ss.android.ugc.live.community.debate.info.repository.CircleDebateInfoApi;
import com.ss.android.ugc.live.community.debate.info.repository.DebateInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DebateInfoRepositoryFactory implements Factory<DebateInfoRepository> {

    private final DebateInfoModule module;
    private final Provider<CircleDebateInfoApi> apiProvider;

    public DebateInfoRepositoryFactory(DebateInfoModule module, Provider<CircleDebateInfoApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public DebateInfoRepository get() {
        return provideDebateInfoRepository(module, apiProvider.get());
    }

    public static DebateInfoRepositoryFactory create(DebateInfoModule module, Provider<CircleDebateInfoApi> provider) {
        return new DebateInfoRepositoryFactory(module, provider);
    }

    public static DebateInfoRepository provideDebateInfoRepository(DebateInfoModule module, CircleDebateInfoApi api) {
        // A null from the module becomes a NullPointerException carrying this message instead of
        // being injected.
        return Preconditions.checkNotNull(module.provideDebateInfoRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
