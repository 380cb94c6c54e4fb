/*
 * Produces the AppContext value. It resolves an Android Context and the PrivacyPolicyManager from
 * their providers and passes both to AppModule.provideAppContext, which null-checks the outcome.
 * Several other factories in this package take a Provider of this same AppContext type, so this
 * factory sits early in their dependency chain.
 */
package com.ss.android.ugc.live.injection.activity;

import android.content.Context;

import com.ss.android.ugc.core.nav.PrivacyPolicyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppContextProvideFactory implements Factory<com.ss.android.common.AppContext> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    private final Provider<PrivacyPolicyManager> configProvider;

    public AppContextProvideFactory(AppModule module, Provider<Context> contextProvider,
                                    Provider<PrivacyPolicyManager> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public com.ss.android.common.AppContext get() {
        // Both providers are resolved eagerly on every get, context first; nothing is cached here.
        return provideAppContext(module, contextProvider.get(), configProvider.get());
    }

    public static AppContextProvideFactory create(AppModule module,
                                                                   Provider<Context> contextProvider, Provider<PrivacyPolicyManager> configProvider) {
        return new AppContextProvideFactory(module, contextProvider, configProvider);
    }

    public static com.ss.android.common.AppContext provideAppContext(AppModule instance,
                                                                          Context context, PrivacyPolicyManager configManager) {
        // The privacy manager is passed through as configManager; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(instance.provideAppContext(context, configManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
