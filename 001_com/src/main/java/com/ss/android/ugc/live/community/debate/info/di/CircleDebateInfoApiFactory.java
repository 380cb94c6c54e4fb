/*
 * Dagger factory that supplies a CircleDebateInfoApi by passing the ServiceFactory from its
 * provider to the module's provideDebateInfoApi. The provider is asked again on each get() call,
 * and whatever the module builds is returned unchanged.
 */
package com.ss.android.ugc.live.community.debate.info.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.debate.info.repository.CircleDebateInfoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleDebateInfoApiFactory implements Factory<CircleDebateInfoApi> {

    private final DebateInfoModule module;
    private final Provider<ServiceFactory> apiProvider;

    public CircleDebateInfoApiFactory(DebateInfoModule module, Provider<ServiceFactory> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public CircleDebateInfoApi get() {
        return provideDebateInfoApi(module, apiProvider.get());
    }

    public static CircleDebateInfoApiFactory create(DebateInfoModule module, Provider<ServiceFactory> provider) {
        return new CircleDebateInfoApiFactory(module, provider);
    }

    public static CircleDebateInfoApi provideDebateInfoApi(DebateInfoModule module, ServiceFactory factory) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so callers never receive a null API.
        return Preconditions.checkNotNull(module.provideDebateInfoApi(factory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
