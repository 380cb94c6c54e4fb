/*
 * Dagger factory that builds a PendantService on each get call. It takes a MinorStatusManager from
 * its provider, wraps the setting provider in a Lazy, and delegates to PendantModule. The factory
 * caches nothing itself, so each get yields a new service.
 */
package com.ss.android.ugc.live.feed.pendant;

import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.setting.ISettingService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PendantServiceFactory implements Factory<PendantService> {
    private final Provider<MinorStatusManager> contextProvider;

    private final Provider<ISettingService> settingServiceProvider;

    public PendantServiceFactory(Provider<MinorStatusManager> contextProvider, Provider<ISettingService> settingServiceProvider) {
        this.contextProvider = contextProvider;
        this.settingServiceProvider = settingServiceProvider;
    }

    @Override
    public PendantService get() {
        // DoubleCheck.lazy makes the returned Lazy fetch the setting service from its provider at
        // most once, on first use.
        return provideIPendantService(contextProvider.get(), DoubleCheck.lazy(settingServiceProvider));
    }

    public static PendantServiceFactory create(Provider<MinorStatusManager> contextProvider, Provider<ISettingService> settingServiceProvider) {
        return new PendantServiceFactory(contextProvider, settingServiceProvider);
    }

    public static PendantService provideIPendantService(MinorStatusManager minorStatusManager, Lazy<ISettingService> settingServiceLazy) {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message.
        return Preconditions
                .checkNotNull(PendantModule.provideIPendantService(minorStatusManager, settingServiceLazy), "Cannot return null from a non-@Nullable @Provides method");
    }
}
