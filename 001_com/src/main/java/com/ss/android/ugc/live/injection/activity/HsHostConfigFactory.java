/*
 * Provides an IHSHostConfig from the static AppModule.provideHsHostConfig. It feeds that method
 * the Context it gets from the injected provider on each get(), and holds no module instance
 * because the method is static.
 */
package com.ss.android.ugc.live.injection.activity;

import android.content.Context;

import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HsHostConfigFactory implements Factory<IHSHostConfig> {
    private final Provider<Context> contextProvider;

    public HsHostConfigFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public IHSHostConfig get() {
        return provideHsHostConfig(contextProvider.get());
    }

    public static HsHostConfigFactory create(Provider<Context> contextProvider) {
        return new HsHostConfigFactory(contextProvider);
    }

    /**
     * Fails with NullPointerException rather than returning a null IHSHostConfig.
     */
    public static IHSHostConfig provideHsHostConfig(Context context) {
        return Preconditions.checkNotNull(AppModule.provideHsHostConfig(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
