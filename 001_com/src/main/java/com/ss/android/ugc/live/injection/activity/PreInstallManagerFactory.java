/*
 * Provides a ChannelInfo by passing the Context from its provider to the static
 * AppModule.providePreInstallManager. Each get() repeats both the Context lookup and the module
 * call. Since the module method is static, no module instance is kept.
 */
package com.ss.android.ugc.live.injection.activity;

import android.content.Context;

import com.ss.android.ugc.core.channel.ChannelInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreInstallManagerFactory implements Factory<ChannelInfo> {
    private final Provider<Context> contextProvider;

    public PreInstallManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ChannelInfo get() {
        return providePreInstallManager(contextProvider.get());
    }

    public static PreInstallManagerFactory create(Provider<Context> contextProvider) {
        return new PreInstallManagerFactory(contextProvider);
    }

    /**
     * A null from the module raises NullPointerException with the message shown.
     */
    public static ChannelInfo providePreInstallManager(Context context) {
        return Preconditions.checkNotNull(AppModule.providePreInstallManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
