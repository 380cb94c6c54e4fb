/*
 * Supplies IPushConfig to Dagger by handing PushModule.providePushSettings the current Context and
 * a lazy handle on the setting service. get() asks the module for a fresh value on every call. The
 * static providePushSettings can also be called directly, and it throws a NullPointerException
 * with the message shown if the module returns null.
 */
package com.ss.android.ugc.live.push;

import android.content.Context;

import com.ss.android.ugc.core.depend.push.IPushConfig;
import com.ss.android.ugc.core.setting.ISettingService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushConfigFactory implements Factory<IPushConfig> {
    private final PushModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ISettingService> settingServiceProvider;

    @Override
    public IPushConfig get() {
        // DoubleCheck.lazy wraps the provider so ISettingService is fetched only when the module
        // first asks for it, and at most once for this Lazy.
        return providePushSettings(module, contextProvider.get(), DoubleCheck.lazy(settingServiceProvider));
    }

    public static PushConfigFactory create(PushModule module, Provider<Context> contextProvider, Provider<ISettingService> settingServiceProvider) {
        return new PushConfigFactory(module, contextProvider, settingServiceProvider);
    }

    public PushConfigFactory(PushModule module, Provider<Context> contextProvider, Provider<ISettingService> settingServiceProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingServiceProvider = settingServiceProvider;
    }

    public static IPushConfig providePushSettings(PushModule module, Context app, Lazy<ISettingService> settingService) {
        return Preconditions.checkNotNull(module.providePushSettings(app, settingService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
