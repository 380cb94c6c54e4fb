/*
 * Supplies the TTSettingApi by handing the module a ServiceProvider read from its provider and
 * rejecting a null result. It differs from the other interface factories in taking a
 * ServiceProvider, from which the module asks for the client bound to the interface's own host.
 */
package com.ss.android.ugc.live.setting.di;

import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.live.setting.api.TTSettingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TTSettingApiFactory implements Factory<TTSettingApi> {
    private final SettingModule module;
    private final Provider<ServiceProvider> retrofitProvider;

    public TTSettingApiFactory(SettingModule module, Provider<ServiceProvider> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TTSettingApi get() {
        return provideTTSettingApi(this.module, retrofitProvider.get());
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static TTSettingApiFactory create(SettingModule module,
                                             Provider<ServiceProvider> retrofitProvider) {
        return new TTSettingApiFactory(module, retrofitProvider);
    }

    /**
     * A null from the module becomes a NullPointerException carrying the message below.
     */
    public static TTSettingApi provideTTSettingApi(SettingModule instance,
                                                   ServiceProvider retrofitProvider) {
        return Preconditions.checkNotNull(instance.provideTTSettingApi(retrofitProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
