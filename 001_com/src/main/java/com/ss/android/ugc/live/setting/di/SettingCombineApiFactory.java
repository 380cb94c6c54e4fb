/*
 * Supplies a SettingCombineApi by passing the ServiceFactory taken from its provider to the module
 * and rejecting a null result. Nothing is cached here, and every get call reads the provider and
 * asks the module again, so any single shared instance must come from how the provider is scoped.
 */
package com.ss.android.ugc.live.setting.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.setting.api.SettingCombineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingCombineApiFactory implements Factory<SettingCombineApi> {
    private final SettingModule module;
    private final Provider<ServiceFactory> retrofitProvider;

    public SettingCombineApiFactory(SettingModule module,
                             Provider<ServiceFactory> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SettingCombineApi get() {
        return provideSettingCombineApi(module, retrofitProvider.get());
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static SettingCombineApiFactory create(SettingModule module,
                                           Provider<ServiceFactory> retrofitProvider) {
        return new SettingCombineApiFactory(module, retrofitProvider);
    }

    /**
     * Static form of the lookup, usable without a factory instance; a null from the module ends in
     * a NullPointerException carrying the message below.
     */
    public static SettingCombineApi provideSettingCombineApi(SettingModule instance,
                                               ServiceFactory retrofitFactory) {
        return Preconditions.checkNotNull(instance.provideSettingCombineApi(retrofitFactory),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
