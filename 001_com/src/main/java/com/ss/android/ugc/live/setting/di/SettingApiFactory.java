/*
 * Supplies a SettingApi by giving the module the ServiceFactory read from its provider and
 * rejecting a null result. The provider is read again on every get call, so this class caches
 * nothing; any sharing of the instance depends on how the provider is scoped.
 */
package com.ss.android.ugc.live.setting.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.setting.api.SettingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingApiFactory implements Factory<SettingApi> {
    private final SettingModule module;
    private final Provider<ServiceFactory> retrofitProvider;

    public SettingApiFactory(SettingModule module,
                             Provider<ServiceFactory> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SettingApi get() {
        return provideSettingApi(module, retrofitProvider.get());
    }

    /**
     * Static entry point that only wraps the constructor, so callers can hold the factory as a
     * plain provider.
     */
    public static SettingApiFactory create(SettingModule module,
                                           Provider<ServiceFactory> retrofitProvider) {
        return new SettingApiFactory(module, retrofitProvider);
    }

    public static SettingApi provideSettingApi(SettingModule instance,
                                               ServiceFactory retrofitFactory) {
        // Throws a NullPointerException with the message below if the module returns null, because
        // the module method is not marked nullable.
        return Preconditions.checkNotNull(instance.provideSettingApi(retrofitFactory),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
