/*
 * Dagger factory that obtains a FlameIntimateUserApi from
 * FlameViewHolderModule.provideFlameCloseUserApi, giving the module the ServiceFactory from the
 * injected provider. Its result type is the one ProvideFlameCloseRankRepoFactory needs.
 */
package com.ss.android.ugc.flame.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.flame.model.api.FlameIntimateUserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFlameCloseUserApiFactory implements Factory<FlameIntimateUserApi> {
    private final FlameViewHolderModule module;

    private final Provider<ServiceFactory> serviceProvider;

    @Override
	public FlameIntimateUserApi get() {
        // The ServiceFactory is fetched on every get(), before the module runs, so each API object
        // is built from whatever the provider yields then.
        return provideFlameCloseUserApi(module, serviceProvider.get());
    }

    public ProvideFlameCloseUserApiFactory(FlameViewHolderModule module, Provider<ServiceFactory> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static ProvideFlameCloseUserApiFactory create(FlameViewHolderModule module, Provider<ServiceFactory> serviceProvider) {
        return new ProvideFlameCloseUserApiFactory(module, serviceProvider);
    }

    /**
     * A null API from the module throws a NullPointerException with the message shown.
     */
    public static FlameIntimateUserApi provideFlameCloseUserApi(FlameViewHolderModule module, ServiceFactory service) {
        return Preconditions.checkNotNull(module.provideFlameCloseUserApi(service), "Cannot return null from a non-@Nullable @Provides method");
    }


}
