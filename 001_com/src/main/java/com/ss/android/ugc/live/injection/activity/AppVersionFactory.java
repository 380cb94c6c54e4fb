/*
 * Supplies an AppVersionProvider to Dagger by calling the AppModule's provideAppVersion with a
 * Context and an AppContext taken from two injected providers. Each get() pulls fresh values from
 * both providers and calls the module again, so the factory keeps no result of its own. A null
 * from the module becomes a NullPointerException instead of being handed on.
 */
package com.ss.android.ugc.live.injection.activity;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.config.AppVersionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppVersionFactory implements Factory<AppVersionProvider> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AppContext> commonProvider;

    public AppVersionFactory(AppModule module, Provider<Context> contextProvider,
                             Provider<AppContext> commonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.commonProvider = commonProvider;
    }

    @Override
    public AppVersionProvider get() {
        return provideAppVersion(module, contextProvider.get(), commonProvider.get());
    }

    public static AppVersionFactory create(AppModule module, Provider<Context> contextProvider,
                                           Provider<AppContext> commonProvider) {
        return new AppVersionFactory(module, contextProvider, commonProvider);
    }

    /**
     * Static entry that works without a factory instance; the check fails at provision time,
     * before a null can reach the injection site.
     */
    public static AppVersionProvider provideAppVersion(AppModule instance, Context context,
                                                       AppContext common) {
        return Preconditions.checkNotNull(instance.provideAppVersion(context, common), "Cannot return null from a non-@Nullable @Provides method");
    }
}
