/*
 * Dagger factory for the AppApi service: get() pulls a ServiceFactory from its provider and hands
 * it to SessionModule.provideAppApi, which creates the Retrofit interface.
 */
package com.ss.android.ugc.live.session;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppApiFactory implements Factory<AppApi> {
    private final SessionModule module;

    private final Provider<ServiceFactory> retrofitProvider;

    public AppApiFactory(SessionModule module, Provider<ServiceFactory> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AppApi get() {
        // Each call asks the provider again and builds a new AppApi; this factory keeps no
        // instance of its own.
        return provideAppApi(module, retrofitProvider.get());
    }

    public static AppApiFactory create(SessionModule module, Provider<ServiceFactory> retrofitProvider) {
        return new AppApiFactory(module, retrofitProvider);
    }

    public static AppApi provideAppApi(SessionModule instance, ServiceFactory retrofit) {
        // A null module result throws NullPointerException with this message, because the provider
        // method is not marked nullable.
        return Preconditions.checkNotNull(instance.provideAppApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
